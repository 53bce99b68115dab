/*
 * Drawer handler that clears the tab highlight on the video screen, closes the drawer and starts
 * Music_Activit. The icons and labels get the same unselected drawables and gray color that
 * TabVideosLockListener applies, so none of the three tabs stays highlighted.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import app.util.ViewStyle;

import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.Music_Activit;
import com.galrito.mxplayer.fullhdvideoplayer.activity.Tab_Videos_Activity;

public class TabVideosMusicListener implements View.OnClickListener {
    public final Tab_Videos_Activity activity;

    public TabVideosMusicListener(Tab_Videos_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ViewStyle.setIcon(activity, R.drawable.ic_v_folder, activity.folderIcon);
        ViewStyle.setIcon(activity, R.drawable.ic_v_video, activity.videoIcon);
        ViewStyle.setIcon(activity, R.drawable.ic_v_status, activity.statusIcon);
        ViewStyle.setTextColor(activity, R.color.color_gray, activity.folderLabel);
        ViewStyle.setTextColor(activity, R.color.color_gray, activity.videoLabel);
        ViewStyle.setTextColor(activity, R.color.color_gray, activity.statusLabel);
        // Closing the START drawer first leaves it shut; the activity is not finished, so Back
        // returns here.
        activity.drawerLayout.closeDrawer(Gravity.START);
        // No extras are sent, so Music_Activit opens in its default state.
        Intent intent = new Intent(activity, Music_Activit.class);
        activity.startActivity(intent);
    }
}
