/*
 * Applies the confirmed action to every selected song in the music list activity. For favorite,
 * played and custom it removes the song from the matching database list. Any other action starts a
 * DeleteSongTask for the song's path and drops the song from activity.songs. For every action
 * except delete, it then shows a success snackbar and refreshes the list.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import app.playlist.storage.DurationFormat;

import com.google.android.material.snackbar.Snackbar;
import com.galrito.mxplayer.fullhdvideoplayer.activity.MusicListActivity;

public class MusicListRemoveListener implements android.view.View.OnClickListener {
    public final MusicListActivity activity;
    public final Dialog dialog;
    public final String action;

    public MusicListRemoveListener(final MusicListActivity activity, final Dialog dialog, final String action) {
        this.activity = activity;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(final View view) {
        dialog.dismiss();
        for (int i = 0; i < activity.songs.size(); i++) {
            if (activity.songs.get(i).selected) {
                if (action.equals("favorite")) {
                    activity.database.removeFavorite(activity.songs.get(i).path, "favorite");
                } else if (action.equals("played")) {
                    activity.database.removeFromPlaylist(activity.songs.get(i).path);
                } else if (action.equals("custom")) {
                    // custom removes the song from the playlist named by headerName and flags the
                    // music list to refresh.
                    DurationFormat.musicListNeedsRefresh = true;
                    activity.database.removeFavorite(activity.songs.get(i).path, activity.headerName);
                } else {
                    activity.new DeleteSongTask().execute(new String[]{activity.songs.get(i).path});
                    activity.songs.remove(i);
                    // Removing at index i shifts later entries down by one, so i steps back to
                    // revisit that slot. For example, with selected songs at 2 and 3, removing 2
                    // moves the other one to 2, which is checked next.
                    i--;
                }
            }
        }
        // For delete the removed rows were already taken out of activity.songs above, and no
        // snackbar or refresh runs here.
        if (!action.equals("delete")) {
            Snackbar.make(activity.deleteButton, "Remove Successfully..!", Snackbar.LENGTH_SHORT).show();
            MusicListActivity.refreshSongList(activity);
        }
    }
}
