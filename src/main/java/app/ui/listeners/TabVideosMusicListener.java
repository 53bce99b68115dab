package app.ui.listeners;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import app.util.LogBuilder;

import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.Music_Activit;
import com.galrito.mxplayer.fullhdvideoplayer.activity.Tab_Videos_Activity;

/**
 * Music entry from the drawer. All three tabs go grey because music opens its own activity instead
 * of a page.
 */
public class TabVideosMusicListener implements View.OnClickListener {
    public final Tab_Videos_Activity activity;

    public TabVideosMusicListener(Tab_Videos_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LogBuilder.setIcon(activity, R.drawable.ic_v_folder, activity.folderIcon);
        LogBuilder.setIcon(activity, R.drawable.ic_v_video, activity.videoIcon);
        LogBuilder.setIcon(activity, R.drawable.ic_v_status, activity.statusIcon);
        LogBuilder.setTextColor(activity, R.color.color_gray, activity.folderLabel);
        LogBuilder.setTextColor(activity, R.color.color_gray, activity.videoLabel);
        LogBuilder.setTextColor(activity, R.color.color_gray, activity.statusLabel);
        activity.drawerLayout.closeDrawer(Gravity.START);
        // No extras are passed, and this activity is not finished, so Back returns here.
        Intent intent = new Intent(activity, Music_Activit.class);
        activity.startActivity(intent);
    }
}
