/*
 * Click listener that passes its activity to Music_Activit.showDeleteDialog, which opens the
 * delete dialog for that activity.
 */
package app.ui.listeners;

import android.view.View;

import com.galrito.mxplayer.fullhdvideoplayer.activity.Music_Activit;

public class MusicDeleteClickListener implements View.OnClickListener {

    public final Music_Activit activity;

    public MusicDeleteClickListener(Music_Activit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Music_Activit.showDeleteDialog(activity);
    }
}
