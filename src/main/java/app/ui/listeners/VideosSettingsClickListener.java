/*
 * Drawer item handler in Tab_Videos_Activity. It resets the folder, video and status tab icons to
 * their default drawables and their labels to gray, closes the start drawer, then opens
 * SettingActivity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import app.util.ViewStyle;

import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.SettingActivity;
import com.galrito.mxplayer.fullhdvideoplayer.activity.Tab_Videos_Activity;

public class VideosSettingsClickListener implements View.OnClickListener {

    public final Tab_Videos_Activity activity;

    public VideosSettingsClickListener(Tab_Videos_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Icons reset
        ViewStyle.setIcon(activity, R.drawable.ic_v_folder, activity.folderIcon);
        ViewStyle.setIcon(activity, R.drawable.ic_v_video, activity.videoIcon);
        ViewStyle.setIcon(activity, R.drawable.ic_v_status, activity.statusIcon);

        // Labels reset
        ViewStyle.setTextColor(activity, R.color.color_gray, activity.folderLabel);
        ViewStyle.setTextColor(activity, R.color.color_gray, activity.videoLabel);
        ViewStyle.setTextColor(activity, R.color.color_gray, activity.statusLabel);

        // Drawer hide
        activity.drawerLayout.closeDrawer(GravityCompat.START);

        // Open SettingActivity
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }
}
