/*
 * Binds one row of SongPlayActivity's song sheet. It fills the title and artist from the
 * notification service's song list, shows the now-playing marker on matching rows, and makes a tap
 * select that song. The tap stores the index in DurationFormat.currentSongIndex, closes the sheet
 * and asks the activity to load the song, in that order.
 */
package app.ui.listeners;

import android.view.View;

import app.playlist.storage.DurationFormat;

import c.f.b.b.e.a.PrefManager;

import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.SongPlayActivity;
import com.galrito.mxplayer.fullhdvideoplayer.service.MusicMyNotificationService;

public class SongItemBinder implements Runnable {

    public final SongPlayActivity.SongListAdapter adapter;
    public final SongPlayActivity.SongListAdapter.SongViewHolder holder;
    public final int position;

    public SongItemBinder(SongPlayActivity.SongListAdapter adapter, SongPlayActivity.SongListAdapter.SongViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void run() {
        // These adapter fields are overwritten on each bind, so they keep only the last bound
        // row's views.
        adapter.itemLayout = holder.itemView.findViewById(R.id.songListLayout);
        adapter.titleText = holder.itemView.findViewById(R.id.songNameTxt);
        adapter.artistText = holder.itemView.findViewById(R.id.artistNameTxt);
        adapter.thumbnail = holder.itemView.findViewById(R.id.currentSongImage);

        // Rows read MusicMyNotificationService.songList by position. The marker shows on each row
        // whose path equals what PrefManager.getString returns for "CurrentPlaySongPath".
        String songPath = PrefManager.getString(adapter.activity.activity, "CurrentPlaySongPath");
        // songPath is the receiver of equals, so a null from PrefManager.getString would throw
        // NullPointerException here. A value that matches no song's path hides every marker.
        if (songPath.equals(MusicMyNotificationService.songList.get(position).path)) {
            adapter.thumbnail.setVisibility(View.VISIBLE);
        } else {
            adapter.thumbnail.setVisibility(View.GONE);
        }
        adapter.titleText.setText(MusicMyNotificationService.songList.get(position).title);
        adapter.artistText.setText(MusicMyNotificationService.songList.get(position).artist);
        adapter.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen index is stored before the sheet closes and loadSong is called;
                // FavoriteClickListener and PlaylistItemBinder read this field as the current
                // song.
                DurationFormat.currentSongIndex = position;
                adapter.dialog.dismiss();
                adapter.activity.loadSong();
            }
        });
    }
}
