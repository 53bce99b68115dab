/*
 * Click handler on the music screen that only closes the bottom sheet it was built with.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galrito.mxplayer.fullhdvideoplayer.activity.Music_Activit;

public class DismissBottomSheetListener implements View.OnClickListener {
    public final Music_Activit activity;
    public final BottomSheetDialog bottomSheetDialog;

    public DismissBottomSheetListener(Music_Activit activity, BottomSheetDialog bottomSheetDialog) {
        this.activity = activity;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public void onClick(View v) {
        // The stored activity is not touched here; onClick does nothing but dismiss.
        bottomSheetDialog.dismiss();
    }
}
