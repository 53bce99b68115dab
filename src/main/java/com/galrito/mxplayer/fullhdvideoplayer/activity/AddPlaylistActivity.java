/*
 * Lets the user tick songs from the current play queue and save the ticked ones into a playlist
 * named by the "SonglistHeader" intent extra, written through PlaylistDatabase. A native banner ad
 * is also loaded from one of two ad networks, as chosen by
 * InterstitialAdHelper.fbNativeBannerFirst. The adapter's constructor points the activity's songs
 * field at MusicMyNotificationService.playQueue, so the list, the adapter and the save handler all
 * read the same SongItem objects. Row binding is handed to AddSongItemBinder, which is posted to a
 * Handler. finish() clears the selected flags on every item, whether or not the user saved.
 */
package com.galrito.mxplayer.fullhdvideoplayer.activity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.files.InterstitialAdHelper;
import app.ui.listeners.AddSongAdListener;
import app.ui.listeners.AddSongItemBinder;
import app.video.menu.LibraryFragment;
import app.media.model.SongItem;
import app.playlist.storage.DurationFormat;
import app.playlist.storage.PlaylistDatabase;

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

import java.util.ArrayList;
import java.util.List;

public class AddPlaylistActivity extends AppCompatActivity {
    public RecyclerView songRecyclerView;
    public TextView saveText, noSongText, songListHeader, adBannerText;
    public ImageView backArrow;
    public Activity hostActivity;
    public LinearLayout linearContainer;
    /**
     * Starts empty and is replaced by the play queue list once the adapter is built. With an empty
     * queue no adapter is made, so this stays empty and saving only shows the snackbar.
     */
    public ArrayList<SongItem> songs = new ArrayList<>();
    public FrameLayout googleBannerContainer, bottomAdContainer;
    public NativeAdLayout fbBannerLayout;
    public NativeBannerAd fbBannerAd;

    /**
     * Registers each asset view with the ad view first, then fills the views from the ad. The
     * layout must contain all five ids, because the casts below assume TextView, Button and
     * ImageView types.
     */
    public static void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
        adView.setImageView(adView.findViewById(R.id.appinstall_image));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift when an
        // ad has no icon.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        List<NativeAd.Image> images = nativeAd.getImages();
        // Only the first image is shown; an ad with no images leaves the image view as it was
        // inflated.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }
        // Called last, after every asset view is registered, so the SDK sees the views it should
        // track.
        adView.setNativeAd(nativeAd);
    }

    /**
     * On success the inflated ad replaces whatever the Google container held and the placeholder
     * text is hidden.
     */
    public void loadGoogleNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, InterstitialAdHelper.smallNativeAdUnitId);
        AdLoader adLoader = builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                Log.e("kkk...", "AddMySong native banner google " + "onUnifiedNativeAdLoaded::: ");
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.google_native_ad, null);
                populateAdView(nativeAd, adView);
                adBannerText.setVisibility(View.GONE);
                googleBannerContainer.removeAllViews();
                googleBannerContainer.addView(adView);
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // On failure the whole bottom ad area is hidden, not just the Google container.
                Log.e("kkk...", "AddMySong native banner google " + "onAdFailedToLoad::: ");
                // Handle the failure by logging, altering the UI, and so on.
                bottomAdContainer.setVisibility(View.GONE);
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_playlilst);

        // Logs stack frames 2 to 4 at debug level, showing the call path into onCreate.
        StackTraceElement[] ste =  Thread.currentThread().getStackTrace();
        for (int i = 2; i<5; i++){
            Log.d(">>>>>>>>>>>....thread..", i + " : " + ste[i].toString());
        }


        //***************************** bannerAds ***********************************/
        googleBannerContainer = findViewById(R.id.google_native_banner);
        fbBannerLayout = findViewById(R.id.fb_native_banner);
        adBannerText = findViewById(R.id.ad_banner_txt);
        bottomAdContainer = findViewById(R.id.bottom);

        // Only one network is tried here. If that network has no id configured, nothing loads and
        // the ad area stays as laid out.
        if (InterstitialAdHelper.fbNativeBannerFirst) {
            boolean internet = false;
            // Any exception while checking the network leaves internet false, which hides the ad
            // area the same way as being offline.
            try {
                ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = connectivity.getActiveNetworkInfo();
                if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected())
                    internet = true;
            } catch (Exception e) {
                Log.e("Connectivity Exception", e.getMessage());
            }
            if (internet) {
                if (InterstitialAdHelper.fbNativeBannerPlacementId != null) {
                    fbBannerAd = new NativeBannerAd(this, InterstitialAdHelper.fbNativeBannerPlacementId);
                    Log.e("kkk....", "..............nativeBannerAd............" + fbBannerAd);
                    // Load results go to AddSongAdListener, which gets this activity.
                    fbBannerAd.setAdListener(new AddSongAdListener(this));
                    fbBannerAd.loadAd();
                }
            } else {
                bottomAdContainer.setVisibility(View.GONE);
            }
        } else {
            if (InterstitialAdHelper.smallNativeAdUnitId != null) {
                loadGoogleNativeAd();
            }
        }

        // Kept so the anonymous listeners and the adapter can reach the activity as a Context.
        hostActivity = this;

        // Used both as the screen title and as the playlist name on every row written below. It is
        // null if the extra was not sent.
        final String headerText = getIntent().getStringExtra("SonglistHeader");
        noSongText = findViewById(R.id.noSong);
        saveText = findViewById(R.id.SaveTxt);
        backArrow = findViewById(R.id.backArrow);
        songListHeader = findViewById(R.id.songListHeader);
        songListHeader.setText(headerText);

        songRecyclerView = findViewById(R.id.songRecyclerView);
        songRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter is made only for a non-empty queue, because its constructor is what fills
        // songs.
        if (MusicMyNotificationService.playQueue.size() > 0) {
            SongListAdapter songAdapter = new SongListAdapter(saveText);
            songRecyclerView.setAdapter(songAdapter);

        } else {
            noSongText.setVisibility(View.VISIBLE);
        }


        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing ticked the snackbar asks for songs and no playlist is written.
                boolean anyTicked = false;
                // ORs every flag, so a single ticked song is enough to save.
                for (SongItem song : songs) {
                    anyTicked |= song.selected;
                }
                if (anyTicked) {

                    // These static flags are set before writing, so the music list and library
                    // screens reload when they are next shown.
                    DurationFormat.musicListNeedsRefresh = true;
                    LibraryFragment.needsRefresh = true;

                    // An entry with empty song data registers the playlist itself
                    PlaylistDatabase playlistDatabase = new PlaylistDatabase(hostActivity);
                    playlistDatabase.addFavorite("", "", "", "", 0, headerText);

                    // Example: with a queue of three songs and items 0 and 2 ticked, the database
                    // gets the header row plus two song rows, all under headerText.
                    for (int i = 0; i < songs.size(); i++) {
                        if (songs.get(i).selected) {
                            new PlaylistDatabase(hostActivity).addFavorite(songs.get(i).title, songs.get(i).path, songs.get(i).artist,
                                    songs.get(i).album, songs.get(i).albumId, headerText);
                            // Each saved item is unticked at once, and finish() then clears every
                            // item again.
                            songs.get(i).selected = false;
                        }

                    }

                    finish();

                } else {

                    Snackbar.make(saveText, "Please select songs", Snackbar.LENGTH_SHORT).show();

                }
            }
        });
    }

    /** Ticks live on the play queue's shared items, so leaving without saving clears them too. */
    @Override
    public void finish() {
        for (SongItem song : songs) {
            song.selected = false;
        }
        super.finish();
    }

    /**
     * Some of its view fields are not assigned in this class; the adapter is passed to
     * AddSongItemBinder, which receives the save-button TextView through it.
     */
    public class SongListAdapter extends RecyclerView.Adapter {

        public AddPlaylistActivity activity = AddPlaylistActivity.this;
        public TextView songTitle;
        public ImageView songImage;
        public RelativeLayout itemLayout;
        public TextView songSubtitle;
        public TextView saveButtonText;

        /**
         * Holds no view references; the binder works from holder.itemView.
         */
        public class SongViewHolder extends RecyclerView.ViewHolder {

            public SongViewHolder(View itemView) {
                super(itemView);

            }
        }

        /**
         * Reassigns the outer activity's songs field, not a field of the adapter, so the save
         * handler sees the same list as the rows.
         */
        public SongListAdapter(TextView saveButton) {
            songs = MusicMyNotificationService.playQueue;
            saveButtonText = saveButton;
        }

        @Override
        public int getItemCount() {
            // Reads the shared queue list, so the row count follows the queue's current size.
            return songs.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

            SongViewHolder holder = (SongViewHolder) viewHolder;

            // Binding runs in a later message on this thread's looper, not during
            // onBindViewHolder. The position i is the one given at bind time.
            new Handler().post(new AddSongItemBinder(this,holder,i));

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so the item root's layout_ attributes are not applied and
            // RecyclerView gives the row its default layout params.
            return new SongViewHolder(LayoutInflater.from(hostActivity).inflate(R.layout.item_songlist, null));
        }
    }
}
