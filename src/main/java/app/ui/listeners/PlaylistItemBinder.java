/*
 * Binds one row of SongPlayActivity's playlist chooser, showing the playlist's name and song
 * count. Tapping the row adds the currently playing song to that playlist in the database,
 * confirms with a snackbar, flags the library for refresh and closes the chooser dialog.
 */
package app.ui.listeners;

import android.view.View;

import app.playlist.storage.DurationFormat;
import app.video.menu.LibraryFragment;

import com.google.android.material.snackbar.Snackbar;
import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.SongPlayActivity;
import com.galrito.mxplayer.fullhdvideoplayer.service.MusicMyNotificationService;

public class PlaylistItemBinder implements Runnable {

    public final SongPlayActivity.PlayListAdapter adapter;
    public final SongPlayActivity.PlayListAdapter.PlayListViewHolder holder;
    public final int position;

    public PlaylistItemBinder(SongPlayActivity.PlayListAdapter adapter, SongPlayActivity.PlayListAdapter.PlayListViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void run() {
        // These adapter view fields are reassigned on every bind, so they refer to whichever row
        // was bound last. The click handler looks up the playlist entry by position instead.
        adapter.itemLayout = holder.itemView.findViewById(R.id.MyPlayListClick);
        adapter.nameText = holder.itemView.findViewById(R.id.myPlayListTxt);
        adapter.countText = holder.itemView.findViewById(R.id.totMylistSong);
        // Each entry holds the playlist name and its song count, separated by a comma
        String[] nameAndCount = adapter.playlistNames.get(position).split(",");
        adapter.nameText.setText(nameAndCount[0]);
        // For the entry "Road,12" the row shows "Road" and "12 songs". An entry without a comma
        // makes index 1 throw ArrayIndexOutOfBoundsException.
        adapter.countText.setText(nameAndCount[1] + " songs");
        adapter.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current song is read at tap time from the service list at
                // DurationFormat.currentSongIndex.
                String title = MusicMyNotificationService.songList.get(DurationFormat.currentSongIndex).title;
                String path = MusicMyNotificationService.songList.get(DurationFormat.currentSongIndex).path;
                String artist = MusicMyNotificationService.songList.get(DurationFormat.currentSongIndex).artist;
                String album = MusicMyNotificationService.songList.get(DurationFormat.currentSongIndex).album;
                int albumId = MusicMyNotificationService.songList.get(DurationFormat.currentSongIndex).albumId;
                // The entry is read again from playlistNames at tap time, so the list as it stands
                // then decides the target. A name containing a comma is cut at its first comma.
                adapter.activity.playlistDatabase.addFavorite(title, path, artist, album, albumId, adapter.playlistNames.get(position).split(",")[0]);
                Snackbar.make(adapter.activity.backButton, "Added Successfully", Snackbar.LENGTH_SHORT).show();
                LibraryFragment.needsRefresh = true;
                // The dialog closes only after the database write and snackbar have run.
                adapter.dialog.dismiss();
            }
        });
    }
}
