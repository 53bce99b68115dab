package app.video.menu;

import android.content.DialogInterface;
import android.util.Log;

/**
 * Cancel of the status row sheet, whose items MenuActionListener handles. Receives the dialog host
 * but keeps no reference to it. Cancelling only logs.
 */
public class MenuActionCancelListener implements DialogInterface.OnCancelListener {
    public MenuActionCancelListener(VideosFragment.VideoAdapter dialogHost) {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Log.e("kkk...", ".....onCancel......");
    }
}
