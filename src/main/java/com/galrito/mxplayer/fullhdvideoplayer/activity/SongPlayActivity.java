/*
 * Runs the music player screen on top of MusicMyNotificationService's static MediaPlayer and song
 * list, with DurationFormat.currentSongIndex as the shared position in that list. onCreate stops
 * NotificationService's player, wires the controls and calls loadSong. loadSong reads the song at
 * the index, sets the favorite icon from the database, shows the artwork and a blurred copy of it,
 * then either resumes the saved path and position or prepares a fresh player and starts the
 * notification service. refreshProgress reposts itself every second on the activity's handler to
 * save the position and move the seek bar. The completion listeners and refreshProgress pick the
 * next index from the saved "Shuffle" mode: 0 repeats all in title order, 1 repeats the current
 * song and 2 plays in shuffled order.
 */
package com.galrito.mxplayer.fullhdvideoplayer.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.f.b.b.e.a.PrefManager;
import app.ui.listeners.SongDeleteListener;
import app.ui.listeners.SongPlaySheetDismissListener;
import app.ui.listeners.SongPlaylistCreateListener;
import app.ui.listeners.FavoriteClickListener;
import app.ui.listeners.SongSheetDismissListener;
import app.ui.listeners.PlaylistItemBinder;
import app.ui.listeners.SongItemBinder;
import app.ui.listeners.DismissClickListener;
import app.video.menu.SongsFragment;
import app.media.model.SongItem;
import app.playlist.storage.PlaylistDatabase;
import app.playlist.storage.DurationFormat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.service.MusicMyNotificationService;
import com.galrito.mxplayer.fullhdvideoplayer.service.NotificationService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

@SuppressLint({"SetTextI18n", "NewApi"})
public class SongPlayActivity extends AppCompatActivity {
    // View references, all looked up in onCreate before the first loadSong call, which reads
    // several of them.
    public ImageView backButton;
    public ImageView backgroundImage;
    public ImageView equalizerButton;
    public ImageView songImage;
    public ImageView shuffleButton;
    public ImageView previousButton;
    public ImageView playButton;
    public ImageView nextButton;
    public ImageView playListButton;
    public ImageView favoriteButton;
    public ImageView deleteButton;
    public ImageView shareButton;
    public ImageView appPlayListButton;
    public TextView titleText;
    public TextView artistText;
    public TextView startDurationText;
    public TextView endDurationText;
    public SeekBar seekBar;
    // Set to this same instance in onCreate and used as the Context for preferences, dialogs,
    // Glide and the database.
    public Activity activity;
    // Created in onCreate. loadSong queries its favorite table and records each freshly prepared
    // song through it, and the favorite button adds and removes rows.
    public PlaylistDatabase playlistDatabase;

    // Static and replaced on every onCreate, so other code reaches the most recent player screen.
    // Messages are ignored once that screen is finishing.
    public static Handler messageHandler;
    // Carries the one-second refreshProgress runnables. Removing its callbacks stops the progress
    // updates, and loadSong swaps in a new instance after clearing the old one.
    public Handler handler = new Handler();

    // Forwards to the dispatcher, so registered back callbacks run before the default finish.
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    // The views must be found before loadSong, and completionListener is only built after it, so
    // the first loadSong registers a null listener that the last step of this method replaces.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_player);
        // Debug logging of stack frames 2 to 4. The loop reads three fixed indexes, so the stack
        // must hold at least five frames.
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            Log.d(">>>>>>>>>>>....thread..", i + " : " + stackTraceElements[i].toString());
        }
        MyApplication.analytics.logEvent("oncreate_music_play_act", MyApplication.analyticsBundle);
        Log.d(">>>>ee--", " oncreate_music_play_act ");
        // Pauses NotificationService's separate player if it is playing and stops that service, so
        // this screen's player is the one left running.
        if (NotificationService.mediaPlayer != null) {
            Log.e("kkk...", "..............fgfgfgfgfgfgfgfgfgfgfgfgfg..........");
            if (NotificationService.mediaPlayer.isPlaying()) {
                NotificationService.mediaPlayer.pause();
            }
            Intent intent = new Intent(this, NotificationService.class);
            stopService(intent);
        }
        // arg1 100 only refreshes the play or pause icon from the player's state. Any other value
        // is taken as a list index, so arg1 3 sets currentSongIndex to 3 and loads that song. The
        // handler consumes nothing, since each branch returns false.
        messageHandler = new Handler(msg -> {
            if (isFinishing()) {
                return false;
            }
            switch (msg.arg1) {
                case 100:
                    if (MusicMyNotificationService.mediaPlayer.isPlaying()) {
                        playButton.setImageResource(R.drawable.play_pause_normal);
                        return false;
                    } else {
                        playButton.setImageResource(R.drawable.play_play_normal);
                        return false;
                    }
                default:
                    DurationFormat.currentSongIndex = msg.arg1;
                    loadSong();
                    return false;
            }
        });
        activity = SongPlayActivity.this;
        playlistDatabase = new PlaylistDatabase(activity);
        // The starting index comes from the "CurrentPosition" extra and falls back to 0 when the
        // extra is absent.
        DurationFormat.currentSongIndex = getIntent().getIntExtra("CurrentPosition", 0);
        backButton = findViewById(R.id.backArrow);
        backgroundImage = findViewById(R.id.backgroundImage);
        equalizerButton = findViewById(R.id.equalizerImage);
        songImage = findViewById(R.id.songImage);
        shuffleButton = findViewById(R.id.shuffleClick);
        previousButton = findViewById(R.id.preClick);
        playButton = findViewById(R.id.playClick);
        nextButton = findViewById(R.id.nextClick);
        playListButton = findViewById(R.id.playListClick);
        favoriteButton = findViewById(R.id.favoriteClick);
        deleteButton = findViewById(R.id.deleteClick);
        shareButton = findViewById(R.id.shareClick);
        appPlayListButton = findViewById(R.id.appPlayListClick);
        titleText = findViewById(R.id.playTitle);
        artistText = findViewById(R.id.playArtists);
        // Selected TextViews are the ones a marquee ellipsize in the layout scrolls, which keeps
        // long titles and artists readable.
        titleText.setSelected(true);
        artistText.setSelected(true);
        startDurationText = findViewById(R.id.startDuration);
        endDurationText = findViewById(R.id.endDuration);
        seekBar = findViewById(R.id.seekBar);
        // loadSong runs first. The shuffle icon and list order below then follow the saved mode.
        loadSong();
        {
            Log.e("kkk...", "...PrefManager.getValueInt(this.activity, PrefManager.Shuffle)...." + PrefManager.getInt(activity, "Shuffle"));
            // Only the icon and list order are restored here. Mode 2 reshuffles the list after
            // loadSong has already loaded the song at currentSongIndex, so the number keeps
            // pointing at a position and not at that song.
            if (PrefManager.getInt(activity, "Shuffle") == 1) {
                shuffleButton.setImageResource(R.drawable.ic_mp_repeat_once_normal);
            } else if (PrefManager.getInt(activity, "Shuffle") == 2) {
                shuffleButton.setImageResource(R.drawable.ic_mp_shuffle_on_normal);
                Collections.shuffle(MusicMyNotificationService.songList);
            } else {
                shuffleButton.setImageResource(R.drawable.ic_mp_repeat_all_normal);
            }
        }
        backButton.setOnClickListener(view -> onBackPressed());
        equalizerButton.setOnClickListener(view -> startActivity(new Intent(activity, EqualizerActivity.class)));
        // Each tap cycles the mode 1 to 2 to 0 to 1. Any value other than 1 or 2 counts as 0 and
        // moves to 1. Turning shuffle on reorders the shared list in place.
        shuffleButton.setOnClickListener(view -> {
            if (PrefManager.getInt(activity, "Shuffle") == 1) {
                PrefManager.putInt(activity, "Shuffle", 2);
                shuffleButton.setImageResource(R.drawable.ic_mp_shuffle_on_normal);
                Snackbar.make(shuffleButton, "Shuffle on", Snackbar.LENGTH_SHORT).show();
                Collections.shuffle(MusicMyNotificationService.songList);
            } else if (PrefManager.getInt(activity, "Shuffle") == 2) {
                PrefManager.putInt(activity, "Shuffle", 0);
                shuffleButton.setImageResource(R.drawable.ic_mp_repeat_all_normal);
                Snackbar.make(shuffleButton, "Repeat all song", Snackbar.LENGTH_SHORT).show();
                // Leaving shuffle sorts by title. currentSongIndex is not adjusted, so it keeps its
                // position rather than its song.
                Collections.sort(MusicMyNotificationService.songList, (o1, o2) -> o1.title.compareTo(o2.title));
            } else {
                PrefManager.putInt(activity, "Shuffle", 1);
                shuffleButton.setImageResource(R.drawable.ic_mp_repeat_once_normal);
                Snackbar.make(shuffleButton, "Repeat current song", Snackbar.LENGTH_SHORT).show();
            }
        });
        // Steps back with wrap-around. With 5 songs, index 0 becomes 5 and then 4, the last song,
        // and index 3 becomes 2.
        previousButton.setOnClickListener(view -> {
            if (DurationFormat.currentSongIndex == 0) {
                DurationFormat.currentSongIndex = MusicMyNotificationService.songList.size();
            }
            DurationFormat.currentSongIndex = DurationFormat.currentSongIndex - 1;
            loadSong();
        });
        // Delegates to the static toggle, which also starts or cancels the notification and the
        // progress updates.
        playButton.setOnClickListener(view -> togglePlayPause(SongPlayActivity.this));
        // Steps forward with wrap-around. With 5 songs, index 4 becomes -1 and then 0, and index 1
        // becomes 2.
        nextButton.setOnClickListener(view -> {
            if (MusicMyNotificationService.songList.size() - 1 == DurationFormat.currentSongIndex) {
                DurationFormat.currentSongIndex = -1;
            }
            DurationFormat.currentSongIndex = DurationFormat.currentSongIndex + 1;
            loadSong();
        });
        playListButton.setOnClickListener(view -> showPlaylistSheet(SongPlayActivity.this));
        // isFavorite starts from loadSong's database lookup and is flipped here, so the icon and
        // the table move together while the screen is open.
        favoriteButton.setOnClickListener(view -> {
            if (isFavorite) {
                isFavorite = false;
                favoriteButton.setImageResource(R.drawable.remove_favorite_black_normal);
                // Removes by path under the "favorite" list name. Only this branch sets
                // DurationFormat.musicListNeedsRefresh.
                playlistDatabase.removeFavorite(songPath, "favorite");
                Snackbar.make(deleteButton, "Remove favorite list", Snackbar.LENGTH_SHORT).show();
                DurationFormat.musicListNeedsRefresh = true;
            } else {
                isFavorite = true;
                favoriteButton.setImageResource(R.drawable.list_browser_favorite);
                // All from the song that loadSong loaded: a shuffle or sort since then moves other
                // songs to currentSongIndex.
                playlistDatabase.addFavorite(songTitle, songPath, playingSong.artist, playingSong.album, playingSong.albumId, "favorite");
                Snackbar.make(deleteButton, "Added favorite list", Snackbar.LENGTH_SHORT).show();
            }
        });
        deleteButton.setOnClickListener(view -> showDeleteDialog(SongPlayActivity.this));
        // Shares the file through this app's FileProvider authority. songPath is the path loadSong
        // restored, so the content URI points at the file actually playing.
        shareButton.setOnClickListener(view -> {
            Uri songUri = FileProvider.getUriForFile(activity, "com.galrito.mxplayer.fullhdvideoplayer.fileprovider", new File(songPath));
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("audio/*");
            intent.putExtra(Intent.EXTRA_STREAM, songUri);
            intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name));
            SongPlayActivity.this.startActivity(Intent.createChooser(intent, "Share Song"));
        });
        appPlayListButton.setOnClickListener(view -> showAddPlaylistDialog(SongPlayActivity.this));
        // Progress is in milliseconds because loadSong sets the bar's maximum to the player's
        // duration.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("kkk...", "..............onProgressChanged.......");
                // MediaPlayer listeners stay on the instance they were set on. This re-registers
                // the same completion rules on the current player whenever progress changes while
                // it is not playing.
                if (!MusicMyNotificationService.mediaPlayer.isPlaying()) {
                    Log.e("kkk...", "......11........onProgressChanged.......");
                    MusicMyNotificationService.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            Log.e("kkk...", "...........ss...onCompletion.......");
                            // A saved position of 0 makes the next loadSong on the same path start
                            // from the beginning and start playback, instead of resuming paused at
                            // the end.
                            PrefManager.putLong(activity, "CurrentPlaySongDuration", 0L);
                            // Mode 0 advances with wrap-around and then sorts by title. The index
                            // is moved before the sort, so it names a position in the sorted list.
                            // After a shuffle, the next song is whatever title sorts into that
                            // slot.
                            if (PrefManager.getInt(activity, "Shuffle") == 0) {
                                Log.e("kkk...", "..............0.......");
                                if (MusicMyNotificationService.songList.size() - 1 == DurationFormat.currentSongIndex) {
                                    DurationFormat.currentSongIndex = -1;
                                }
                                DurationFormat.currentSongIndex = DurationFormat.currentSongIndex + 1;
                                Collections.sort(MusicMyNotificationService.songList, new Comparator<SongItem>() {
                                    @Override
                                    public int compare(SongItem o1, SongItem o2) {
                                        return o1.title.compareTo(o2.title);
                                    }
                                });
                                loadSong();
                            } else if (PrefManager.getInt(activity, "Shuffle") == 1) {
                                Log.e("kkk...", "..............1.......");
                                // The finished player is no longer playing, so the toggle takes
                                // its start branch. MediaPlayer.start after completion restarts
                                // from the beginning, which repeats the song.
                                togglePlayPause(SongPlayActivity.this);
                            } else if (PrefManager.getInt(SongPlayActivity.this, "Shuffle") == 2) {
                                Log.e("kkk...", "..............2.......");
                                if (MusicMyNotificationService.songList.size() - 1 == DurationFormat.currentSongIndex) {
                                    DurationFormat.currentSongIndex = -1;
                                }
                                DurationFormat.currentSongIndex = DurationFormat.currentSongIndex + 1;
                                loadSong();
                            }
                        }
                    });
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.e("kkk...", "..............onStartTrackingTouch.......");
            }

            // Seeks only when the drag ends, so dragging does not issue a seek for every progress
            // change. The same progress value is written back to the activity's bar.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("kkk...", "..............onStopTrackingTouch.......");
                SongPlayActivity.this.seekBar.setProgress(seekBar.getProgress());
                MusicMyNotificationService.mediaPlayer.seekTo(seekBar.getProgress());
            }
        });
        // Set here on the player that is current at this point; loadSong sets it on every later
        // player.
        completionListener = mediaPlayer -> {
            Log.e("kkk...", "..............ggg......." + PrefManager.getInt(SongPlayActivity.this, "Shuffle"));
            Log.e("kkk...", "..............onCompletion.......");
            PrefManager.putLong(activity, "CurrentPlaySongDuration", 0L);
            if (PrefManager.getInt(activity, "Shuffle") == 0) {
                Log.e("kkk...", "..............0.......");
                if (MusicMyNotificationService.songList.size() - 1 == DurationFormat.currentSongIndex) {
                    DurationFormat.currentSongIndex = -1;
                }
                DurationFormat.currentSongIndex = DurationFormat.currentSongIndex + 1;
                Collections.sort(MusicMyNotificationService.songList, new Comparator<SongItem>() {
                    @Override
                    public int compare(SongItem o1, SongItem o2) {
                        return o1.title.compareTo(o2.title);
                    }
                });
                loadSong();
            } else if (PrefManager.getInt(activity, "Shuffle") == 1) {
                Log.e("kkk...", "..............1.......");
                togglePlayPause(SongPlayActivity.this);
            } else if (PrefManager.getInt(SongPlayActivity.this, "Shuffle") == 2) {
                Log.e("kkk...", "..............2.......");
                if (MusicMyNotificationService.songList.size() - 1 == DurationFormat.currentSongIndex) {
                    DurationFormat.currentSongIndex = -1;
                }
                DurationFormat.currentSongIndex = DurationFormat.currentSongIndex + 1;
                loadSong();
            }
        };
        // Replaces the null listener that the first loadSong call attached before this field was
        // built.
        MusicMyNotificationService.mediaPlayer.setOnCompletionListener(completionListener);
    }

    // Null until onCreate assigns it, so the first loadSong call attaches null.
    public MediaPlayer.OnCompletionListener completionListener;

    // Static, taking the screen explicitly. Each branch updates the icon the message handler also
    // manages.
    public static void togglePlayPause(SongPlayActivity songActivity) {
        // Pausing cancels notification id 10000 and clears the handler, which stops the one-second
        // progress chain until playback starts again.
        if (MusicMyNotificationService.mediaPlayer.isPlaying()) {
            MusicMyNotificationService.mediaPlayer.pause();
            ((NotificationManager) songActivity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(10000);
            songActivity.playButton.setImageResource(R.drawable.play_play_normal);
            // Drop every pending progress update of this handler
            songActivity.handler.removeCallbacksAndMessages(null);
            return;
        }
        // Starting playback restarts the notification service with the current index under
        // "songPosition" and resumes the progress updates.
        MusicMyNotificationService.mediaPlayer.start();
        Intent intent = new Intent(songActivity, MusicMyNotificationService.class);
        intent.putExtra("songPosition", DurationFormat.currentSongIndex);
        songActivity.startService(intent);
        songActivity.playButton.setImageResource(R.drawable.play_pause_normal);
        songActivity.refreshProgress();
    }

    // Lists the shared song list in a bottom sheet. Row contents and clicks come from
    // SongItemBinder, and closing goes through SongPlaySheetDismissListener.
    public static void showPlaylistSheet(SongPlayActivity songActivity) {
        BottomSheetDialog listSheet = new BottomSheetDialog(songActivity.activity);
        listSheet.setContentView(R.layout.dialog_local_playlist);
        TextView songCountText = listSheet.findViewById(R.id.totSonglist);
        // The count is read once when the sheet opens.
        songCountText.setText(MusicMyNotificationService.songList.size() + " songs");
        RecyclerView recyclerView = listSheet.findViewById(R.id.localRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(songActivity.activity));
        recyclerView.setAdapter(songActivity.new SongListAdapter(listSheet));
        listSheet.findViewById(R.id.closeTxt).setOnClickListener(new SongPlaySheetDismissListener(songActivity, listSheet));
        listSheet.show();
    }

    // Set by loadSong from whether the favorite table has a row for the song's path with list name
    // "favorite".
    public boolean isFavorite;

    // The message names the song from the last loadSong. The confirm and cancel buttons hand the
    // dialog to SongDeleteListener and DismissClickListener.
    public static void showDeleteDialog(SongPlayActivity songActivity) {
        Dialog dialog = new Dialog(songActivity.activity);
        dialog.setContentView(R.layout.dialog_delete);
        TextView songNameText = dialog.findViewById(R.id.deleteSongName);
        songNameText.setText("Are you sure you want to delete '" + songActivity.songTitle + " song ' ?");
        dialog.findViewById(R.id.deleteCancel).setOnClickListener(new DismissClickListener(songActivity, dialog));
        dialog.findViewById(R.id.deleteConfirm).setOnClickListener(new SongDeleteListener(songActivity, dialog));
        dialog.show();
    }

    // Uses a new PlaylistDatabase rather than the activity's field. The playlist names fetched
    // here are shared with the adapter and the create listener.
    public static void showAddPlaylistDialog(SongPlayActivity songActivity) {
        BottomSheetDialog addPlaylistDialog = new BottomSheetDialog(songActivity.activity);
        addPlaylistDialog.setContentView(R.layout.dialog_add_playlist);
        RecyclerView myListRecyclerView = addPlaylistDialog.findViewById(R.id.myListRecyclerView);
        myListRecyclerView.setLayoutManager(new LinearLayoutManager(songActivity.activity));
        PlaylistDatabase playlistDatabase = new PlaylistDatabase(songActivity.activity);
        ArrayList<String> playlistNames = playlistDatabase.getPlaylistSummaries();
        // With no saved playlists no adapter is set, and the sheet still offers the create,
        // favorites and close actions.
        if (playlistNames.size() > 0) {
            myListRecyclerView.setAdapter(songActivity.new PlayListAdapter(songActivity, playlistNames, addPlaylistDialog));
        }
        addPlaylistDialog.findViewById(R.id.createPlayListClick).setOnClickListener(new SongPlaylistCreateListener(songActivity, addPlaylistDialog, playlistNames));
        addPlaylistDialog.findViewById(R.id.favoriteListClick).setOnClickListener(new FavoriteClickListener(songActivity, addPlaylistDialog));
        addPlaylistDialog.findViewById(R.id.closeTxt).setOnClickListener(new SongSheetDismissListener(songActivity, addPlaylistDialog));
        addPlaylistDialog.show();
    }

    // songTitle and playingSong are the title and item loadSong read at the then-current index.
    // The favorite and delete actions use them, so they stay on the loaded song after the list is
    // reordered.
    public String songTitle;
    public SongItem playingSong;

    // Stops rescheduling once the activity is finishing, which ends the chain.
    public final void refreshProgress() {
        if (!activity.isFinishing()) {
            // Saving the position on every tick lets a later loadSong on the same path resume
            // there.
            PrefManager.putLong(activity, "CurrentPlaySongDuration", MusicMyNotificationService.mediaPlayer.getCurrentPosition());
            startDurationText.setText(DurationFormat.formatDuration(MusicMyNotificationService.mediaPlayer.getCurrentPosition()));
            this.seekBar.setProgress(MusicMyNotificationService.mediaPlayer.getCurrentPosition());
            // Position at or past the duration moves on. In mode 1 it resets the saved position
            // and reloads the same index. At the last index it wraps to 0 and resets. Otherwise it
            // adds one, so with 5 songs index 2 becomes 3 and index 4 becomes 0.
            if (MusicMyNotificationService.mediaPlayer.getCurrentPosition() >= MusicMyNotificationService.mediaPlayer.getDuration()) {
                if (PrefManager.getInt(activity, "Shuffle") == 1) {
                    PrefManager.putLong(activity, "CurrentPlaySongDuration", 0L);
                } else if (MusicMyNotificationService.songList.size() - 1 == DurationFormat.currentSongIndex) {
                    DurationFormat.currentSongIndex = 0;
                    PrefManager.putLong(activity, "CurrentPlaySongDuration", 0L);
                } else {
                    DurationFormat.currentSongIndex = DurationFormat.currentSongIndex + 1;
                }
                loadSong();
            }
            // Posted on whatever handler the field holds now, which is the new one if loadSong
            // just replaced it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reschedules itself through refreshProgress.
                    refreshProgress();
                }
            }, 1000L);
        }
    }

    public final void loadSong() {
        // An empty list ends the screen. The return keeps songList.get(currentSongIndex) below from
        // running on an empty list.
        if (MusicMyNotificationService.songList.size() == 0) {
            MusicMyNotificationService.mediaPlayer.pause();
            handler.removeCallbacksAndMessages(null);
            Toast.makeText(activity, "No songs available", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The path is passed through escapeQuotes before it is placed inside the quoted SQL literal.
        String favoritePath = playlistDatabase.escapeQuotes(MusicMyNotificationService.songList.get(DurationFormat.currentSongIndex).path);
        // The favorite lookup happens before the views are updated, so the icon matches the song
        // about to be shown.
        SQLiteDatabase writableDatabase = playlistDatabase.getWritableDatabase();
        String query = "SELECT * FROM TABLE_SUMMARY_FAVORITELIST where KEY_FAVORITE_PATH='" + favoritePath
                + "' AND KEY_FAVORITE_MYLISTNAME='favorite'";
        Cursor favoriteCursor = writableDatabase.rawQuery(query, null);
        // Any matching row counts as a favorite, so duplicate rows change nothing here.
        isFavorite = favoriteCursor.getCount() != 0;
        favoriteCursor.close();
        if (isFavorite) {
            favoriteButton.setImageResource(R.drawable.list_browser_favorite);
        } else {
            favoriteButton.setImageResource(R.drawable.remove_favorite_black_normal);
        }
        // Drop every pending progress update before switching to a new handler
        handler.removeCallbacksAndMessages(null);
        // Runnables still queued on the old handler are gone, and new ones go to a fresh handler.
        handler = new Handler();
        titleText.setText(MusicMyNotificationService.songList.get(DurationFormat.currentSongIndex).title);
        artistText.setText(MusicMyNotificationService.songList.get(DurationFormat.currentSongIndex).artist);
        // Every "###" in the stored path becomes an apostrophe. This restored form is used for
        // file access, sharing, preferences and the favorite actions.
        songPath = MusicMyNotificationService.songList.get(DurationFormat.currentSongIndex).path.replaceAll("###", "'");
        songTitle = MusicMyNotificationService.songList.get(DurationFormat.currentSongIndex).title;
        playingSong = MusicMyNotificationService.songList.get(DurationFormat.currentSongIndex);
        // Artwork falls back to the default music drawable, so bitmap is non-null by the time it
        // is blurred for the background.
        Bitmap bitmap = null;
        try {
            MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
            // Starts as an empty array, so a failed metadata read leaves a non-null array that
            // decodes to null and then falls back below. getEmbeddedPicture returns null when the
            // file has no picture.
            byte[] imageBytes = new byte[0];
            BitmapFactory.Options options = new BitmapFactory.Options();
            try {
                metadataRetriever.setDataSource(getApplicationContext(), FileProvider.getUriForFile(this.activity, "com.galrito.mxplayer.fullhdvideoplayer.fileprovider", new File(songPath)));
                imageBytes = metadataRetriever.getEmbeddedPicture();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (imageBytes != null) {
                Bitmap image = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
                if (!activity.isFinishing()) {
                    Glide.with(activity).load(image).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.ic_default_music)).into(this.songImage);
                }
                bitmap = image;
            }
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_default_music);
                if (!this.activity.isFinishing()) {
                    Glide.with(this.activity).load(R.drawable.ic_default_music).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.ic_default_music)).into(this.songImage);
                }
            }
            // Radius 25 is the largest that ScriptIntrinsicBlur accepts.
            this.backgroundImage.setImageBitmap(blurBitmap(bitmap, 25));
        } catch (Exception e) {
            // If decoding or blurring throws, only the foreground image is reset to the default,
            // and the background keeps its previous picture.
            Log.e("kkk...", "............Exception..........." + e);
            e.printStackTrace();
            Glide.with(this.activity).load(R.drawable.ic_default_music).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.ic_default_music)).into(this.songImage);
        }
        Log.e("kkk...", "..........hh....else........." + PrefManager.getString(this.activity, "CurrentPlaySongPath").equals(this.songPath));
        // Same path as the last load means resume. A stopped player is rebuilt and moved to the
        // saved position, and one already playing is left running.
        if (PrefManager.getString(activity, "CurrentPlaySongPath").equals(songPath)) {
            Log.e("kkk...", "..........if....if........." + MusicMyNotificationService.mediaPlayer.isPlaying());
            if (!MusicMyNotificationService.mediaPlayer.isPlaying()) {
                Log.e("kkk...", "..........if....if........cc.");
                try {
                    MusicMyNotificationService.mediaPlayer.stop();
                    MusicMyNotificationService.mediaPlayer.release();
                    MusicMyNotificationService.mediaPlayer = new MediaPlayer();
                    MusicMyNotificationService.mediaPlayer.setDataSource(songPath);
                    MusicMyNotificationService.mediaPlayer.prepare();
                    MusicMyNotificationService.mediaPlayer.seekTo((int) PrefManager.getLong(activity, "CurrentPlaySongDuration"));
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Unable to play this song", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
            }
            // The bar's maximum and progress come from whichever player is now current, so a
            // rebuilt player shows the saved position.
            seekBar.setMax(MusicMyNotificationService.mediaPlayer.getDuration());
            seekBar.setProgress(MusicMyNotificationService.mediaPlayer.getCurrentPosition());
            startDurationText.setText(DurationFormat.formatDuration(MusicMyNotificationService.mediaPlayer.getCurrentPosition()));
        } else {
            Log.e("kkk...", "..........else....else.........");
            // A different path gets a fresh prepared player from position 0. addToPlaylist runs
            // only after prepare succeeds.
            try {
                MusicMyNotificationService.mediaPlayer.stop();
                MusicMyNotificationService.mediaPlayer.release();
                MusicMyNotificationService.mediaPlayer = new MediaPlayer();
                MusicMyNotificationService.mediaPlayer.setDataSource(songPath);
                MusicMyNotificationService.mediaPlayer.prepare();
                seekBar.setMax(MusicMyNotificationService.mediaPlayer.getDuration());
                // An IOException from setDataSource or prepare ends the screen and returns before
                // the completion listener, the saved path and the message below.
                playlistDatabase.addToPlaylist(songTitle, songPath, MusicMyNotificationService.songList.get(DurationFormat.currentSongIndex).artist, MusicMyNotificationService.songList.get(DurationFormat.currentSongIndex).album, MusicMyNotificationService.songList.get(DurationFormat.currentSongIndex).albumId);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(activity, "Unable to play this song", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }
        // Listeners belong to a player instance, so each new player needs the completion rules
        // attached again.
        MusicMyNotificationService.mediaPlayer.setOnCompletionListener(completionListener);
        endDurationText.setText(DurationFormat.formatDuration(MusicMyNotificationService.mediaPlayer.getDuration()));
        Log.e("kkk...", "..............11........." + ((int) PrefManager.getLong(activity, "CurrentPlaySongDuration")));
        Log.e("kkk...", "..............22........." + MusicMyNotificationService.mediaPlayer.isPlaying());
        Log.e("kkk...", "..............33........." + PrefManager.getString(activity, "CurrentPlaySongPath").equals(songPath));
        Log.e("kkk...", "..............44.........CurrentPlaySongPath");
        Log.e("kkk...", "..............55........." + songPath);
        // Stays paused only when all three hold: a non-zero saved position, a player that is not
        // playing, and the same path. A song reopened at 42000 ms after a pause shows the play
        // icon. A saved 0 or a new path starts the service and plays.
        if (((int) PrefManager.getLong(activity, "CurrentPlaySongDuration")) != 0 && !MusicMyNotificationService.mediaPlayer.isPlaying() && PrefManager.getString(activity, "CurrentPlaySongPath").equals(songPath)) {
            playButton.setImageResource(R.drawable.play_play_normal);
        } else {
            Log.e("kkk...", "..........else....gg.........");
            Intent intent = new Intent(this, MusicMyNotificationService.class);
            intent.putExtra("songPosition", DurationFormat.currentSongIndex);
            startService(intent);
            playButton.setImageResource(R.drawable.play_pause_normal);
            MusicMyNotificationService.mediaPlayer.start();
            refreshProgress();
        }
        // Stored so the next loadSong can tell whether it is reloading the same song.
        PrefManager.putString(activity, "CurrentPlaySongPath", songPath);
        // Runs only after a load that got this far. The empty-list and IOException returns skip
        // both the saved path and this message.
        Message message = new Message();
        message.arg1 = 200;
        SongsFragment.songRemovedHandler.sendMessage(message);
    }

    public String songPath;

    // Inner class, so each instance is tied to the screen that built it. context is the screen
    // passed in, and activity is the enclosing instance.
    public class PlayListAdapter extends RecyclerView.Adapter {
        public BottomSheetDialog dialog;
        public Activity context;
        public SongPlayActivity activity = SongPlayActivity.this;
        public ArrayList<String> playlistNames;
        public RelativeLayout itemLayout;
        public TextView nameText;
        public TextView countText;

        public PlayListAdapter(Activity context, ArrayList<String> playlistNames, BottomSheetDialog dialog) {
            this.context = context;
            this.playlistNames = playlistNames;
            this.dialog = dialog;
        }

        @Override
        public int getItemCount() {
            return this.playlistNames.size();
        }

        /**
         * Binding is posted to the main looper and runs after onBindViewHolder returns, inside
         * PlaylistItemBinder.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            new Handler().post(new PlaylistItemBinder(this, (PlayListViewHolder) holder, position));
        }

        /**
         * Inflating with a null parent means the item root's layout_* attributes are not applied.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PlayListViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_myplay_list, null));
        }

        /**
         * Holds no view references itself. PlaylistItemBinder works from the holder and adapter it
         * is given.
         */
        public class PlayListViewHolder extends RecyclerView.ViewHolder {

            public PlayListViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    // Reads the shared song list live, so rows follow any shuffle or sort done while the sheet is
    // open.
    public class SongListAdapter extends RecyclerView.Adapter {
        public BottomSheetDialog dialog;
        public SongPlayActivity activity = SongPlayActivity.this;
        public ImageView thumbnail;
        public TextView titleText;
        public RelativeLayout itemLayout;
        public TextView artistText;

        public SongListAdapter(BottomSheetDialog dialog) {
            this.dialog = dialog;
        }

        /**
         * Rows equal the shared list's current size, which may differ from the count shown when
         * the sheet opened.
         */
        @Override
        public int getItemCount() {
            return MusicMyNotificationService.songList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            new Handler().post(new SongItemBinder(this, (SongViewHolder) holder, position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SongViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_songlist, null));
        }

        public class SongViewHolder extends RecyclerView.ViewHolder {

            public SongViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    // Produces an ARGB_8888 copy of any bitmap by going through an int pixel array of width times
    // height entries, so a 1000 by 1000 image needs one million ints.
    public final Bitmap copyBitmap(Bitmap bitmap) {
        int[] pixels = new int[(bitmap.getWidth() * bitmap.getHeight())];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Bitmap copy = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        copy.setPixels(pixels, 0, copy.getWidth(), 0, 0, copy.getWidth(), copy.getHeight());
        return copy;
    }

    // The blur input must match the U8_4 element, which corresponds to ARGB_8888, and the copy
    // guarantees that format.
    @SuppressLint({"NewApi"})
    public final Bitmap blurBitmap(Bitmap bitmap, int radius) {
        // If the copy throws, the original bitmap is blurred as it is.
        try {
            bitmap = copyBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bitmap blurred = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript renderScript = RenderScript.create(this);
        Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation output = Allocation.createFromBitmap(renderScript, blurred);
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        blur.setInput(input);
        // ScriptIntrinsicBlur accepts radii above 0 up to 25.
        blur.setRadius(radius);
        blur.forEach(output);
        output.copyTo(blurred);
        // The result was already copied into blurred, so the RenderScript context can be destroyed
        // before returning.
        renderScript.destroy();
        return blurred;
    }
}
