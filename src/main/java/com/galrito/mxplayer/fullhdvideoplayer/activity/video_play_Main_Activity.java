/*
 * Plays a list of videos full screen and can hand the current video to a floating window. onCreate
 * reads the launch extras, falling back to the static playList when pathList is absent. It puts
 * one VideoPlayer on a black root, links completion to the next list entry, a tap to pause or
 * resume and a long press to the popup dialog, and starts playback. Then it fetches remote config,
 * whose listener may load the static exit interstitial. onBackPressed shows that ad behind a short
 * loading dialog, and handleDialogConfirm moves playback into a WindowManager overlay before
 * finishing.
 */
package com.galrito.mxplayer.fullhdvideoplayer.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.media.model.MediaEntry;
import app.media.prefs.NoOpPlayerListener;
import app.ui.listeners.PlayerFirebaseListener;
import app.ui.listeners.InterstitialShowRunnable;
import app.ui.listeners.OverlayPermissionListener;
import app.ui.listeners.VideoPlayCancelListener;
import app.ui.listeners.VideoPlayDialogListener;

import com.galrito.mxplayer.fullhdvideoplayer.player.VideoPlayer;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.ArrayList;

/**
 * The video player. Every list opens it with the extras "path" (the chosen video's full path),
 * "position" and "pathList" (the list it was chosen from; the launchers also set playList). When a
 * video ends the next one of the list plays. A tap pauses or resumes; a long press offers the
 * floating (popup) player, which needs the overlay permission. Back shows the exit interstitial
 * when one has loaded; closing it finishes the player.
 */
public class video_play_Main_Activity extends AppCompatActivity {
    /**
     * Static so launchers can set it before starting the activity; it is the fallback when the
     * intent carries no list.
     */
    public static ArrayList<MediaEntry> playList;
    /**
     * Shared by every instance and set to null in each onCreate, so an ad loaded for an earlier
     * player is not shown by this one.
     */
    public static InterstitialAd interstitialAd;
    public FirebaseRemoteConfig remoteConfig;
    public boolean configFetched;
    public boolean configReady;
    public VideoPlayer videoPlayer;
    public ArrayList<MediaEntry> pathList;
    /**
     * Index in pathList of the video playing; the completion callback increments it.
     */
    public int position;
    public String path;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        path = getIntent().getStringExtra("path");
        position = getIntent().getIntExtra("position", 0);
        // Unchecked cast of the serializable extra; a missing extra yields null and triggers the
        // fallback below.
        pathList = (ArrayList<MediaEntry>) getIntent().getSerializableExtra("pathList");
        if (pathList == null) {
            pathList = playList;
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoPlayer = new VideoPlayer(this);
        // The player is centred in the root at its own wrapped size.
        root.addView(videoPlayer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        videoPlayer.setVideoPlayerListener(new NoOpPlayerListener() {
            @Override
            public void onVideoCompleted(VideoPlayer player) {
                // Playback stops after the last entry: with 3 entries at position 2, 3 < 3 fails
                // and nothing more plays.
                if (pathList != null && position + 1 < pathList.size()) {
                    position++;
                    path = pathList.get(position).filePath;
                    player.play(path, 0);
                }
            }

            @Override
            public void onVideoError(VideoPlayer player, Exception error) {
                // An error only shows a toast; position is not advanced, so the list does not skip
                // ahead.
                Toast.makeText(video_play_Main_Activity.this, "Can't play this video", Toast.LENGTH_SHORT).show();
            }
        });
        videoPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.togglePlayPause();
            }
        });
        videoPlayer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPopupDialog();
                return true;
            }
        });
        // Playback starts from 0 ms, whatever position the extras gave.
        videoPlayer.play(path, 0);

        // Each player refreshes the remote config; PlayerFirebaseListener may load this player's exit ad.
        interstitialAd = null;
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // A minimum fetch interval of 0 lets each player's fetch reach the server instead of
        // returning cached values.
        remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0L).build());
        // Passing the activity scopes the listener to its lifecycle, so the listener is removed
        // when the activity stops.
        remoteConfig.fetch().addOnCompleteListener(this, new PlayerFirebaseListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back works as usual unless the ad has finished loading.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading Ad...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Pausing first keeps the video from playing behind the dialog and the ad.
            videoPlayer.pause();
            new Handler().postDelayed(new InterstitialShowRunnable(progressDialog), 1000);
            // Returning skips super.onBackPressed, so the activity stays open until the ad path
            // ends it.
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground pauses playback.
        videoPlayer.pause();
    }

    @Override
    public void onDestroy() {
        // The player is released before the activity's own teardown.
        videoPlayer.release();
        super.onDestroy();
    }

    public void showPopupDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Popup player")
                .setMessage("Play this video in a floating window?")
                .setPositiveButton("Play", new VideoPlayDialogListener(this))
                .setNegativeButton("Cancel", new VideoPlayCancelListener(this))
                .show();
    }

    /**
     * Moves the video into a floating window over other apps at the current time, then closes this
     * screen. A tap on the window or the end of the video closes it. Without the overlay
     * permission it asks for it first.
     */
    public void handleDialogConfirm() {
        // From API 23 the overlay permission must be granted at runtime; below that no check is
        // made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            new AlertDialog.Builder(this)
                    .setTitle("Permission needed")
                    .setMessage("Allow display over other apps to play in a floating window.")
                    .setPositiveButton("Settings", new OverlayPermissionListener(this))
                    .setNegativeButton("Cancel", new VideoPlayCancelListener(this))
                    .show();
            // No popup is made here, so the user has to confirm again after granting the
            // permission.
            return;
        }
        // The application context is used for the window manager and the popup because this
        // activity finishes at the end of the method while the window stays.
        final WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        final VideoPlayer popup = new VideoPlayer(getApplicationContext());
        // Width is half the screen width and height is 9/16 of that width; for example, 1080 px
        // gives 540 by 303.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                getResources().getDisplayMetrics().widthPixels / 2, getResources().getDisplayMetrics().widthPixels * 9 / 32,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.END;
        popup.setVideoPlayerListener(new NoOpPlayerListener() {
            @Override
            public void onVideoCompleted(VideoPlayer player) {
                // Completion reuses the click path below, which releases the popup and removes its
                // window.
                player.performClick();
            }
        });
        popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.release();
                windowManager.removeView(popup);
            }
        });
        windowManager.addView(popup, params);
        // The start time is read from the full-screen player before finish, because that player is
        // released in onDestroy.
        popup.play(path, videoPlayer.getCurrentPosition());
        finish();
    }
}
