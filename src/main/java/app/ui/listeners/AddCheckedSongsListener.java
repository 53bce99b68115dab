/*
 * Adds each selected song in the activity's song list to the playlist at the given adapter
 * position. It then clears all selections, shows a snackbar, refreshes the song list and closes
 * the adapter's dialog. The playlist name is the part of the adapter's playlist entry before its
 * first comma.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.galrito.mxplayer.fullhdvideoplayer.activity.MusicListActivity;

public class AddCheckedSongsListener implements View.OnClickListener {

    public final MusicListActivity.PlaylistAdapter adapter;
    public final int position;

    public AddCheckedSongsListener(MusicListActivity.PlaylistAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        int i = 0;
        for (int i2 = 0; i2 < adapter.activity.songs.size(); i2++) {
            if (adapter.activity.songs.get(i2).selected) {
                String title = adapter.activity.songs.get(i2).title;
                String path = adapter.activity.songs.get(i2).path;
                String artist = adapter.activity.songs.get(i2).artist;
                String album = adapter.activity.songs.get(i2).album;
                int albumId = adapter.activity.songs.get(i2).albumId;
                // For an entry "Road,12" the name passed to addFavorite is "Road". The split is
                // repeated for each selected song, although the result is the same each time.
                String[] nameAndCount = adapter.playlists.get(position).split(",");
                adapter.activity.database.addFavorite(title, path, artist, album, albumId, nameAndCount[0]);
            }
        }
        // Selections are cleared only after the add loop has finished, so every checked song is
        // written before its flag is reset.
        while (i < adapter.activity.songs.size()) {
            adapter.activity.songs.get(i).selected = false;
            i++;
        }
        Snackbar.make(adapter.activity.deleteButton, "Added Successfully", Snackbar.LENGTH_SHORT).show();
        MusicListActivity.refreshSongList(adapter.activity);
        adapter.dialog.dismiss();
    }
}
