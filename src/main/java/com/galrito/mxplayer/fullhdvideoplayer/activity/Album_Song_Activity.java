/*
 * Shows the songs of one album, chosen by the album id, name and artist passed in the launching
 * Intent, and lets the user play them, add a selection to the playlist database or delete a
 * selection. onCreate fills the header, loads album art, queries MediaStore for the album's tracks
 * into songList and wires every button; songList, allSelected and the selection views are shared
 * by all listeners, the Handler and DeleteSongTask. Selection mode is entered by rebuilding
 * SongAdapter with its flag true and is left by rebuilding it with false. A small native ad strip
 * at the bottom is filled from the Facebook or Google Mobile Ads SDK, depending on
 * InterstitialAdHelper settings.
 */
package com.galrito.mxplayer.fullhdvideoplayer.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.f.b.b.e.a.PrefManager;
import app.files.InterstitialAdHelper;
import app.ui.listeners.AlbumSongAdListener;
import app.ui.listeners.AlbumDialogDismissListener;
import app.ui.listeners.AlbumDeleteSelectedListener;
import app.video.menu.AlbumsFragment;
import app.video.menu.ArtistsFragment;
import app.video.menu.LibraryFragment;
import app.video.menu.SongsFragment;
import app.library.adapter.SongAdapter;
import app.media.model.SongItem;
import app.playlist.storage.DurationFormat;
import app.playlist.storage.PlaylistDatabase;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.snackbar.Snackbar;
import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.service.MusicMyNotificationService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Album_Song_Activity extends AppCompatActivity {
    public ImageView backArrow,albumImage,isPlayingIcon;
    public RecyclerView songsRecyclerView;
    public PlaylistDatabase dbHelper;
    public Handler handler;
    /**
     * Holds only the album's tracks whose files exist on disk; the play actions copy it into
     * MusicMyNotificationService.songList rather than handing over this list.
     */
    public ArrayList<SongItem> songList;
    public LinearLayout bottomLayout,playAllLayout;
    public SongAdapter songAdapter;
    /**
     * Toggle state for the All/None control, kept in step by the Handler, the select-all and
     * cancel listeners and DeleteSongTask.
     */
    public boolean allSelected;
    public RelativeLayout blurTitleHeader;
    public TextView cancelText,selectAllText,deleteText,addRecentListText,albumHeaderText,albumNameText,artistText,songCountText,editButton;
    public FrameLayout google_native_banner,bottom;
    public NativeAdLayout fb_native_banner;
    public String albumName,albumArtist;
    public NativeBannerAd nativeBannerAd;
    public LinearLayout adContainer;
    public TextView adBannerText;
    /**
     * Read from the Intent with a default of 0 and used only to build the album art URI.
     */
    public int albumId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_song);


        // Logs the three stack frames at indices 2 to 4 of the current thread, one debug line
        // each.
        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            Log.d(">>>>>>>>>>>....thread..", i + " : " + stackTrace[i].toString());
        }
        google_native_banner = findViewById(R.id.google_native_banner);
        fb_native_banner = findViewById(R.id.fb_native_banner);
        adBannerText = findViewById(R.id.ad_banner_txt);
        bottom = findViewById(R.id.bottom);


        // fbNativeBannerFirst picks the ad source. The Facebook banner is requested only when a connection is
        // found, and the bottom strip is hidden otherwise. The Google path skips the connectivity
        // check and relies on onAdFailedToLoad to hide the strip.
        if (InterstitialAdHelper.fbNativeBannerFirst) {

            // Counts as online only when there is an active network that is both available and
            // connected; a missing ConnectivityManager or any other exception is logged and
            // treated as offline.
            boolean connected = false;
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                @SuppressLint("MissingPermission") NetworkInfo networkInfo = connectivityManager
                        .getActiveNetworkInfo();
                if (networkInfo != null) {
                    if (networkInfo.isAvailable()) {
                        if (networkInfo.isConnected()) {
                            connected = true;
                        } else {
                            connected = false;
                        }
                    } else {
                        connected = false;
                    }
                } else {
                    connected = false;
                }
            } catch (Exception e) {
                Log.e("Connectivity Exception", e.getMessage());
                connected = false;
            }
            if (!connected) {
                bottom.setVisibility(View.GONE);
            } else {
                String fbUnit = InterstitialAdHelper.fbNativeBannerPlacementId;
                // With no placement id nothing is requested, and the bottom strip stays visible
                // with its placeholder text.
                if (fbUnit != null) {
                    nativeBannerAd = new NativeBannerAd(this, fbUnit);
                    Log.e("kkk....", "..............nativeBannerAd............" + nativeBannerAd);
                    nativeBannerAd.setAdListener(new AlbumSongAdListener(this));
                    nativeBannerAd.loadAd();
                }
            }
        } else {
            // Without a Google unit id no ad is requested at all.
            if (InterstitialAdHelper.smallNativeAdUnitId != null) {
                loadGoogleNativeAd();
            }
        }

        dbHelper = new PlaylistDatabase(this);

        // These extras are needed before the header texts are set and before the MediaStore query
        // below, which matches on albumName.
        albumId = getIntent().getIntExtra("AlbumIdTag", 0);
        albumName = getIntent().getStringExtra("AlbumNameTag");
        albumArtist = getIntent().getStringExtra("AlbumArtistTag");

        songsRecyclerView = findViewById(R.id.albumDetailsRecyclerView);
        songsRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        albumImage = findViewById(R.id.albumDetailsImage);
        albumHeaderText = findViewById(R.id.albumDetailsHeader);
        albumNameText = findViewById(R.id.albumDetailsName);
        artistText = findViewById(R.id.albumDetailsArtist);
        songCountText = findViewById(R.id.albumDetailsTotSong);
        editButton=findViewById(R.id.editTxt);
        selectAllText=findViewById(R.id.allTxt);
        cancelText=findViewById(R.id.cancelTxt);
        playAllLayout=findViewById(R.id.playAllLayout);
        backArrow=findViewById(R.id.backArrow);
        bottomLayout=findViewById(R.id.bottomLayout);
        blurTitleHeader=findViewById(R.id.blurTitleHeader);
        deleteText=findViewById(R.id.deleteSongClick);
        addRecentListText=findViewById(R.id.addRecentListClick);

        albumHeaderText.setText(albumName);
        albumNameText.setText(albumName);
        artistText.setText(albumArtist);

        isPlayingIcon=findViewById(R.id.isPlaying);
        // A non-empty stored song path means something is playing or was last played, so the
        // shortcut to the player is shown.
        if (!PrefManager.getString(this, "CurrentPlaySongPath").equals("")) {
            isPlayingIcon.setVisibility(View.VISIBLE);
        } else {
            isPlayingIcon.setVisibility(View.GONE);
        }
        isPlayingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the position of the stored path in the play queue, copies the whole queue
                // into the service list and opens the player at that index; when no entry matches,
                // the click does nothing.
                for (int i=0;i<MusicMyNotificationService.playQueue.size();i++){
                    if (PrefManager.getString(Album_Song_Activity.this, "CurrentPlaySongPath").equals(MusicMyNotificationService.playQueue.get(i).path)){
                        MusicMyNotificationService.songList = new ArrayList<>();

                        MusicMyNotificationService.songList.addAll(MusicMyNotificationService.playQueue);
                        startActivity(new Intent(Album_Song_Activity.this, SongPlayActivity.class).putExtra("CurrentPosition", i));

                        return;
                    }
                }

            }
        });

        try {
            Uri artworkBaseUri = Uri.parse("content://media/external/audio/albumart");
            Uri albumArtUri = ContentUris.withAppendedId(artworkBaseUri, albumId);

            Glide.with(this)
                    .load(albumArtUri)
                    .apply(new RequestOptions().placeholder(R.drawable.ic_default_image))
                    .into(albumImage);
        }catch (Exception e){

            e.printStackTrace();
        }



        // arg2 carries the selected count; arg1 100/200 means all/none selected
        handler=new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                deleteText.setText("Delete ("+msg.arg2+")");
                if (msg.arg1==100){
                    allSelected=true;
                    selectAllText.setText("None");
                }else if (msg.arg1==200){
                    allSelected=false;
                    selectAllText.setText("All");
                }

                // Returning false lets the Handler's own handleMessage run after this callback;
                // arg1 values other than 100 and 200 only update the delete count.
                return false;
            }
        });
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        playAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the entire album from its first track; with no tracks a snackbar is shown
                // instead of opening the player.
                if (songList.size() > 0) {
                    MusicMyNotificationService.songList = new ArrayList<>();
                    MusicMyNotificationService.songList.addAll(songList);

                    startActivity(new Intent(Album_Song_Activity.this, SongPlayActivity.class).putExtra("CurrentPosition",  0));
                } else {
                    Snackbar.make(editButton, "No song", Snackbar.LENGTH_SHORT).show();
                }
            }
        });
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enters selection mode: hides back and player shortcuts, disables play-all and
                // edit so they cannot fire mid-selection, shows the action bar and rebuilds the
                // adapter with the handler so row taps can report counts back.
                if (songList.size() > 0) {
                    blurTitleHeader.setVisibility(View.VISIBLE);
                    deleteText.setText("Delete (0)");
                    playAllLayout.setEnabled(false);
                    editButton.setEnabled(false);
                    backArrow.setVisibility(View.GONE);
                    isPlayingIcon.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    selectAllText.setVisibility(View.VISIBLE);
                    cancelText.setVisibility(View.VISIBLE);

                    songAdapter = new SongAdapter(Album_Song_Activity.this, songList,true,handler);
                    songsRecyclerView.setAdapter(songAdapter);
                } else {
                    Snackbar.make(albumHeaderText, "No song", Snackbar.LENGTH_SHORT).show();
                }
            }
        });


        selectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the whole list at once; each row is re-bound with notifyItemChanged so its
                // checkbox state follows the model, and the count becomes 0 or the list size, for
                // example Delete (7) for seven songs.
                if (allSelected){
                    allSelected=false;
                    selectAllText.setText("All");

                    for (int i=0;i<songList.size();i++){
                        songList.get(i).selected=   allSelected;
                        songAdapter.notifyItemChanged(i);
                    }
                    deleteText.setText("Delete (0)");

                }else{
                    allSelected=true;
                    selectAllText.setText("None");

                    for (int i=0;i<songList.size();i++){
                        songList.get(i).selected=   allSelected;
                        songAdapter.notifyItemChanged(i);
                    }
                    deleteText.setText("Delete ("+songList.size()+")");


                }
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves selection mode by restoring every control hidden or disabled by the edit
                // button; a fresh adapter with flag false is set instead of notifying rows, so
                // cleared selections show at once.
                allSelected=false;
                selectAllText.setText("All");


                selectAllText.setVisibility(View.GONE);
                cancelText.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                isPlayingIcon.setVisibility(View.VISIBLE);
                backArrow.setVisibility(View.VISIBLE);
                blurTitleHeader.setVisibility(View.GONE);
                playAllLayout.setEnabled(true);
                editButton.setEnabled(true);

                for (int i=0;i<songList.size();i++){
                    songList.get(i).selected=   false;

                }
                songAdapter = new SongAdapter(Album_Song_Activity.this, songList,false,handler);
                songsRecyclerView.setAdapter(songAdapter);
            }
        });
        addRecentListText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each selected song is added with its title, path, artist, album and album id;
                // the snackbar is shown afterwards whatever the number added, including zero.
                for (int i=0;i<songList.size();i++){
                    if (songList.get(i).selected==true){
                        dbHelper.addToPlaylist(songList.get(i).title
                                , songList.get(i).path, songList.get(i).artist
                                , songList.get(i).album
                                , songList.get(i).albumId);

                    }
                }

                for (int i=0;i<songList.size();i++){
                    songList.get(i).selected=false;
                }
                Snackbar.make(deleteText, "Added Successfully", Snackbar.LENGTH_SHORT).show();

                // The same reset as the cancel button, so the screen returns to normal browsing
                // after adding.
                allSelected=false;
                selectAllText.setText("All");


                selectAllText.setVisibility(View.GONE);
                cancelText.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                isPlayingIcon.setVisibility(View.VISIBLE);
                backArrow.setVisibility(View.VISIBLE);
                blurTitleHeader.setVisibility(View.GONE);
                playAllLayout.setEnabled(true);
                editButton.setEnabled(true);

                for (int i=0;i<songList.size();i++){
                    songList.get(i).selected=false;
                }
                songAdapter = new SongAdapter(Album_Song_Activity.this, songList,false,handler);
                songsRecyclerView.setAdapter(songAdapter);
            }
        });
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens the confirmation dialog; the deletion itself starts from the listener
                // attached to its confirm button.
                showDeleteDialog(Album_Song_Activity.this);
            }
        });

        // The list is built after the listeners above are attached; they read songList only when
        // clicked, by which time it is filled.
        songList=new ArrayList<>();
        // Matches tracks by album title, not by album id, so tracks from different albums sharing
        // one title are listed together.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Audio.Media.ALBUM + " = ?", new String[]{albumName}, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                String songTitle = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));

                String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                String songPath= cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                int songAlbumId = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));

                // Rows whose DATA path no longer points to an existing regular file are skipped,
                // so stale MediaStore entries never reach the list.
                if (new File(songPath).exists()&&new File(songPath).isFile()){
                    SongItem songItem=new SongItem();
                    songItem.title=songTitle;
                    songItem.album=album;
                    songItem.artist=artist;
                    songItem.path=songPath;

                    songItem.albumId=songAlbumId;


                    songList.add(songItem);
                }




            } while (cursor.moveToNext());

            // Both branches close the cursor, so it is released whether or not the query returned
            // rows; a null cursor leaves songList empty.
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
        // Singular only for exactly one track: 1 gives 1 Song, while 0 and 5 give 0 Songs and 5
        // Songs.
        if (songList.size() == 1) {
            songCountText.setText(songList.size() + " Song");
        } else {
            songCountText.setText(songList.size() + " Songs");
        }

        // Starts in normal browsing mode with the flag false.
        songAdapter = new SongAdapter(Album_Song_Activity.this, songList,false,handler);
        songsRecyclerView.setAdapter(songAdapter);
    }

    /**
     * Static, taking the activity explicitly so the listeners built here can reach its state; the
     * cancel and confirm actions are delegated to AlbumDialogDismissListener and
     * AlbumDeleteSelectedListener with the same dialog.
     */
    public static void showDeleteDialog(final Album_Song_Activity context) {

        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_delete);

        TextView deleteSongName = dialog.findViewById(R.id.deleteSongName);
        deleteSongName.setText("Are you sure you want to delete ?");
        TextView cancelButton = dialog.findViewById(R.id.deleteCancel);
        cancelButton.setOnClickListener(new AlbumDialogDismissListener(context, dialog));

        TextView confirmButton = dialog.findViewById(R.id.deleteConfirm);
        confirmButton.setOnClickListener(new AlbumDeleteSelectedListener(context, dialog));

        dialog.show();
    }



    /**
     * Deletes one song given as the first execute argument; being an inner class it updates this
     * activity's fields and views directly from onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    public class DeleteSongTask extends AsyncTask<String, Void, String> {
        /**
         * Created in onPreExecute and dismissed in onPostExecute, so it exists for exactly one run
         * of the task.
         */
        public ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... strings) {
            // Only the first argument is used; any further paths passed to execute are ignored.
            String songPath = strings[0];
            File file = new File(songPath);
            // A file that can't be deleted keeps its row and entries.
            if (!file.delete()) {
                return null;
            }

            // Delete from MediaStore
            getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media.DATA + "=?", new String[]{songPath});
            // Delete from playlist
            dbHelper.removeFromPlaylist(songPath);
            dbHelper.removeFavorite(songPath, "com.galrito.mxplayer.fullhdvideoplayer");

            // Update SongsFragment list
            Message message = new Message();
            // arg1 100 with the path in obj is the message sent to SongsFragment after a song has
            // been removed; sending it from the worker thread is allowed because
            // Handler.sendMessage may be called from any thread.
            message.arg1 = 100;
            message.obj = songPath;
            SongsFragment.songRemovedHandler.sendMessage(message);

            return songPath;
        }

        @Override
        protected void onPostExecute(String songPath) {
            super.onPostExecute(songPath);
            progressDialog.dismiss();
            // A null result is the failure case from doInBackground, so the toast reports failure
            // only when the file could not be deleted.
            Toast.makeText(Album_Song_Activity.this, songPath == null ? "Delete Failed, Please try again..!" : "Delete Successfully..!", Toast.LENGTH_SHORT).show();

            allSelected=false;
            // These static flags mark every other music list as stale so each rebuilds its data
            // next time it is shown.
            DurationFormat.musicListNeedsRefresh = true;
            LibraryFragment.needsRefresh =true;
            AlbumsFragment.refreshNeeded =true;
            SongsFragment.needsRefresh =true;
            ArtistsFragment.needsRefresh =true;
            selectAllText.setText("All");


            selectAllText.setVisibility(View.GONE);
            cancelText.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            isPlayingIcon.setVisibility(View.VISIBLE);
            backArrow.setVisibility(View.VISIBLE);
            blurTitleHeader.setVisibility(View.GONE);
            playAllLayout.setEnabled(true);
            editButton.setEnabled(true);

            // The activity closes when no songs remain in songList; this task itself removes
            // nothing from that list.
            if (songList.size() == 0) {
                finish();
            }
            for (int i=0;i<songList.size();i++){
                songList.get(i).selected=   false;

            }
            // Rebuilt with flag false so the list returns to browsing mode with all selections
            // cleared.
            songAdapter = new SongAdapter(Album_Song_Activity.this, songList,false,handler);
            songsRecyclerView.setAdapter(songAdapter);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the user cannot dismiss the wait dialog while the file and
            // database rows are being removed.
            progressDialog = new ProgressDialog(Album_Song_Activity.this);
            progressDialog.setTitle("Please wait");
            progressDialog.setMessage("Deleting song...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * Assigns each asset slot of the ad view to a child of the google_native_ad layout, then fills
     * the texts; the casts assume the headline and body are TextViews, the action a Button and the
     * icon and image ImageViews.
     */
    public static void bindUnifiedAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
        adView.setImageView(adView.findViewById(R.id.appinstall_image));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // INVISIBLE rather than GONE keeps the icon's space so the layout does not shift when an
        // ad has no icon.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        List<NativeAd.Image> images = nativeAd.getImages();
        // Only the first image is shown; with no images the image view keeps whatever it had in
        // the layout.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }

    public void loadGoogleNativeAd() {
        // Builds a loader for one unified native ad using the small native unit id, which the
        // caller has already checked is not null.
        AdLoader.Builder builder = new AdLoader.Builder(this, InterstitialAdHelper.smallNativeAdUnitId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                Log.e("kkk...", "AlbumSongActivity native banner google onUnifiedNativeAdLoaded::: ");
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.google_native_ad, null);
                // This method sets the text, images and the native ad, etc into the ad
                // view.
                bindUnifiedAd(unifiedNativeAd, adView);

                // The placeholder text is hidden and the container cleared before adding, so each
                // loaded ad replaces the previous one rather than stacking.
                adBannerText.setVisibility(View.GONE);
                google_native_banner.removeAllViews();
                google_native_banner.addView(adView);
            }
        });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("kkk...", "AlbumSongActivity native banner google onAdFailedToLoad::: ");
                // On any failure the whole bottom strip is hidden; the error code is only logged
                // implicitly by the tag message and otherwise ignored.
                bottom.setVisibility(View.GONE);

            }
        }).build();

        // A plain request with no targeting; results arrive in the listeners above.
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
