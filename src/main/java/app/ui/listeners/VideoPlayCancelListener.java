/*
 * Dialog button listener that cancels its dialog, which, unlike dismiss, also runs any cancel
 * listener set on it.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.galrito.mxplayer.fullhdvideoplayer.activity.video_play_Main_Activity;

public class VideoPlayCancelListener implements DialogInterface.OnClickListener {

    public final video_play_Main_Activity activity;

    public VideoPlayCancelListener(video_play_Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
