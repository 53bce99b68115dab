package app.video.menu;

import android.content.DialogInterface;
import android.util.Log;

/**
 * Receives the dialog host but keeps no reference to it. Cancelling only logs.
 */
public class DialogCancelListener implements DialogInterface.OnCancelListener {
    public DialogCancelListener(VideosFragment.VideoAdapter dialogHost) {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Log.e("kkk...", ".....onCancel......");
    }
}
