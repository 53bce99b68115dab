/*
 * Cancel listener for a dialog that only logs the cancel. The adapter given to the constructor is
 * not kept.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.util.Log;

import com.galrito.mxplayer.fullhdvideoplayer.activity.HiddenVideoActivity;

public class HiddenVideoCancelListener implements DialogInterface.OnCancelListener {
    public HiddenVideoCancelListener(HiddenVideoActivity.VideoAdapter adapter) {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Log.e("kkk...",".....onCancel......");
    }
}
