package app.video.menu;

import android.content.DialogInterface;
import android.util.Log;

/**
 * Cancel of the all-videos row sheet, whose items VideoMenuListener handles. Only logs the cancel.
 * The adapter argument is not kept.
 */
public class VideoMenuCancelListener implements DialogInterface.OnCancelListener {

    public VideoMenuCancelListener(AllVideoFragment.VideoAdapter videoAdapter) {

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Log.e("kkk...", ".....onCancel......");
    }

}
