/*
 * Click handler that routes the music screen's back button through the activity's own
 * onBackPressed.
 */
package app.ui.listeners;

import android.view.View;

import com.galrito.mxplayer.fullhdvideoplayer.activity.Music_Activit;

public class MusicBackListener implements View.OnClickListener {
    public final Music_Activit activity;

    public MusicBackListener(Music_Activit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
