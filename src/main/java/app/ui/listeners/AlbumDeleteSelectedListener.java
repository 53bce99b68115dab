package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.galrito.mxplayer.fullhdvideoplayer.activity.Album_Song_Activity;

/**
 * For each selected song, removes it from the activity's list and starts a DeleteSongTask for its
 * path; the task's message to SongsFragment takes it off the play queue by path.
 */
public class AlbumDeleteSelectedListener implements View.OnClickListener {

    public final Album_Song_Activity activity;
    public final Dialog dialog;

    public AlbumDeleteSelectedListener(Album_Song_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        for (int i = 0; i < activity.songList.size(); i++) {
            if (activity.songList.get(i).selected) {
                // The path must be read here, before the entry is removed on the next line.
                activity.new DeleteSongTask().execute(activity.songList.get(i).path);
                activity.songList.remove(i);
                i--;
            }
        }
    }
}
