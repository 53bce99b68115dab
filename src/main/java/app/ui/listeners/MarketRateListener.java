/*
 * Click handler for the drawer's rate entry in Tab_Videos_Activity. It first resets the folder,
 * video and status icons and labels to their unselected gray look and closes the drawer. It then
 * opens the app's own store page.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.view.GravityCompat;

import app.util.ViewStyle;

import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.Tab_Videos_Activity;

public class MarketRateListener implements View.OnClickListener {
    public final Tab_Videos_Activity activity;

    public MarketRateListener(Tab_Videos_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ViewStyle.setIcon(activity, R.drawable.ic_v_folder, activity.folderIcon);
        ViewStyle.setIcon(activity, R.drawable.ic_v_video, activity.videoIcon);
        ViewStyle.setIcon(activity, R.drawable.ic_v_status, activity.statusIcon);

        ViewStyle.setTextColor(activity, R.color.color_gray, activity.folderLabel);
        ViewStyle.setTextColor(activity, R.color.color_gray, activity.videoLabel);
        ViewStyle.setTextColor(activity, R.color.color_gray, activity.statusLabel);

        activity.drawerLayout.closeDrawer(GravityCompat.START);
        // The store link is built from the running package name, so it points at whichever package
        // this build runs as.
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
