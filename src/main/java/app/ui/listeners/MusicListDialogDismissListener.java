/*
 * Click handler that dismisses the Dialog passed at construction and changes nothing else, so a
 * tap simply closes that dialog without acting on the music list.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.galrito.mxplayer.fullhdvideoplayer.activity.MusicListActivity;

public class MusicListDialogDismissListener implements android.view.View.OnClickListener {
    public final MusicListActivity activity;
    public final Dialog dialog;

    public MusicListDialogDismissListener(final MusicListActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        dialog.dismiss();
    }
}
