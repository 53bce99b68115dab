/*
 * Click handler for a dialog over Album_Song_Activity. A click closes the dialog and nothing else,
 * so the album's song list and selection flags stay unchanged.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.galrito.mxplayer.fullhdvideoplayer.activity.Album_Song_Activity;

public class AlbumDialogDismissListener implements View.OnClickListener {

    public final Album_Song_Activity activity;
    public final Dialog dialog;

    public AlbumDialogDismissListener(Album_Song_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Sirf dialog dismiss karega
        dialog.dismiss();
    }
}
