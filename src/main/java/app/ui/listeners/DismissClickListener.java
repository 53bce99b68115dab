/*
 * Closes the given dialog when clicked, and that is the click's only effect; the SongPlayActivity
 * passed in is stored but never used.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.galrito.mxplayer.fullhdvideoplayer.activity.SongPlayActivity;

public class DismissClickListener implements View.OnClickListener {
    private final SongPlayActivity activity;
    private final Dialog dialog;

    public DismissClickListener(SongPlayActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
