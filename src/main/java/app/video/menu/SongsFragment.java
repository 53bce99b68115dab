/*
 * Builds the all-songs tab from the MediaStore audio table into the static
 * MusicMyNotificationService.playQueue, which the SongAdapter shows and the handlers and buttons
 * here edit in place. loadSongs picks the sort order from the "Sorting" preference, keeps only
 * rows whose file exists, and updates the count label and empty view. Two static Handlers,
 * recreated in each onCreateView, let other code remove songs or change selection by message.
 * Shuffle copies the queue into songList before starting SongPlayActivity, and edit switches the
 * adapter into selection mode; both answer an empty queue with a "No song" Snackbar.
 */
package app.video.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.f.b.b.e.a.PrefManager;

import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.google.android.material.snackbar.Snackbar;
import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.Music_Activit;
import com.galrito.mxplayer.fullhdvideoplayer.activity.SongPlayActivity;
import com.galrito.mxplayer.fullhdvideoplayer.service.MusicMyNotificationService;

import app.library.adapter.SongAdapter;
import app.media.model.SongItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

@SuppressLint({"ValidFragment"})
public class SongsFragment extends Fragment implements Music_Activit.SongListener {
    // Static, so the handler from the most recent onCreateView is the one in use; it is null until
    // a view has been created.
    public static Handler songRemovedHandler;
    public static Handler selectionHandler;
    // Unlike the other tabs, onResume here never clears this flag, so every resume reloads while
    // it stays set.
    public static boolean needsRefresh;
    public Activity activity;
    public TextView editButton;
    public TextView emptyView;
    public FastScroller scroller;
    public SongAdapter songAdapter;
    public TextView songCount;
    public LinearLayout shuffleLayout;
    public RelativeLayout blurHeader;
    public RecyclerView recyclerView;
    public View rootView;

    public SongsFragment(Activity activity) {
        this.activity = activity;
    }

    // activity stays null until onAttach sets it, before onCreateView calls loadSongs.
    public SongsFragment() {
    }

    @SuppressLint("SetTextI18n")
    public void loadSongs() {
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String sortOrder = "title ASC";
        try {
            String preference = PrefManager.getString(this.activity, "Sorting");
            // i maps the preference to an order: "ascending" 0 and any unknown value -1 keep
            // "title ASC", "descending" 1 gives "title DESC", "lastModify" 2 "date_modified DESC",
            // "firstModify" 3 "date_modified ASC", "biggestSize" 4 "_size DESC" and "lowestSize" 5
            // "_size ASC". For "biggestSize", i is 4 and the largest file comes first.
            int i = -1;
            switch (preference.hashCode()) {
                case -1209896054:
                    if (preference.equals("firstModify")) {
                        i = 3;
                        break;
                    }
                    break;
                case -1116296456:
                    if (preference.equals("descending")) {
                        i = 1;
                        break;
                    }
                    break;
                case -4931880:
                    if (preference.equals("ascending")) {
                        i = 0;
                        break;
                    }
                    break;
                case 1274044627:
                    if (preference.equals("lowestSize")) {
                        i = 5;
                        break;
                    }
                    break;
                case 1315583328:
                    if (preference.equals("biggestSize")) {
                        i = 4;
                        break;
                    }
                    break;
                case 1762930416:
                    if (preference.equals("lastModify")) {
                        i = 2;
                        break;
                    }
                    break;
            }
            // Both 0 and -1 pass through every branch, leaving the "title ASC" default.
            if (i != 0) {
                if (i == 1) {
                    sortOrder = "title DESC";
                } else if (i == 2) {
                    sortOrder = "date_modified DESC";
                } else if (i == 3) {
                    sortOrder = "date_modified ASC";
                } else if (i == 4) {
                    sortOrder = "_size DESC";
                } else if (i == 5) {
                    sortOrder = "_size ASC";
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // The query itself sits outside any try block, so an exception from it leaves loadSongs.
        Cursor query = this.activity.getContentResolver().query(uri, null, null, null, sortOrder);
        // The queue is reset before the cursor is checked, so a null cursor yields an empty queue
        // and "0 Songs".
        MusicMyNotificationService.playQueue = new ArrayList<>();
        if (query != null) {
            try {
                if (query.moveToFirst()) {
                    do {
                        try {
                            String title = query.getString(query.getColumnIndex("title"));
                            String artist = query.getString(query.getColumnIndex("artist"));
                            String album = query.getString(query.getColumnIndex("album"));
                            String path = query.getString(query.getColumnIndex("_data"));
                            int albumId = query.getInt(query.getColumnIndex("album_id"));
                            SongItem songItem = new SongItem();
                            songItem.title = title;
                            songItem.album = album;
                            songItem.artist = artist;
                            songItem.path = path;
                            songItem.albumId = albumId;
                            // A row is kept only if its path names an existing regular file;
                            // deleted files and directories are dropped. A null path makes the
                            // File constructor throw, and the row-level catch skips it.
                            if (new File(path).exists()) {
                                if (new File(path).isFile()) {
                                    MusicMyNotificationService.playQueue.add(songItem);
                                }
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    } while (query.moveToNext());
                }
            }
            catch (Exception e2) {
                e2.printStackTrace();
            }
            finally {
                query.close();
            }
        }
        // The singular label is used only for exactly one song; 0 gives "0 Songs".
        if (MusicMyNotificationService.playQueue.size() == 1) {
            this.songCount.setText(MusicMyNotificationService.playQueue.size() + " Song");
        } else {
            this.songCount.setText(MusicMyNotificationService.playQueue.size() + " Songs");
        }
        // The third argument is false here and true wherever selection is entered below.
        this.songAdapter = new SongAdapter(this.activity, MusicMyNotificationService.playQueue, false, Music_Activit.updateHandler);
        this.recyclerView.setAdapter(this.songAdapter);
        this.scroller.setRecyclerView(this.recyclerView);
        // Views are shown first and hidden again only when the queue is empty.
        this.emptyView.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
        this.scroller.setVisibility(View.VISIBLE);
        if (MusicMyNotificationService.playQueue.size() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
            this.scroller.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_songs, viewGroup, false);
        // This fragment becomes the single Music_Activit.songCallback each time its view is
        // created.
        Music_Activit.songCallback=SongsFragment.this;
        this.blurHeader = (RelativeLayout) this.rootView.findViewById(R.id.blurTitleHeader);
        this.shuffleLayout = (LinearLayout) this.rootView.findViewById(R.id.shuffleLayout);
        this.songCount = (TextView) this.rootView.findViewById(R.id.totalSongs);
        this.emptyView = (TextView) this.rootView.findViewById(R.id.noSong);
        this.editButton = (TextView) this.rootView.findViewById(R.id.editTxt);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.songRecyclerView);
        this.scroller = (FastScroller) this.rootView.findViewById(R.id.fastscroll);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        // Runs after every view is found, since loadSongs writes the count, list, scroller and
        // empty view.
        loadSongs();
        // arg1 100: drop every song whose path equals obj; arg1 200: refresh the list
        songRemovedHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // i advances only when nothing is removed, so duplicates are all removed. With the
                // queue [a, b, b, c] and obj b: at i 1 the first b goes, leaving [a, b, c]; i
                // stays 1 and the second b goes, leaving [a, c]; then c does not match and the
                // loop ends.
                if (message.arg1 == 100) {
                    int i = 0;
                    while (i < MusicMyNotificationService.playQueue.size()) {
                        if (message.obj.equals(MusicMyNotificationService.playQueue.get(i).path)) {
                            MusicMyNotificationService.playQueue.remove(i);
                            // This label always uses "songs", so one remaining song reads "1
                            // songs".
                            SongsFragment.this.songCount.setText(MusicMyNotificationService.playQueue.size() + " songs");
                            // Once the queue is empty, the last row goes, and only emptyView is
                            // shown.
                            if (MusicMyNotificationService.playQueue.size() > 0) {
                                SongsFragment.this.songAdapter.notifyItemRemoved(i);
                                // Rows from i onward rebind so their positions match the shortened
                                // queue.
                                SongsFragment.this.songAdapter.notifyItemRangeChanged(i, MusicMyNotificationService.playQueue.size());
                            } else {
                                SongsFragment.this.songAdapter.notifyItemRemoved(i);
                                SongsFragment.this.emptyView.setVisibility(View.VISIBLE);
                                SongsFragment.this.recyclerView.setVisibility(View.GONE);
                                SongsFragment.this.scroller.setVisibility(View.GONE);
                            }
                            // Skips i++ so the item that moved into slot i is checked too.
                            continue;
                        }
                        i++;
                    }
                } else if (message.arg1 == 200) {
                    // Redraws the rows from the current queue without querying MediaStore again.
                    SongsFragment.this.songAdapter.notifyDataSetChanged();
                }
                // Returning false lets the Handler also run its own handleMessage, a no-op for a
                // plain Handler.
                return false;
            }
        });
        // arg1 100: leave selection mode; otherwise select or clear all songs as given by obj
        selectionHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Leaving selection clears every selected flag and restores the header, buttons
                // and non-selection adapter.
                if (message.arg1 == 100) {
                    for (int i = 0; i < MusicMyNotificationService.playQueue.size(); i++) {
                        MusicMyNotificationService.playQueue.get(i).selected = false;
                    }
                    SongsFragment.this.blurHeader.setVisibility(View.GONE);
                    SongsFragment.this.shuffleLayout.setEnabled(true);
                    SongsFragment.this.editButton.setEnabled(true);
                    SongsFragment.this.recyclerView.setAdapter(new SongAdapter(SongsFragment.this.activity, MusicMyNotificationService.playQueue, false, Music_Activit.updateHandler));
                } else {
                    // Any other arg1 treats obj as a Boolean and gives every song that value; a
                    // non-Boolean obj makes the cast throw.
                    for (int i2 = 0; i2 < MusicMyNotificationService.playQueue.size(); i2++) {
                        MusicMyNotificationService.playQueue.get(i2).selected = ((Boolean) message.obj).booleanValue();
                    }
                    SongsFragment.this.recyclerView.setAdapter(new SongAdapter(SongsFragment.this.activity, MusicMyNotificationService.playQueue, true, Music_Activit.updateHandler));
                }
                return false;
            }
        });
        this.shuffleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // songList is a new list holding the same items, so shuffling it leaves
                // playQueue's order unchanged.
                if (MusicMyNotificationService.playQueue.size() > 0) {
                    MusicMyNotificationService.songList = new ArrayList<>();
                    MusicMyNotificationService.songList.addAll(MusicMyNotificationService.playQueue);
                    Collections.shuffle(MusicMyNotificationService.songList);
                    // Position 0 is the first song of the shuffled copy.
                    SongsFragment.this.startActivity(new Intent(SongsFragment.this.activity, SongPlayActivity.class).putExtra("CurrentPosition", 0));
                    return;
                }
                Snackbar.make(SongsFragment.this.editButton, "No song", Snackbar.LENGTH_SHORT).show();
            }
        });
        this.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MusicMyNotificationService.playQueue.size() > 0) {
                    SongsFragment.this.blurHeader.setVisibility(View.VISIBLE);
                    SongsFragment.this.shuffleLayout.setEnabled(false);
                    SongsFragment.this.editButton.setEnabled(false);
                    // An empty Message, with arg1 0 and a null obj, goes to
                    // Music_Activit.updateHandler before the selection adapter is set.
                    Music_Activit.updateHandler.sendMessage(new Message());
                    SongsFragment.this.recyclerView.setAdapter(new SongAdapter(SongsFragment.this.activity, MusicMyNotificationService.playQueue, true, Music_Activit.updateHandler));
                    return;
                }
                Snackbar.make(SongsFragment.this.editButton, "No song", Snackbar.LENGTH_SHORT).show();
            }
        });
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            // The flag is not cleared here, so each resume reloads the list while it remains set.
            loadSongs();
        }
    }
}
