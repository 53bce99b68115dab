/*
 * Handler callback that brings the music screen's selection controls in line with a message: arg2
 * carries the count shown on the delete button, and arg1 selects the mode.
 */
package app.ui.listeners;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.galrito.mxplayer.fullhdvideoplayer.activity.Music_Activit;

public class MusicMessageHandler implements Handler.Callback {
    public final Music_Activit activity;

    public MusicMessageHandler(Music_Activit activity) {
        this.activity = activity;
    }

    // arg1 100: all selected, 200: none selected, otherwise show the selection controls
    @Override
    public boolean handleMessage(Message message) {
        // This runs for every message, so a sender that leaves arg2 unset gets "Delete (0)",
        // because Message fields default to 0.
        activity.deleteSongButton.setText("Delete (" + message.arg2 + ")");

        if (message.arg1 == 100) {
            activity.isSelectionMode = true;
            activity.allButton.setText("None");
        } else if (message.arg1 == 200) {
            activity.isSelectionMode = false;
            activity.allButton.setText("All");
        } else {
            // Only this branch shows the selection bar; 100 and 200 change the labels and
            // isSelectionMode without touching visibility.
            activity.rightIconLayout.setVisibility(View.GONE);
            activity.bottomSelectionLayout.setVisibility(View.VISIBLE);
            activity.allButton.setVisibility(View.VISIBLE);
            activity.cancelButton.setVisibility(View.VISIBLE);
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }
}
