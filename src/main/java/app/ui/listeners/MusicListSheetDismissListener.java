package app.ui.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galrito.mxplayer.fullhdvideoplayer.activity.MusicListActivity;

/**
 * Click handler that only closes its bottom sheet; the activity is not read.
 */
public class MusicListSheetDismissListener implements android.view.View.OnClickListener {
    public final MusicListActivity activity;
    public final BottomSheetDialog dialog;

    public MusicListSheetDismissListener(final MusicListActivity activity, final BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        dialog.dismiss();
    }
}
