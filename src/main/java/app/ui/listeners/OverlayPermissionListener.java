/*
 * Dialog button listener that closes the dialog and opens the system settings screen for granting
 * this app permission to draw over other apps.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.galrito.mxplayer.fullhdvideoplayer.activity.video_play_Main_Activity;

public class OverlayPermissionListener implements DialogInterface.OnClickListener {

    public final video_play_Main_Activity activity;

    public OverlayPermissionListener(video_play_Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        String packageName = activity.getPackageName();
        // The clicked button's id is passed as the request code. The "package:" URI points the
        // settings screen at this app.
        activity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + packageName)), which);
    }
}
