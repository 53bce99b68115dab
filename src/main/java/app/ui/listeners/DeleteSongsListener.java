/*
 * Click handler for the artist screen's delete dialog. It closes the dialog, then walks the
 * activity's songList and starts one DeleteSongTask per selected song before dropping that song
 * from the list.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.galrito.mxplayer.fullhdvideoplayer.activity.ArtistActivity;

public class DeleteSongsListener implements View.OnClickListener {
    public final ArtistActivity activity;
    public final Dialog dialog;

    public DeleteSongsListener(ArtistActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        for (int i = 0; i < activity.songList.size(); i++) {
            if (activity.songList.get(i).selected) {
                // Each task gets a one-element array holding a single path. The task is created
                // with activity.new because DeleteSongTask is an inner class of ArtistActivity.
                activity.new DeleteSongTask().execute(new String[]{activity.songList.get(i).path});
                activity.songList.remove(i);
                // stay on this index, the next song has moved into it
                i--;
            }
        }
    }
}
