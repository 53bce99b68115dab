/*
 * Drawer handler that switches the video screen to its status tab. It marks only the status icon
 * and label as selected, closes the drawer and moves the pager.
 */
package app.ui.listeners;

import android.view.Gravity;
import android.view.View;

import app.util.ViewStyle;

import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.Tab_Videos_Activity;

public class TabVideosStatusListener implements View.OnClickListener {
    public final Tab_Videos_Activity activity;

    public TabVideosStatusListener(Tab_Videos_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ViewStyle.setIcon(activity, R.drawable.ic_v_folder, activity.folderIcon);
        ViewStyle.setIcon(activity, R.drawable.ic_v_video, activity.videoIcon);
        // Only the status icon uses the _select drawable and colorPrimary; the folder and video
        // tabs go back to plain and gray.
        ViewStyle.setIcon(activity, R.drawable.ic_v_status_select, activity.statusIcon);
        ViewStyle.setTextColor(activity, R.color.color_gray, activity.folderLabel);
        ViewStyle.setTextColor(activity, R.color.color_gray, activity.videoLabel);
        ViewStyle.setTextColor(activity, R.color.colorPrimary, activity.statusLabel);
        activity.drawerLayout.closeDrawer(Gravity.START);
        // Index 2 is the third pager page; it must match the pager adapter's page order and the
        // icon highlighted above.
        activity.viewPager.setCurrentItem(2);
    }
}
