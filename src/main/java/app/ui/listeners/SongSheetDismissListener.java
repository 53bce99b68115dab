/*
 * Click listener that only closes the bottom sheet passed at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galrito.mxplayer.fullhdvideoplayer.activity.SongPlayActivity;

public class SongSheetDismissListener implements View.OnClickListener {

    public final SongPlayActivity activity;
    public final BottomSheetDialog bottomSheetDialog;

    public SongSheetDismissListener(SongPlayActivity activity, BottomSheetDialog bottomSheetDialog) {
        this.activity = activity;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public void onClick(View v) {
        // Calls dismiss rather than cancel, so a cancel listener on the sheet does not run.
        bottomSheetDialog.dismiss();
    }
}
