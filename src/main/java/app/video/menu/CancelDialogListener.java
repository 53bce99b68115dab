package app.video.menu;

import android.content.DialogInterface;
import android.util.Log;

/**
 * Only logs the cancel. The adapter argument is not kept.
 */
public class CancelDialogListener implements DialogInterface.OnCancelListener {

    public CancelDialogListener(AllVideoFragment.VideoAdapter videoAdapter) {

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Log.e("kkk...", ".....onCancel......");
    }

}
