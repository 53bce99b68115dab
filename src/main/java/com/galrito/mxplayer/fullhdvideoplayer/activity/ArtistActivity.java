/*
 * Shows one artist's tracks or albums from the device media store and lets the user shuffle-play,
 * multi-select, add selected tracks to the playlist database, or delete them. onCreate reads the
 * artist id, name and counts from the launching intent, wires every click listener, and ends by
 * calling loadSongs, which fills songList and the RecyclerView. loadAlbums replaces that same
 * songList field with album rows, so songList always holds whatever the visible tab shows. Edit
 * mode swaps in a SongAdapter built with selectionHandler, which reports selection counts back
 * through Message fields; cancel, add and delete completion each restore the normal header and a
 * non-edit adapter. DeleteSongTask removes one file, its media-store row and its database entries,
 * then sets refresh flags on the library screens, while the ad code loads either a Facebook native
 * banner or a Google unified native ad into the bottom container.
 */
package com.galrito.mxplayer.fullhdvideoplayer.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.f.b.b.e.a.PrefManager;
import app.library.adapter.ArtistAlbumAdapter;
import app.library.adapter.SongAdapter;
import app.files.InterstitialAdHelper;
import app.ui.listeners.ArtistBannerAdListener;
import app.ui.listeners.DismissDialogListener;
import app.ui.listeners.DeleteSongsListener;
import app.video.menu.AlbumsFragment;
import app.video.menu.ArtistsFragment;
import app.video.menu.LibraryFragment;
import app.video.menu.SongsFragment;
import app.media.model.SongItem;
import app.playlist.storage.PlaylistDatabase;
import app.playlist.storage.DurationFormat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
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
import java.util.Collections;
import java.util.List;

public class ArtistActivity extends AppCompatActivity {

    /**
     * Receives selection updates from the adapter: arg2 becomes the delete count and arg1 of 100
     * or 200 sets or clears allSelected. It is passed to every SongAdapter built here except the
     * one from loadSongs, which gets null.
     */
    public Handler selectionHandler;

    public ImageView artistImage, backArrow, playingIcon;
    public RecyclerView recyclerView;
    public SongAdapter songAdapter;
    /**
     * Backing list for whichever tab is visible: loadSongs fills it with track items and
     * loadAlbums replaces it with album items, and the selection, shuffle and playlist handlers
     * read whatever it currently holds.
     */
    public ArrayList<SongItem> songList;
    public TextView headerView, nameView, songCountView, albumCountView, allView, cancelView, songsTab, albumsTab, editView, addRecentView, deleteView;
    public RelativeLayout shuffleEditLayout, blurTitleLayout;
    public LinearLayout shuffleLayout;
    public LinearLayout bottomLayout;

    /**
     * The name and both counts arrive as intent extras. The name is also the filter value for both
     * media-store queries, and the counts are shown as received rather than recomputed from the
     * query results.
     */
    public String artistName, songCount, songLabel, albumLabel, albumCount;
    /**
     * Defaults to 0 when the extra is absent; it is used only to build the album-art URI for the
     * header image.
     */
    public int artistId;

    /**
     * Playlist and favorites storage, used by the add-to-list and delete paths.
     */
    public PlaylistDatabase dbHelper;


    /**
     * True while every row is selected in edit mode. It decides whether the All/None toggle
     * selects or clears, and it is reset to false on every way out of edit mode.
     */
    public boolean allSelected = false;


    /////////////////// ads ///////////////////////
    public FrameLayout googleAdContainer, bottomAdContainer;
    public LinearLayout bannerLayout;
    public NativeAdLayout fbAdLayout;
    /**
     * Created only when ads are enabled, the device is online and a placement id is set; its
     * ArtistBannerAdListener is built with this activity.
     */
    public NativeBannerAd fbBannerAd;

    // status text view
    public TextView adBannerText;





    /**
     * Deletes one audio file in the background behind a non-cancelable progress dialog, then on
     * the UI thread reports the outcome, flags the library screens for reload and leaves edit
     * mode.
     */
    @SuppressLint("StaticFieldLeak")
    public class DeleteSongTask extends AsyncTask<String, Void, String> {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Non-cancelable, so the user cannot interact with the list until onPostExecute
            // dismisses it.
            progressDialog = new ProgressDialog(ArtistActivity.this);
            progressDialog.setTitle("Please wait");
            progressDialog.setMessage("Deleting song...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... fullPath) {
            // Only the first path is deleted, so each task handles exactly one song.

            File delFile = new File(fullPath[0]);
            // A file that can't be deleted keeps its row and entries.
            if (!delFile.delete()) {
                return null;
            }

            // Removes the media-store row whose DATA column equals the path, so later loadSongs
            // queries no longer return that file.
            getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.MediaColumns.DATA + "=?", new String[]{fullPath[0]});

            // Also drops the path from the stored playlist and favorites, so those lists no longer
            // reference a file that is gone.
            dbHelper.removeFromPlaylist(fullPath[0]);
            dbHelper.removeFavorite(fullPath[0], "com.galrito.mxplayer.fullhdvideoplayer");

            // arg1 100 with the path as obj notifies the songs screen's handler. This runs on the
            // background thread, and Handler.sendMessage queues the message for the handler's own
            // thread.
            Message songRemoveMessage = new Message();
            songRemoveMessage.arg1 = 100;
            songRemoveMessage.obj = fullPath[0];
            SongsFragment.songRemovedHandler.sendMessage(songRemoveMessage);
            return fullPath[0];
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // A null result means File.delete failed in doInBackground; any non-null path counts
            // as success.
            Toast.makeText(ArtistActivity.this, result == null ? "Delete Failed, Please try again..!" : "Delete Successfully..!", Toast.LENGTH_SHORT).show();


            allSelected = false;



            // These static flags tell the other library screens to reload their lists the next
            // time they check them, since their cached data may still include the deleted song.
            DurationFormat.musicListNeedsRefresh=true;
            LibraryFragment.needsRefresh = true;
            AlbumsFragment.refreshNeeded = true;
            SongsFragment.needsRefresh = true;
            ArtistsFragment.needsRefresh =true;

            // Restores the normal header with the same steps the cancel handler uses.
            allView.setText("All");
            allView.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            playingIcon.setVisibility(View.VISIBLE);
            backArrow.setVisibility(View.VISIBLE);
            blurTitleLayout.setVisibility(View.GONE);
            shuffleLayout.setEnabled(true);
            editView.setEnabled(true);
            // An empty list closes the activity; the statements after this check still run on the
            // finishing activity.
            if (songList.size() == 0) {
                finish();
            }
            for (int i = 0; i < songList.size(); i++) {
                songList.get(i).selected = false;
            }
            // A fresh non-edit adapter drops the checkboxes shown by the edit-mode adapter; it
            // still carries selectionHandler.
            songAdapter = new SongAdapter(ArtistActivity.this, songList, false, selectionHandler);
            recyclerView.setAdapter(songAdapter);
        }
    }




    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artist);




        ////////////////////////////////////////////  ads  ////////////////////////////////////
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Logs stack frames 2 through 4 under a debug tag; nothing else reads them.
        for (int i = 2; i < 5; ++i) {
            Log.d(">>>>>>>>>>>....thread..", i + " : " + stackTrace[i].toString());
        }

        googleAdContainer = findViewById(R.id.google_native_banner);
        fbAdLayout = findViewById(R.id.fb_native_banner);

        //  text
        adBannerText = findViewById(R.id.ad_banner_txt);
        bottomAdContainer = findViewById(R.id.bottom);


        // With ads enabled, only the Facebook banner is attempted, and only when online. With ads
        // disabled, the Google native ad is loaded instead if a unit id is set.
        if (InterstitialAdHelper.adEnabled) {
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            boolean isConnected = false;

            // getActiveNetworkInfo returns null when no network is active, so null counts as
            // offline. Any exception also leaves isConnected false and is only logged.
            try {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                isConnected = networkInfo != null &&
                        networkInfo.isAvailable() &&
                        networkInfo.isConnected();
            } catch (Exception e) {
                Log.e("Connectivity Exception", e.getMessage());
            }


            if (isConnected) {

                //  fb ads code

                if (InterstitialAdHelper.fbNativeBannerPlacementId!=null){
                    fbBannerAd = new NativeBannerAd(this, InterstitialAdHelper.fbNativeBannerPlacementId);
                    Log.e("kkk....", "..............nativeBannerAd............" + fbBannerAd);
                    NativeAdListener nativeAdListener = new ArtistBannerAdListener(this);
                    fbBannerAd.setAdListener(nativeAdListener);
                    fbBannerAd.loadAd();
                }

            } else {
                // Offline, the whole bottom ad area is hidden so no empty slot remains.
                bottomAdContainer.setVisibility(View.GONE);
            }

        } else {

            if (InterstitialAdHelper.smallNativeAdUnitId != null) {
                loadGoogleAd();
            }
        }





        /////////////////////////////////// end of ads ///////////////////////////////

        artistId = getIntent().getIntExtra("ArtistIdTag", 0);
        artistName = getIntent().getStringExtra("ArtistNameTag");
        songCount = getIntent().getStringExtra("ArtistSongSizeTag");
        albumCount = getIntent().getStringExtra("ArtistAlbumSizeTag");

        dbHelper = new PlaylistDatabase(this);

        backArrow = findViewById(R.id.backArrow);
        artistImage = findViewById(R.id.artistDetailsImage);
        headerView = findViewById(R.id.artistDetailsHeader);
        nameView = findViewById(R.id.artistDetailsName);
        songCountView = findViewById(R.id.artistDetailsArtist);
        albumCountView = findViewById(R.id.artistDetailsTotSong);
        allView = findViewById(R.id.allTxt);
        cancelView = findViewById(R.id.cancelTxt);
        songsTab = findViewById(R.id.songsTxt);
        albumsTab = findViewById(R.id.albumsTxt);
        editView = findViewById(R.id.editTxt);
        addRecentView = findViewById(R.id.addRecentListClick);
        deleteView = findViewById(R.id.deleteSongClick);
        shuffleEditLayout = findViewById(R.id.shuffleEditLayout);
        shuffleLayout = findViewById(R.id.shuffleLayout);
        bottomLayout = findViewById(R.id.bottomLayout);
        blurTitleLayout = findViewById(R.id.blurTitleHeader);
        recyclerView = findViewById(R.id.artistDetailsRecyclerView);
        // A RecyclerView needs a layout manager before any adapter is set, or it lays out no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        playingIcon = findViewById(R.id.isPlaying);
        // The now-playing icon shows only when a current play path is stored.
        if (!PrefManager.getString(this, "CurrentPlaySongPath").equals("")) {
            playingIcon.setVisibility(View.VISIBLE);
        }else playingIcon.setVisibility(View.GONE);

        playingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the player at the index of the currently stored path within the service's
                // playlist, which is copied into songList first. If no entry matches, the
                // click does nothing.
                for (int i = 0; i < MusicMyNotificationService.playQueue.size(); i++) {
                    if (PrefManager.getString(ArtistActivity.this, "CurrentPlaySongPath")
                            .equals(MusicMyNotificationService.playQueue.get(i).path)) {
                        MusicMyNotificationService.songList = new ArrayList<>();
                        MusicMyNotificationService.songList.addAll(MusicMyNotificationService.playQueue);
                        Intent intent = new Intent(ArtistActivity.this, SongPlayActivity.class)
                                .putExtra("CurrentPosition", i);
                        startActivity(intent);
                        break;
                    }
                }
            }
        });

        Glide.with(this).load(Uri.parse("content://media/external/audio/albumart/" + artistId))
                .apply(new RequestOptions().placeholder(R.drawable.ic_default_image))
                .into(artistImage);

        headerView.setText(artistName);
        nameView.setText(artistName);

        // The label is singular only for exactly "1": "1" gives "1 Song", while "0" or "12" give
        // "0 Songs" or "12 Songs". The album label follows the same rule.
        if (songCount.equals("1")) songLabel = " Song";
        else songLabel = " Songs";
        if (albumCount.equals("1")) albumLabel = " Album";
        else albumLabel = " Albums";

        songCountView.setText(songCount + songLabel);
        albumCountView.setText(albumCount + albumLabel);

        // The callback runs on the main thread because the handler is created there, so it may
        // touch views directly.
        selectionHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Every message updates the delete count from arg2. arg1 of 100 means all rows are
                // now selected, 200 means not all, and any other value leaves the toggle
                // unchanged.
                deleteView.setText("Delete (" + msg.arg2 + ")");
                if (msg.arg1 == 100) {
                    allSelected = true;
                    allView.setText("None");
                } else if (msg.arg1 == 200) {
                    allSelected = false;
                    allView.setText("All");
                }
                // Returning false lets the Handler also call its own handleMessage, which does
                // nothing in a plain Handler.
                return false;
            }
        });

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        shuffleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies songList rather than sharing it, so shuffling does not reorder this
                // screen's list; playback starts at index 0 of the shuffled copy.
                if (songList.size() > 0) {
                    MusicMyNotificationService.songList = new ArrayList<>();
                    MusicMyNotificationService.songList.addAll(songList);
                    Collections.shuffle(MusicMyNotificationService.songList);
                    Intent intent = new Intent(ArtistActivity.this, SongPlayActivity.class)
                            .putExtra("CurrentPosition", 0);
                    startActivity(intent);
                } else {
                    Snackbar.make(editView, "No song", Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        // Each click reloads tracks from the media store, which replaces songList and any album
        // adapter.
        songsTab.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"ResourceAsColor", "SetTextI18n"})
            @Override
            public void onClick(View v) {
                songsTab.setBackground(getResources().getDrawable(R.drawable.bg_song_sf));
                albumsTab.setBackground(getResources().getDrawable(R.drawable.unselect_bg));
                albumsTab.setTextColor(getResources().getColor(R.color.white));

                // A visible shuffle/edit bar also marks the songs tab as active; the cancel
                // handler checks this visibility.
                shuffleEditLayout.setVisibility(View.VISIBLE);
                loadSongs();
            }
        });

        albumsTab.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                songsTab.setTextColor(getResources().getColor(R.color.white));
                songsTab.setBackground(getResources().getDrawable(R.drawable.unselect_bg));
                albumsTab.setBackground(getResources().getDrawable(R.drawable.bg_song_sf));

                // Hiding the shuffle/edit bar keeps edit and shuffle unreachable on the albums
                // tab, and serves as the tab marker that cancel reads.
                shuffleEditLayout.setVisibility(View.GONE);
                loadAlbums(ArtistActivity.this);
            }
        });

        editView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // Edit mode needs at least one row. It disables shuffle and edit, hides
                // navigation, shows All, Cancel and the bottom action bar, and rebuilds the
                // adapter in selection mode with selectionHandler so it can report counts.
                if (songList.size() > 0) {
                    blurTitleLayout.setVisibility(View.VISIBLE);
                    deleteView.setText("Delete (0)");
                    shuffleLayout.setEnabled(false);
                    editView.setEnabled(false);
                    backArrow.setVisibility(View.GONE);
                    playingIcon.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    allView.setVisibility(View.VISIBLE);
                    cancelView.setVisibility(View.VISIBLE);
                    songAdapter = new SongAdapter(ArtistActivity.this, songList, true, selectionHandler);
                    recyclerView.setAdapter(songAdapter);
                } else {
                    Snackbar.make(backArrow, "No song", Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        allView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // Toggles every row and redraws each one. For example, with 5 rows, selecting all
                // shows "Delete (5)" and flips the label to None; a second click clears them and
                // shows "Delete (0)".
                if (allSelected) {
                    allSelected = false;
                    allView.setText("All");
                    for (int i = 0; i < songList.size(); i++) {
                        songList.get(i).selected = allSelected;
                        songAdapter.notifyItemChanged(i);
                    }
                    deleteView.setText("Delete (0)");
                } else {
                    allSelected = true;
                    allView.setText("None");
                    for (int i = 0; i < songList.size(); i++) {
                        songList.get(i).selected = allSelected;
                        songAdapter.notifyItemChanged(i);
                    }
                    deleteView.setText("Delete (" + songList.size() + ")");
                }
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // Leaves edit mode: clears the flag and every row's selection, restores
                // navigation, and rebuilds a non-edit adapter over songList.
                allSelected = false;
                allView.setText("All");
                allView.setVisibility(View.GONE);
                cancelView.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                playingIcon.setVisibility(View.VISIBLE);
                backArrow.setVisibility(View.VISIBLE);
                blurTitleLayout.setVisibility(View.GONE);
                shuffleLayout.setEnabled(true);
                editView.setEnabled(true);
                for (int i = 0; i < songList.size(); i++) {
                    songList.get(i).selected = false;
                }
                // A non-edit adapter replaces the edit-mode one so the checkboxes disappear.
                songAdapter = new SongAdapter(ArtistActivity.this, songList, false, selectionHandler);
                recyclerView.setAdapter(songAdapter);

                Log.e("kkk...", ".........shuffleEditLayout.getVisibility()l....."+shuffleEditLayout.getVisibility());

                // the albums tab hides the shuffle/edit bar, so reload albums there
                if(shuffleEditLayout.getVisibility()==View.GONE){


                    loadAlbums(ArtistActivity.this);

                    Log.e("kkk...", "..........shuffleEditLayout....cancel.....");
                }

            }
        });

        addRecentView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // Each selected row is added to the playlist database one at a time, in list
                // order. With no selection nothing is added, but the success snackbar still shows.
                for (int i = 0; i < songList.size(); i++) {
                    if (songList.get(i).selected) {
                        String title = songList.get(i).title;
                        String path = songList.get(i).path;
                        String artistName = songList.get(i).artist;
                        String albumName = songList.get(i).album;
                        int albumId = songList.get(i).albumId;
                        dbHelper.addToPlaylist(title, path, artistName, albumName, albumId);
                    }
                }
                for (int i = 0; i < songList.size(); i++) {
                    songList.get(i).selected = false;
                }
                Snackbar.make(deleteView, "Added Successfully", Snackbar.LENGTH_SHORT).show();



                // Then leaves edit mode with the same steps as cancel, minus the album reload.
                allSelected = false;
                allView.setText("All");
                allView.setVisibility(View.GONE);
                cancelView.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                playingIcon.setVisibility(View.VISIBLE);
                backArrow.setVisibility(View.VISIBLE);
                blurTitleLayout.setVisibility(View.GONE);
                shuffleLayout.setEnabled(true);
                editView.setEnabled(true);
                for (int i = 0; i < songList.size(); i++) {
                    songList.get(i).selected = false;
                }
                songAdapter = new SongAdapter(ArtistActivity.this, songList, false, selectionHandler);
                recyclerView.setAdapter(songAdapter);
            }
        });

        // Deletion is confirmed in a dialog before anything is removed.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(ArtistActivity.this);
            }
        });

        loadSongs();
    }

    /**
     * Queries the external audio table for rows whose ARTIST equals artistName, keeps only entries
     * whose DATA path exists as a regular file, and shows them in a non-edit adapter with no
     * handler.
     */
    public final void loadSongs() {
        songList = new ArrayList<>();
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null, MediaStore.Audio.Media.ARTIST + " = ?", new String[]{artistName}, null);
        // A null or empty cursor leaves songList empty, so the adapter shows no rows.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                String mediaPath = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));

                SongItem songItem = new SongItem();
                songItem.title = title;
                songItem.album = album;
                songItem.artist = artist;
                songItem.path = mediaPath;
                songItem.albumId = id;
                // Rows whose file is gone or whose path is a directory are skipped, so the list
                // can be shorter than the song count passed in the intent.
                if (new File(mediaPath).exists()) {
                    if (new File(mediaPath).isFile()) {
                        songList.add(songItem);
                    }
                }
            } while (cursor.moveToNext());
            cursor.close();
        }
        // No selection handler is passed here, unlike the adapters built around edit mode.
        songAdapter = new SongAdapter(this, songList, false, null);
        recyclerView.setAdapter(songAdapter);
    }

    /**
     * Static but bound to the given activity: replaces its songList with one item per album of the
     * artist, holding album name, artist and song count, and shows them through
     * ArtistAlbumAdapter.
     */
    public static void loadAlbums(ArtistActivity activity) {
        activity.songList = new ArrayList<>();
        ContentResolver cr = activity.getContentResolver();
        Cursor cursor = cr.query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, null,
                MediaStore.Audio.Albums.ARTIST + " = ?", new String[]{activity.artistName}, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM));
                String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.ARTIST));
                String songCount = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.NUMBER_OF_SONGS));

                // For each album, a second query over tracks with that album name reads an
                // ALBUM_ID. It matches by name only, so the first matching track decides the id,
                // and when no track row matches, albumId is left unset.
                Cursor cursor1 = cr.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                        MediaStore.Audio.Media.ALBUM + " = ?", new String[]{album}, null);
                SongItem albumGridItem = new SongItem();
                if (cursor1 != null && cursor1.moveToFirst()) {
                    albumGridItem.albumId = cursor1.getInt(cursor1.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                }
                // The inner cursor is closed on every iteration whether or not it had rows.
                if (cursor1 != null) {
                    cursor1.close();
                }
                albumGridItem.albumName = album;
                albumGridItem.artistName = artist;
                albumGridItem.songCount = songCount;
                activity.songList.add(albumGridItem);
            } while (cursor.moveToNext());
            cursor.close();
        }
        // Its items come from the shared songList field, the same list that the edit-mode handlers
        // read.
        ArtistAlbumAdapter artistAlbumAdapter = new ArtistAlbumAdapter(activity, activity.songList);
        activity.recyclerView.setAdapter(artistAlbumAdapter);
    }

    /**
     * Shows the confirmation dialog; the Cancel and Delete buttons get DismissDialogListener and
     * DeleteSongsListener, each built with this activity and the dialog.
     */
    public static void showDeleteDialog(final ArtistActivity context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_delete);
        TextView songNameText = dialog.findViewById(R.id.deleteSongName);
        songNameText.setText("Are you sure you want to delete ?");

        TextView cancel = dialog.findViewById(R.id.deleteCancel);
        cancel.setOnClickListener(new DismissDialogListener(context, dialog));
        TextView delete = dialog.findViewById(R.id.deleteConfirm);
        delete.setOnClickListener(new DeleteSongsListener(context, dialog));
        dialog.show();
    }


    ////////////////////   Ads  ///////////////////////////

    // google ad
    public void loadGoogleAd() {
        // Builds an AdLoader for the small native unit. On load, the ad is bound into a freshly
        // inflated view that replaces the container's contents and hides the status text; on
        // failure, the bottom ad area is hidden.
        final AdLoader.Builder builder = new AdLoader.Builder(ArtistActivity.this, InterstitialAdHelper.smallNativeAdUnitId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                Log.e("kkk...", "ArtistActivity native banner google onUnifiedNativeAdLoaded::: ");
                // Show the ad.

                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.google_native_ad, null);
                populateAdView(unifiedNativeAd, adView);
                adBannerText.setVisibility(View.GONE);
                // Clearing first means a repeated load replaces the previous ad view instead of
                // stacking a second one.
                googleAdContainer.removeAllViews();
                googleAdContainer.addView(adView);
            }
        });

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("kkk...", "ArtistActivity native banner google onAdFailedToLoad::: ");
                bottomAdContainer.setVisibility(View.GONE);
            }
        };

        // The listener must be attached before build(), since the built AdLoader is what loadAd
        // starts.
        AdLoader adLoader = builder.withAdListener(adListener).build();

        // Start loading ads here...
        adLoader.loadAd(new AdRequest.Builder().build());

    }


    //    google ad
    public static void populateAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {

        // Registers the layout's headline, image, body, call-to-action and icon views with the ad
        // view, fills them from the ad, then attaches the ad; setNativeAd goes last so the SDK
        // sees the finished view.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
        adView.setImageView(adView.findViewById(R.id.appinstall_image));

        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));

        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());


        ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());


        // A missing icon is made INVISIBLE rather than GONE, so the layout keeps the icon's space.
        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Only the first image is shown; an empty list leaves the image view as inflated.
        List<NativeAd.Image> images = unifiedNativeAd.getImages();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }


        adView.setNativeAd(unifiedNativeAd);
    }


}
