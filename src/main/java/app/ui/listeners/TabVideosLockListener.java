/*
 * Drawer handler on the tab video screen that opens the lock flow. It resets all three bottom tab
 * icons and labels to their unselected look and closes the drawer. It then starts PinLockActivity
 * or QuestionActivity, depending on FileUtils.isAddDetailEnabled.
 */
package app.ui.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import app.files.FileUtils;
import app.util.ViewStyle;

import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.PinLockActivity;
import com.galrito.mxplayer.fullhdvideoplayer.activity.QuestionActivity;
import com.galrito.mxplayer.fullhdvideoplayer.activity.Tab_Videos_Activity;

public class TabVideosLockListener implements View.OnClickListener {
    public final Tab_Videos_Activity activity;

    public TabVideosLockListener(Tab_Videos_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // All three tabs get their plain drawables and gray text, so no tab appears active while
        // the lock screen opens.
        ViewStyle.setIcon(activity, R.drawable.ic_v_folder, activity.folderIcon);
        ViewStyle.setIcon(activity, R.drawable.ic_v_video, activity.videoIcon);
        ViewStyle.setIcon(activity, R.drawable.ic_v_status, activity.statusIcon);
        ViewStyle.setTextColor(activity, R.color.color_gray, activity.folderLabel);
        ViewStyle.setTextColor(activity, R.color.color_gray, activity.videoLabel);
        ViewStyle.setTextColor(activity, R.color.color_gray, activity.statusLabel);
        // The drawer closes before the next activity starts; this activity is not finished, so
        // Back returns to it.
        activity.drawerLayout.closeDrawer(Gravity.START);
        // The choice of target rests only on this check, and both targets get the same "from"
        // extra.
        if (FileUtils.isAddDetailEnabled(activity)) {
            Intent intent = new Intent(activity, PinLockActivity.class);
            // The same "from" value is sent in both branches, so either target sees the same
            // origin.
            intent.putExtra("from", "TabVideosActivity");
            activity.startActivity(intent);
            Log.e("kkk...", ".........linearLayout...dd.....");
        } else {
            Intent intent = new Intent(activity, QuestionActivity.class);
            intent.putExtra("from", "TabVideosActivity");
            activity.startActivity(intent);
        }

    }
}
