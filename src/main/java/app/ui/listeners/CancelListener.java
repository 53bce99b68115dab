/*
 * Only logs a fixed message when a dialog is cancelled; the VideoAdapter passed to the constructor
 * is not kept.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.util.Log;

import com.galrito.mxplayer.fullhdvideoplayer.activity.VideosInFolder;

public class CancelListener implements DialogInterface.OnCancelListener {
    public CancelListener(VideosInFolder.VideoAdapter adapter) {}

    @Override
    public void onCancel(DialogInterface dialog) {
        Log.e("kkk...", ".....onCancel......");
    }
}
