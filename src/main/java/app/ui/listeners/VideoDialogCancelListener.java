package app.ui.listeners;

import android.content.DialogInterface;

import com.galrito.mxplayer.fullhdvideoplayer.activity.video_play_Main_Activity;

public class VideoDialogCancelListener implements DialogInterface.OnClickListener {

    public final video_play_Main_Activity activity;

    public VideoDialogCancelListener(video_play_Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel() rather than dismiss() also fires any OnCancelListener set on the dialog.
        dialog.cancel();
    }
}
