package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.galrito.mxplayer.fullhdvideoplayer.activity.Album_Song_Activity;
import com.galrito.mxplayer.fullhdvideoplayer.service.MusicMyNotificationService;

/**
 * For each selected song, removes the entry at the same index from the play queue and from the
 * activity's list, and starts a DeleteSongTask for its path.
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
                // Relies on playQueue index i being the same song as songList index i.
                MusicMyNotificationService.playQueue.remove(i);
                // The path must be read here, before the entry is removed on the next line.
                activity.new DeleteSongTask().execute(activity.songList.get(i).path);
                activity.songList.remove(i);
            }
        }
    }
}
