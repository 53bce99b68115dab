/*
 * Drawer share item in Tab_Videos_Activity. It applies the same icon and label reset and drawer
 * close as the settings item, then opens a system chooser to share the app as plain text.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import app.util.ViewStyle;

import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.Tab_Videos_Activity;

public class VideosShareClickListener implements View.OnClickListener {

    public final Tab_Videos_Activity activity;

    public VideosShareClickListener(Tab_Videos_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Restore icon and text colors
        ViewStyle.setIcon(activity, R.drawable.ic_v_folder, activity.folderIcon);
        ViewStyle.setIcon(activity, R.drawable.ic_v_video, activity.videoIcon);
        ViewStyle.setIcon(activity, R.drawable.ic_v_status, activity.statusIcon);

        ViewStyle.setTextColor(activity, R.color.color_gray, activity.folderLabel);
        ViewStyle.setTextColor(activity, R.color.color_gray, activity.videoLabel);
        ViewStyle.setTextColor(activity, R.color.color_gray, activity.statusLabel);

        // Close drawer
        activity.drawerLayout.closeDrawer(GravityCompat.START);

        // Share app intent
        String shareApp = activity.getResources().getString(R.string.share_app);
        // The store listing address is built from this app's own package name. The newline
        // separates it from the share_app message.
        String link = "\n" + "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        String shareText = shareApp + link;

        // ACTION_SEND with text/plain carries the app name as the subject and the message plus
        // link as the text. FLAG_ACTIVITY_NEW_TASK is set on the inner intent, which createChooser
        // wraps.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
