/*
 * Click listener that opens the music screen's playlist picker through the static
 * Music_Activit.showPlaylistDialog, passing its stored activity.
 */
package app.ui.listeners;

import android.view.View;

import com.galrito.mxplayer.fullhdvideoplayer.activity.Music_Activit;

public class MusicAddToPlaylistListener implements View.OnClickListener {

    public final Music_Activit activity;

    public MusicAddToPlaylistListener(Music_Activit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Music_Activit.showPlaylistDialog(activity);

    }
}
