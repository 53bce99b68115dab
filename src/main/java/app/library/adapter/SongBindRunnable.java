/*
 * Fills one song row and wires its tap handling, running as a posted task after
 * SongAdapter.onBindViewHolder. It looks up the row's views into the adapter's shared fields. It
 * marks the row as playing when its path equals the stored CurrentPlaySongPath preference, and it
 * shows the check state. A tap either toggles the song's selection and reports counts to the
 * adapter's handler, or copies the list into the music service and opens the player at this
 * position.
 */
package app.library.adapter;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import c.f.b.b.e.a.PrefManager;

import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.SongPlayActivity;
import com.galrito.mxplayer.fullhdvideoplayer.service.MusicMyNotificationService;

import java.util.ArrayList;

public class SongBindRunnable implements Runnable {
    public final SongAdapter songAdapter;
    public final SongAdapter.SongViewHolder holder;
    public final int position;

    public SongBindRunnable(final SongAdapter songAdapter, final SongAdapter.SongViewHolder holder, final int position) {
        this.songAdapter = songAdapter;
        this.holder = holder;
        this.position = position;
    }


    @Override
    public void run() {
        // These adapter fields are overwritten on every run, so after the lookups they point at
        // this row's views only until the next bind.
        songAdapter.songLayout = holder.itemView.findViewById(R.id.songListLayout);
        songAdapter.songNameText = holder.itemView.findViewById(R.id.songNameTxt);
        songAdapter.artistText = holder.itemView.findViewById(R.id.artistNameTxt);
        songAdapter.currentSongIcon = holder.itemView.findViewById(R.id.currentSongImage);
        songAdapter.checkBox = holder.itemView.findViewById(R.id.checkBoxImage);
        // If reading the preference or comparing it throws, the exception is logged and the icon
        // keeps whatever visibility it had before.
        try {
            if (PrefManager.getString(songAdapter.activity, "CurrentPlaySongPath").equals(songAdapter.songs.get(position).path)) {
                songAdapter.currentSongIcon.setVisibility(ImageView.VISIBLE);
            } else {
                songAdapter.currentSongIcon.setVisibility(ImageView.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (songAdapter.selectionMode) {
            songAdapter.checkBox.setVisibility(ImageView.VISIBLE);
        }
        // The check image follows the song's stored selected flag in both modes.
        if (songAdapter.songs.get(position).selected) {
            songAdapter.checkBox.setImageResource(R.drawable.btn_check_on);
        } else {
            songAdapter.checkBox.setImageResource(R.drawable.btn_check_off);
        }
        songAdapter.songNameText.setText(songAdapter.songs.get(position).title);
        songAdapter.artistText.setText(songAdapter.songs.get(position).artist);
        songAdapter.songLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int itemCount;
                int itemSelected;
                if (songAdapter.selectionMode) {
                    if (songAdapter.songs.get(position).selected) {
                        songAdapter.songs.get(position).selected = false;
                    } else {
                        songAdapter.songs.get(position).selected = true;
                    }
                    // anyUnselected becomes true if at least one song is still unselected.
                    boolean anyUnselected = false;
                    for (itemCount = 0; itemCount < songAdapter.songs.size(); itemCount++) {
                        if (!songAdapter.songs.get(itemCount).selected) {
                            anyUnselected = true;
                        }
                    }
                    // itemCount is reused as the number of selected songs. For example, 10 songs
                    // with 3 selected gives arg2 = 3 and arg1 = 200.
                    itemCount = 0;
                    for (itemSelected = 0; itemSelected < songAdapter.songs.size(); itemSelected++) {
                        if (songAdapter.songs.get(itemSelected).selected) {
                            itemCount++;
                        }
                    }
                    itemSelected = position;
                    Message message = new Message();
                    message.arg2 = itemCount;
                    // obj carries the tapped position, boxed as an Integer.
                    message.obj = Integer.valueOf(itemSelected);
                    // arg1: 200 while some songs are still unselected, 100 once all are selected
                    if (anyUnselected) {
                        message.arg1 = 200;
                        songAdapter.handler.sendMessage(message);
                    } else {
                        message.arg1 = 100;
                        songAdapter.handler.sendMessage(message);
                    }
                    // Redraws only the tapped row so that its check image matches the new flag.
                    songAdapter.notifyItemChanged(position);
                    return;
                }
                // The service gets a new list holding the adapter's entries, so later additions or
                // removals in the adapter list leave the play queue as it is. The player opens
                // with CurrentPosition set to the tapped index.
                ArrayList listToPlay = new ArrayList();
                MusicMyNotificationService.songList = listToPlay;
                listToPlay.addAll(songAdapter.songs);
                songAdapter.activity.startActivity(new Intent(songAdapter.activity, SongPlayActivity.class).putExtra("CurrentPosition", position));
            }
        });
    }
}
