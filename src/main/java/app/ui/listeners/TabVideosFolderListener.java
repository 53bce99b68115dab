/*
 * Click handler for the drawer's folder entry in Tab_Videos_Activity. It marks the folder icon and
 * label as selected and the video and status ones as unselected, closes the drawer and moves the
 * pager to page 0.
 */
package app.ui.listeners;

import android.view.View;

import androidx.core.view.GravityCompat;

import app.util.ViewStyle;

import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.Tab_Videos_Activity;

public class TabVideosFolderListener implements View.OnClickListener {
    public final Tab_Videos_Activity activity;

    public TabVideosFolderListener(Tab_Videos_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the folder icon gets its _select drawable, and the video and status icons go back
        // to their plain drawables.
        ViewStyle.setIcon(activity, R.drawable.ic_v_folder_select, activity.folderIcon);
        ViewStyle.setIcon(activity, R.drawable.ic_v_video, activity.videoIcon);
        ViewStyle.setIcon(activity, R.drawable.ic_v_status, activity.statusIcon);

        // The selected label uses colorPrimary while the other two labels use color_gray.
        ViewStyle.setTextColor(activity, R.color.colorPrimary, activity.folderLabel);
        ViewStyle.setTextColor(activity, R.color.color_gray, activity.videoLabel);
        ViewStyle.setTextColor(activity, R.color.color_gray, activity.statusLabel);

        activity.drawerLayout.closeDrawer(GravityCompat.START);
        // Page 0 is the one paired with the folder entry, and the video listener uses page 1.
        activity.viewPager.setCurrentItem(0);
    }
}
