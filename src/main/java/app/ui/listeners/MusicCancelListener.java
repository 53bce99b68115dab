/*
 * Leaves multi-select mode on the music screen. It hides the All, cancel and bottom selection
 * controls, shows the right icons again, and resets the delete count and the All label. It then
 * notifies SongsFragment through its static selectionHandler.
 */
package app.ui.listeners;

import android.os.Message;
import android.view.View;

import app.video.menu.SongsFragment;

import com.galrito.mxplayer.fullhdvideoplayer.activity.Music_Activit;

public class MusicCancelListener implements View.OnClickListener {
    public final Music_Activit activity;

    public MusicCancelListener(Music_Activit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.allButton.setVisibility(View.GONE);
        activity.cancelButton.setVisibility(View.GONE);
        activity.bottomSelectionLayout.setVisibility(View.GONE);
        activity.rightIconLayout.setVisibility(View.VISIBLE);
        activity.isSelectionMode = false;
        activity.deleteSongButton.setText("Delete (" + 0 + ")");
        activity.allButton.setText("All");
        Message message = new Message();
        // The message carries only arg1 = 100 and is queued on SongsFragment.selectionHandler; how
        // 100 is read is up to that handler.
        message.arg1 = 100;
        SongsFragment.selectionHandler.sendMessage(message);
    }
}
