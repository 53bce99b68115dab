/*
 * Dialog button callback for video_play_Main_Activity. It closes the dialog first and then calls
 * handleDialogConfirm on the activity.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.galrito.mxplayer.fullhdvideoplayer.activity.video_play_Main_Activity;

public class VideoPlayDialogListener implements DialogInterface.OnClickListener {

    public final video_play_Main_Activity activity;

    public VideoPlayDialogListener(video_play_Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.handleDialogConfirm();
    }
}
