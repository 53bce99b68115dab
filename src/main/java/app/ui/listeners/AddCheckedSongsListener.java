package app.ui.listeners;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.galrito.mxplayer.fullhdvideoplayer.activity.MusicListActivity;

/**
 * Adds every checked song to a playlist, clears all check marks, then refreshes the activity's
 * song list.
 */
public class AddCheckedSongsListener implements View.OnClickListener {

    public final MusicListActivity.PlaylistAdapter holder;
    public final int position;

    public AddCheckedSongsListener(MusicListActivity.PlaylistAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        int i = 0;
        for (int i2 = 0; i2 < holder.activity.songs.size(); i2++) {
            if (holder.activity.songs.get(i2).selected) {
                String title = holder.activity.songs.get(i2).title;
                String path = holder.activity.songs.get(i2).path;
                String artist = holder.activity.songs.get(i2).artist;
                String album = holder.activity.songs.get(i2).album;
                int id = holder.activity.songs.get(i2).albumId;
                String[] strArr = holder.playlists.get(position).split(",");
                holder.activity.database.addFavorite(title, path, artist, album, id, strArr[0]);
            }
        }
        // Flags are cleared in a second pass, after the add loop has read every one of them.
        while (i < holder.activity.songs.size()) {
            holder.activity.songs.get(i).selected = false;
            i++;
        }
        Snackbar.make(holder.activity.deleteButton, "Added Successfully", Snackbar.LENGTH_SHORT).show();
        MusicListActivity.refreshSongList(holder.activity);
        holder.dialog.dismiss();
    }
}
