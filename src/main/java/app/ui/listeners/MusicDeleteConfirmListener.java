package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.galrito.mxplayer.fullhdvideoplayer.activity.Music_Activit;
import com.galrito.mxplayer.fullhdvideoplayer.service.MusicMyNotificationService;

/**
 * Starts one DeleteSongTask for each selected entry in the shared play queue, passing its path.
 * Selection flags are not cleared here.
 */
public class MusicDeleteConfirmListener implements View.OnClickListener {

    public final Music_Activit activity;
    public final Dialog dialog;

    public MusicDeleteConfirmListener(Music_Activit activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        // If nothing is selected, no task starts, but the dialog has already been dismissed.
        for (int i = 0; i < MusicMyNotificationService.playQueue.size(); i++) {
            if (MusicMyNotificationService.playQueue.get(i).selected) {
                activity.new DeleteSongTask().execute(MusicMyNotificationService.playQueue.get(i).path);
            }
        }
    }
}
