/*
 * Toggles select-all on the music screen. It flips isSelectionMode, swaps the All/None label and
 * delete count, and sends the new state to SongsFragment.selectionHandler as the message obj.
 */
package app.ui.listeners;

import static com.galrito.mxplayer.fullhdvideoplayer.service.MusicMyNotificationService.playQueue;

import android.os.Message;
import android.view.View;

import app.video.menu.SongsFragment;

import com.galrito.mxplayer.fullhdvideoplayer.activity.Music_Activit;

public class MusicSelectAllListener implements View.OnClickListener {
    public final Music_Activit activity;

    public MusicSelectAllListener(Music_Activit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isSelectionMode) {
            activity.isSelectionMode = false;
            activity.allButton.setText("All");
            activity.deleteSongButton.setText("Delete (" + 0 + ")");

        } else {
            activity.isSelectionMode = true;
            activity.allButton.setText("None");
            // The count is the whole playQueue size, so 25 queued songs shows "Delete (25)".
            activity.deleteSongButton.setText("Delete (" + playQueue.size() + ")");

        }
        Message message = new Message();
        // The boolean is autoboxed into obj and arg1 stays 0, unlike the cancel path, which sets
        // arg1 to 100.
        message.obj = activity.isSelectionMode;
        SongsFragment.selectionHandler.sendMessage(message);
    }
}
