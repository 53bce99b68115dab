/*
 * Click handler for a dialog on the artist screen that closes it and does nothing else.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.galrito.mxplayer.fullhdvideoplayer.activity.ArtistActivity;

public class DismissDialogListener implements View.OnClickListener {
    public final ArtistActivity activity;
    public final Dialog dialog;

    public DismissDialogListener(ArtistActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
