/*
 * Shows one list of songs and lets the user play, shuffle, select, remove, delete or copy them to
 * playlists, and loads one native banner ad. The intent picks the source: with extra "Folder"
 * equal to "Folder" it scans "FolderPath" for .mp3 files; otherwise the "SonglistHeader" name
 * picks the play queue ("Recently added"), a database list ("Recently played", "My favorites") or
 * a named playlist. The Edit button swaps in a selectable SongAdapter, which reports selection
 * counts back through updateHandler. Confirmed actions run through the listener classes, the
 * confirmation dialog and DeleteSongTask, and each path ends in refreshSongList, which rebuilds
 * the list and leaves edit mode. State is shared through the public fields on this activity, each
 * SongItem's selected flag, and static fields on MusicMyNotificationService, the fragments and
 * DurationFormat.
 */
package com.galrito.mxplayer.fullhdvideoplayer.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.f.b.b.e.a.PrefManager;
import app.files.InterstitialAdHelper;
import com.galrito.mxplayer.fullhdvideoplayer.R;
import app.library.adapter.SongAdapter;
import app.ui.listeners.AddCheckedSongsListener;
import app.ui.listeners.CreatePlaylistListener;
import app.ui.listeners.FavoriteCheckedSongsListener;
import app.ui.listeners.MusicListDialogDismissListener;
import app.ui.listeners.MusicListRemoveListener;
import app.ui.listeners.MusicListSheetDismissListener;
import app.ui.listeners.MusicNativeAdListener;
import app.video.menu.AlbumsFragment;
import app.video.menu.ArtistsFragment;
import app.video.menu.LibraryFragment;
import app.video.menu.SongsFragment;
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
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.galrito.mxplayer.fullhdvideoplayer.service.MusicMyNotificationService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fields are public so the static helpers here, and the listener objects that are handed this
 * activity, can read and replace the list, the adapter and the header views.
 */
public class MusicListActivity extends AppCompatActivity {
    public RecyclerView songRecycler;
    public SongAdapter adapter;
    public PlaylistDatabase database;
    public TextView cancelText;
    /**
     * The songs the adapter shows; selection lives on each SongItem's selected flag, which
     * select-all, cancel, remove, add and delete all walk through by index.
     */
    public ArrayList<SongItem> songs;
    public LinearLayout bottomLayout;
    public TextView removeButton;
    public TextView deleteButton;
    public RelativeLayout blurHeader;
    /**
     * Read from the "SonglistHeader" extra and compared with literal names to choose both the song
     * source and which edit actions apply.
     */
    public String headerName;
    public TextView headerText;
    public ImageView backArrow;
    public TextView editButton;
    public LinearLayout shuffleLayout;
    /**
     * True only while every song is selected, as set by the select-all click or by an arg1 100/200
     * message; it decides whether the toggle reads "All" or "None".
     */
    public boolean allSelected;
    public TextView selectAllText;
    public ImageView playingIcon;
    public TextView noSongText;
    /**
     * Passed into each SongAdapter; its messages carry the selected count in arg2 and the
     * all/not-all state in arg1.
     */
    public Handler updateHandler;
    public TextView addRecentButton;
    public LinearLayout adContainer;
    public TextView adBannerText;
    public FrameLayout googleAdFrame;
    public NativeAdLayout facebookAdLayout;
    public FrameLayout bottomAdFrame;
    public NativeBannerAd facebookBannerAd;

    /**
     * Builds the shared confirm dialog: action "delete" labels the button "Delete song", and any
     * other action ("favorite", "played", "custom") labels it "Remove song". With text "Delete"
     * the question reads "Are you sure you want to Delete ?". The action string goes to
     * MusicListRemoveListener, so the choice made at the call site decides what happens on
     * confirm.
     */
    public static void showConfirmDialog(MusicListActivity activity, String action, String text) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_delete);
        TextView songNameText = dialog.findViewById(R.id.deleteSongName);
        TextView deleteConfirm = dialog.findViewById(R.id.deleteConfirm);
        TextView deleteCancel = dialog.findViewById(R.id.deleteCancel);
        if (action.equals("delete")) {
            deleteConfirm.setText("Delete song");
        } else {
            deleteConfirm.setText("Remove song");
        }
        songNameText.setText("Are you sure you want to " + text + " ?");
        deleteCancel.setOnClickListener(new MusicListDialogDismissListener(activity, dialog));
        deleteConfirm.setOnClickListener(new MusicListRemoveListener(activity, dialog, action));

        dialog.show();
    }
    /**
     * Leaves edit mode, then rebuilds the list from its source and swaps in a fresh non-edit
     * adapter. Callers clear the selected flags first, because for "Recently added" the same song
     * objects are kept.
     */
    public static void refreshSongList(MusicListActivity activity) {
        activity.allSelected = false;
        activity.selectAllText.setText("All");

        activity.selectAllText.setVisibility(View.GONE);
        activity.cancelText.setVisibility(View.GONE);
        activity.bottomLayout.setVisibility(View.GONE);
        activity.backArrow.setVisibility(View.VISIBLE);
        activity.playingIcon.setVisibility(View.VISIBLE);
        activity.blurHeader.setVisibility(View.GONE);
        activity.shuffleLayout.setEnabled(true);
        activity.editButton.setEnabled(true);
        LibraryFragment.needsRefresh = true;
        // Same folder scan as in onCreate, so a folder list is reread from disk after each change.
        if (activity.getIntent().getStringExtra("Folder") != null && activity.getIntent().getStringExtra("Folder").equals("Folder")) {
            activity.songs = new ArrayList<>();

            // The check is case-sensitive: "a.mp3" is kept and "a.MP3" is skipped; a file whose
            // metadata can't be read is dropped by the catch below.
            for (File file : new File(activity.getIntent().getStringExtra("FolderPath")).listFiles()) {
                if (file.exists() && file.isFile() && file.toString().endsWith(".mp3")) {
                    try {
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        mediaMetadataRetriever.setDataSource(file.toString());
                        String artist = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                        String album = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);

                        SongItem songModel = new SongItem();
                        // The title is the full file name with its extension, e.g. "track.mp3",
                        // not the embedded title tag.
                        songModel.title = file.getName();
                        songModel.album = album;
                        songModel.artist = artist;
                        songModel.path = file.toString();
                        // Folder songs do not come from MediaStore, so they all share album id 0.
                        songModel.albumId = 0;
                        activity.songs.add(songModel);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // Unlike onCreate, the "Recently added" case doesn't reread the play queue, so its
            // list keeps its current contents.
            switch (activity.headerName) {
                case "Recently played": {
                    activity.songs = new ArrayList<>(activity.database.getPlaylistSongs());
                    break;
                }

                case "My favorites": {
                    activity.songs = new ArrayList<>(activity.database.getFavoriteSongs("favorite"));
                    break;
                }

                case "Recently added": {
                    break;
                }

                default: {
                    activity.songs = new ArrayList<>(activity.database.getFavoriteSongs(activity.headerName));
                }
            }
        }
        // This only makes the empty text visible; nothing in this method hides it again.
        if (activity.songs.size() == 0) {
            activity.noSongText.setVisibility(View.VISIBLE);
        }
        // A non-edit adapter (false) drops the selection UI and is built over the newly loaded
        // list.
        activity.adapter = new SongAdapter(activity, activity.songs, false, activity.updateHandler);
        activity.songRecycler.setAdapter(activity.adapter);
    }





    /**
     * Loads one AdMob native ad with the small native unit id. On success it inflates
     * google_native_ad, fills it, hides the placeholder text and puts the view into googleAdFrame;
     * on failure it hides the whole bottom ad area.
     */
    public void loadGoogleAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, InterstitialAdHelper.smallNativeAdUnitId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                Log.e("kkk...", "SongListActivity native banner google onUnifiedNativeAdLoaded::: ");
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.google_native_ad, null);
                populateNativeAd(unifiedNativeAd, adView);
                adBannerText.setVisibility(View.GONE);
                // Clearing first keeps a single ad view in the frame if a later load callback
                // fires.
                googleAdFrame.removeAllViews();
                googleAdFrame.addView(adView);
            }
        });
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("kkk...", "SongListActivity native banner google onAdFailedToLoad::: ");
                bottomAdFrame.setVisibility(View.GONE);
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers each asset view on the ad view before filling it, so the clickable and tracked
     * views match what is shown. A missing icon is made INVISIBLE, which keeps its space in the
     * layout. Only the first of the ad's images is displayed.
     */
    public static void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
        adView.setImageView(adView.findViewById(R.id.appinstall_image));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        List<NativeAd.Image> images = nativeAd.getImages();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }
        // Binding comes last, after all asset views are registered and filled.
        adView.setNativeAd(nativeAd);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_list);

        // Writes stack frames 2 to 4 of the current thread to the debug log when the screen is
        // created.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            Log.d(">>>>>>>>>>>....thread..", i + " : " + stackTrace[i].toString());
        }
        // The interstitial is requested as the screen opens, before any views are bound.
        InterstitialAdHelper.showInterstitial(MusicListActivity.this);

        //FACEBOOK AND ADMOB ALTERNATE NATIVE BANNER
        googleAdFrame = findViewById(R.id.google_native_banner);
        facebookAdLayout = findViewById(R.id.fb_native_banner);
        adBannerText = findViewById(R.id.ad_banner_txt);
        bottomAdFrame = findViewById(R.id.bottom);

        // Only one native banner source is used per screen. With fbNativeBannerFirst set, the Facebook banner
        // loads only when a network is connected and a placement is set, and the bottom area is
        // hidden when offline. Otherwise AdMob is used if its unit id is set.
        if (InterstitialAdHelper.fbNativeBannerFirst) {
            // Counts as online only when an active network is both available and connected; an
            // exception from the lookup leaves it offline.
            boolean isOnline = false;
            try {
                ConnectivityManager cm = (ConnectivityManager) this.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
                    isOnline = true;
                }
            } catch (Exception e) {
                Log.e("Connectivity Exception", e.getMessage());
            }
            if (isOnline) {
                if (InterstitialAdHelper.fbNativeBannerPlacementId != null) {
                    facebookBannerAd = new NativeBannerAd(this, InterstitialAdHelper.fbNativeBannerPlacementId);
                    Log.e("kkk....", "..............nativeBannerAd............" + facebookBannerAd);
                    // Load results go to MusicNativeAdListener, which is given this activity.
                    facebookBannerAd.setAdListener(new MusicNativeAdListener(this));
                    facebookBannerAd.loadAd();
                }
            } else {
                bottomAdFrame.setVisibility(View.GONE);
            }
        } else {
            if (InterstitialAdHelper.smallNativeAdUnitId != null) {
                loadGoogleAd();
            }
        }
        //END FACEBOOK AND ADMOB ALTERNATE NATIVE BANNER

        database = new PlaylistDatabase(this);
        // Outside folder mode this must be non-null, because the switch on it below throws
        // NullPointerException for a null String.
        headerName = getIntent().getStringExtra("SonglistHeader");


//songs

        if (getIntent().getStringExtra("Folder") != null && getIntent().getStringExtra("Folder").equals("Folder")) {
            Log.e("kkk...", "...........else.....1..... :: ");
            songs = new ArrayList<>();

            for (File file : new File(getIntent().getStringExtra("FolderPath")).listFiles()) {
                if (file.exists() && file.isFile() && file.toString().endsWith(".mp3")) {
                    try {
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        mediaMetadataRetriever.setDataSource(file.toString());
                        String artist = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                        String album = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);

                        SongItem songModel = new SongItem();
                        songModel.title = file.getName();
                        songModel.album = album;
                        songModel.artist = artist;
                        songModel.path = file.toString();
                        // Folder songs have no MediaStore album, so each gets album id 0.
                        songModel.albumId = 0;
                        songs.add(songModel);
                        Log.e("kkk...", "...........arrayList.....5..... :: "+songs);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


        } else {
            Log.e("kkk...", "...........if.....1..... :: ");

            // Each source is copied into a new ArrayList, so the list itself is separate. The
            // SongItem objects are shared, though, so selection flags set here are visible on the
            // play queue's items for "Recently added".
            switch (headerName) {
                case "Recently played": {
                    songs = new ArrayList<>(database.getPlaylistSongs());
                    break;
                }

                case "Recently added": {
                    songs = new ArrayList<>(MusicMyNotificationService.playQueue);
                    break;
                }

                case "My favorites": {
                    songs = new ArrayList<>(database.getFavoriteSongs("favorite"));
                    break;
                }

                default: {
                    songs = new ArrayList<>(database.getFavoriteSongs(headerName));
                }
            }
        }

        //layouts modules
        bottomLayout = findViewById(R.id.bottomLayout);
        removeButton = findViewById(R.id.removeSongClick);
        deleteButton = findViewById(R.id.deleteSongClick);
        addRecentButton = findViewById(R.id.addRecentListClick);
        blurHeader = findViewById(R.id.blurTitleHeader);
        editButton = findViewById(R.id.editTxt);
        shuffleLayout = findViewById(R.id.shuffleLayout);
        noSongText = findViewById(R.id.noSong);
        backArrow = findViewById(R.id.backArrow);
        headerText = findViewById(R.id.songListHeader);
        songRecycler = findViewById(R.id.songRecyclerView);
        // The layout manager is attached before the adapter so the first layout pass can place
        // rows.
        songRecycler.setLayoutManager(new LinearLayoutManager(this));
        headerText.setText(headerName);
        Log.e("kkk...", "...........arrayList.....6..... :: "+songs);
        Log.e("kkk...", "...........arrayList.....7..... :: "+songs.size());
        if (songs.size() == 0) {
            noSongText.setVisibility(View.VISIBLE);
        }
        // The list starts in non-edit mode (false).
        adapter = new SongAdapter(this, songs, false, updateHandler);
        songRecycler.setAdapter(adapter);
        playingIcon = findViewById(R.id.isPlaying);

        // The now-playing icon shows only when a current song path has been stored in preferences.
        if (!PrefManager.getString(this, "CurrentPlaySongPath").equals("")) {
            playingIcon.setVisibility(View.VISIBLE);
        } else {
            playingIcon.setVisibility(View.GONE);
        }
        playingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finds the stored current path in the play queue and opens the player at that
                // index, after copying the queue into songList so positions match. If the path
                // isn't in the queue, the click does nothing.
                for (int i = 0; i < MusicMyNotificationService.playQueue.size(); i++) {
                    if (PrefManager.getString(MusicListActivity.this, "CurrentPlaySongPath").equals(MusicMyNotificationService.playQueue.get(i).path)) {
                        MusicMyNotificationService.songList = new ArrayList<>();
                        MusicMyNotificationService.songList.addAll(MusicMyNotificationService.playQueue);
                        startActivity(new Intent(MusicListActivity.this, SongPlayActivity.class).putExtra("CurrentPosition", i));
                        break;
                    }
                }
            }
        });

        cancelText = findViewById(R.id.cancelTxt);
        selectAllText = findViewById(R.id.allTxt);

        // For "Recently added" and folder lists the count goes on the Delete button, and for other
        // lists on the Remove button, matching which button edit mode shows.
        updateHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (headerName.equals("Recently added") || (getIntent().getStringExtra("Folder") != null && getIntent().getStringExtra("Folder").equals("Folder"))) {
                    deleteButton.setText("Delete (" + msg.arg2 + ")");
                } else {
                    removeButton.setText("Remove (" + msg.arg2 + ")");
                }

                // arg1 100: every song is selected, 200: not every song is selected
                if (msg.arg1 == 100) {
                    allSelected = true;
                    selectAllText.setText("None");
                } else if (msg.arg1 == 200) {
                    allSelected = false;
                    selectAllText.setText("All");
                }
                return false;
            }
        });

        // Flips every song's flag to the new state and refreshes each row. The counter then shows
        // 0 or the full size, e.g. 7 songs gives "Delete (7)" or "Remove (7)".
        selectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allSelected) {
                    allSelected = false;
                    selectAllText.setText("All");
                    for (int i = 0; i < songs.size(); i++) {
                        songs.get(i).selected = allSelected;
                        adapter.notifyItemChanged(i);
                    }
                    if (headerName.equals("Recently added") || (getIntent().getStringExtra("Folder") != null && getIntent().getStringExtra("Folder").equals("Folder"))) {
                        deleteButton.setText("Delete (" + 0 + ")");
                    } else {
                        removeButton.setText("Remove (" + 0 + ")");
                    }
                } else {
                    allSelected = true;
                    selectAllText.setText("None");

                    for (int i = 0; i < songs.size(); i++) {
                        songs.get(i).selected = allSelected;
                        adapter.notifyItemChanged(i);
                    }
                    if (headerName.equals("Recently added") || (getIntent().getStringExtra("Folder") != null && getIntent().getStringExtra("Folder").equals("Folder"))) {
                        deleteButton.setText("Delete (" + songs.size() + ")");
                    } else {
                        removeButton.setText("Remove (" + songs.size() + ")");
                    }
                }
            }
        });

        // Leaves edit mode with the same view changes as refreshSongList, but keeps the current
        // songs instead of reloading them; it clears every flag and swaps in a non-edit adapter.
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allSelected = false;
                selectAllText.setText("All");
                selectAllText.setVisibility(View.GONE);

                cancelText.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                backArrow.setVisibility(View.VISIBLE);
                playingIcon.setVisibility(View.VISIBLE);
                blurHeader.setVisibility(View.GONE);
                shuffleLayout.setEnabled(true);
                editButton.setEnabled(true);

                for (int i = 0; i < songs.size(); i++) {
                    songs.get(i).selected = false;
                }
                adapter = new SongAdapter(MusicListActivity.this, songs, false, updateHandler);
                songRecycler.setAdapter(adapter);
            }
        });

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Shuffles a copy placed in the service's songList, so this screen's order is unchanged,
        // and starts at position 0, the first song of the shuffled order.
        shuffleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (songs.size() > 0) {
                    MusicMyNotificationService.songList = new ArrayList<>();
                    MusicMyNotificationService.songList.addAll(songs);
                    Collections.shuffle(MusicMyNotificationService.songList);

                    startActivity(new Intent(MusicListActivity.this, SongPlayActivity.class).putExtra("CurrentPosition", 0));
                } else {
                    Snackbar.make(headerText, "No song", Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        // Edit mode is entered only when there are songs. File-backed lists ("Recently added" and
        // folders) get a Delete button, and playlist lists get Remove. Shuffle and Edit are
        // disabled, and the adapter is rebuilt with selection on (true).
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (songs.size() > 0) {
                    if (headerName.equals("Recently added") || (getIntent().getStringExtra("Folder") != null && getIntent().getStringExtra("Folder").equals("Folder"))) {
                        deleteButton.setVisibility(View.VISIBLE);
                        deleteButton.setText("Delete (" + 0 + ")");
                    } else {
                        removeButton.setVisibility(View.VISIBLE);
                        removeButton.setText("Remove (" + 0 + ")");
                    }

                    blurHeader.setVisibility(View.VISIBLE);
                    shuffleLayout.setEnabled(false);
                    editButton.setEnabled(false);
                    backArrow.setVisibility(View.GONE);
                    playingIcon.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    selectAllText.setVisibility(View.VISIBLE);
                    cancelText.setVisibility(View.VISIBLE);

                    adapter = new SongAdapter(MusicListActivity.this, songs, true, updateHandler);
                    songRecycler.setAdapter(adapter);
                } else {
                    Snackbar.make(headerText, "No song", Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        // Opens the confirm dialog with action "delete"; the confirm listener carries that action.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog(MusicListActivity.this, "delete", "Delete");
            }
        });

        // Requires at least one selected song. The header then picks the removal action:
        // "favorite" for My favorites, "played" for Recently played, and "custom" for any named
        // playlist.
        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean anySelected = false;
                for (int i = 0; i < songs.size(); i++) {
                    if (songs.get(i).selected) {
                        anySelected = true;
                        break;
                    }
                }
                if (!anySelected) {
                    Snackbar.make(deleteButton, "Please select any song", Snackbar.LENGTH_SHORT).show();
                } else {
                    if (headerName.equals("My favorites")) {
                        showConfirmDialog(MusicListActivity.this, "favorite", "remove your favorite song");
                    } else if (headerName.equals("Recently played")) {
                        showConfirmDialog(MusicListActivity.this, "played", "remove playlist song");
                    } else {
                        showConfirmDialog(MusicListActivity.this, "custom", "remove playlist song");
                    }
                }
            }
        });

        // For "Recently added", each selected song is written to the database playlist, then the
        // flags are cleared before refreshSongList reuses the same objects. Other lists open the
        // playlist picker instead.
        addRecentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headerName.equals("Recently added")) {
                    for (int i = 0; i < songs.size(); i++) {
                        if (songs.get(i).selected) {
                            database.addToPlaylist(songs.get(i).title, songs.get(i).path,
                                    songs.get(i).artist, songs.get(i).album, songs.get(i).albumId);
                        }
                    }
                    for (int i = 0; i < songs.size(); i++) {
                        songs.get(i).selected = false;
                    }
                    Snackbar.make(deleteButton, "Recent Playlist Added Successfully..!", Snackbar.LENGTH_SHORT).show();
                    refreshSongList(MusicListActivity.this);
                } else {
                    showAddPlaylistDialog(MusicListActivity.this);
                }
            }
        });
    }

    /**
     * Bottom sheet for adding the checked songs to a playlist. The list adapter is set only when
     * summaries exist. The same playlists list object goes to both the adapter and
     * CreatePlaylistListener, and each listener gets this activity and the sheet to dismiss.
     */
    void showAddPlaylistDialog(MusicListActivity activity) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.dialog_add_playlist);

        RecyclerView myListRecycler = dialog.findViewById(R.id.myListRecyclerView);
        myListRecycler.setLayoutManager(new LinearLayoutManager(activity));

        // A separate PlaylistDatabase instance is used to read the summaries.
        ArrayList<String> playlists = new ArrayList<>(new PlaylistDatabase(activity).getPlaylistSummaries());
        if (playlists.size() > 0) {
            myListRecycler.setAdapter(activity.new PlaylistAdapter(activity, playlists, dialog));
        }

        View createPlaylist = dialog.findViewById(R.id.createPlayListClick);
        View favoriteClick = dialog.findViewById(R.id.favoriteListClick);
        View cancelClick = dialog.findViewById(R.id.closeTxt);

        createPlaylist.setOnClickListener(new CreatePlaylistListener(activity, dialog, playlists));
        favoriteClick.setOnClickListener(new FavoriteCheckedSongsListener(activity, dialog));
        cancelClick.setOnClickListener(new MusicListSheetDismissListener(activity, dialog));

        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // musicListNeedsRefresh is consumed here and reset, so the list is rebuilt once per time the flag is
        // raised, not on every resume.
        if (DurationFormat.musicListNeedsRefresh) {
            DurationFormat.musicListNeedsRefresh = false;
            // The rebuild reuses the songs already held and doesn't reload them; an empty list
            // only shows the empty text.
            if (songs.size() > 0) {
                adapter = new SongAdapter(MusicListActivity.this, songs, false, updateHandler);
                songRecycler.setAdapter(adapter);
            } else {
                noSongText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Deletes one song, whose path is passed as strings[0]. A non-cancelable progress dialog runs
     * while the file, its MediaStore row and its playlist and favorite entries are removed in the
     * background. The result then clears selections and refreshes this list and the other screens.
     */
    @SuppressLint("StaticFieldLeak")
    public class DeleteSongTask extends AsyncTask<String, Void, String> {
        public ProgressDialog progressDialog;

        @Override
        public String doInBackground(String[] strings) {
            File deletedFile = new File(strings[0]);
            // A file that can't be deleted keeps its row and entries.
            if (!deletedFile.delete()) {
                return null;
            }

            // The MediaStore row is matched on its "_data" column equal to the file path.
            getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{strings[0]});
            database.removeFromPlaylist(strings[0]);
            database.removeFavorite(strings[0], "com.galrito.mxplayer.fullhdvideoplayer");

            Message message = new Message();
            message.arg1 = 100;
            message.obj = strings[0];
            // SongsFragment's static handler gets arg1 100 and the deleted path; it runs on its
            // own looper, not on this background thread.
            SongsFragment.songRemovedHandler.sendMessage(message);
            return strings[0];
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(MusicListActivity.this);
            progressDialog.setTitle("Please wait");
            progressDialog.setMessage("Deleting song...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // Raising these static flags makes the other library screens reload when next checked.
            LibraryFragment.needsRefresh = true;
            AlbumsFragment.refreshNeeded = true;
            ArtistsFragment.needsRefresh = true;
            FolderListActivity.reloadSongs = true;

            for (int i = 0; i < songs.size(); i++) {
                songs.get(i).selected = false;
            }
            // A null result means the file wasn't deleted, so the failure message is shown; the
            // list is still refreshed.
            Snackbar.make(deleteButton, result == null ? "Delete Failed, Please try again..!" : "Delete Successfully..!", Snackbar.LENGTH_SHORT).show();
            refreshSongList(MusicListActivity.this);
        }
    }

    /**
     * Lists playlist summaries in the add sheet. Tapping a row hands this adapter and the row
     * position to AddCheckedSongsListener, which can reach the outer activity, the playlists and
     * the sheet through the public fields. The row view fields hold only the most recently bound
     * row.
     */
    public class PlaylistAdapter extends RecyclerView.Adapter {
        public Activity context;
        /**
         * Holds the enclosing activity, so listeners given this adapter can reach the song list.
         */
        public MusicListActivity activity = MusicListActivity.this;
        public ArrayList<String> playlists;
        public BottomSheetDialog dialog;
        public RelativeLayout itemLayout;
        public TextView titleText;
        public TextView countText;

        public PlaylistAdapter(Activity context, ArrayList<String> playlists, BottomSheetDialog dialog) {
            this.context = context;
            this.playlists = playlists;
            this.dialog = dialog;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with no parent, so the row's root layout params aren't taken from the
            // RecyclerView.
            return new PlaylistViewHolder(LayoutInflater.from(context).inflate(R.layout.item_myplay_list, null));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            itemLayout = ((PlaylistViewHolder) holder).itemView.findViewById(R.id.MyPlayListClick);
            titleText = ((PlaylistViewHolder) holder).itemView.findViewById(R.id.myPlayListTxt);
            countText = ((PlaylistViewHolder) holder).itemView.findViewById(R.id.totMylistSong);

            // each entry is "name,songCount"
            String[] playlist = playlists.get(position).split(",");
            // For "Road trip,12" this shows "Road trip" and "12 songs"; a name that contains a
            // comma would split into more fields and shift the count.
            titleText.setText(playlist[0]);
            countText.setText(playlist[1] + " songs");

            itemLayout.setOnClickListener(new AddCheckedSongsListener(this, position));
        }

        @Override
        public int getItemCount() {
            return playlists.size();
        }

        public class PlaylistViewHolder extends RecyclerView.ViewHolder {
            public PlaylistViewHolder(View view) {
                super(view);
            }
        }
    }

}
