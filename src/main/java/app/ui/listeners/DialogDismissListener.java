/*
 * Click listener that closes the dialog given at construction, whichever view it is attached to.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.galrito.mxplayer.fullhdvideoplayer.activity.Music_Activit;

public class DialogDismissListener implements View.OnClickListener {

    public final Music_Activit activity;
    public final Dialog dialog;

    public DialogDismissListener(Music_Activit activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Calls dismiss, not cancel, so any cancel listener on the dialog is not called.
        dialog.dismiss();
    }
}
