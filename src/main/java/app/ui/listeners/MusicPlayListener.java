/*
 * Opens SongPlayActivity at the song now playing. It finds the index in the service's playQueue
 * whose path matches the saved CurrentPlaySongPath preference. It copies playQueue into the
 * service's songList and passes that index as the CurrentPosition extra.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import c.f.b.b.e.a.PrefManager;

import com.galrito.mxplayer.fullhdvideoplayer.activity.Music_Activit;
import com.galrito.mxplayer.fullhdvideoplayer.activity.SongPlayActivity;
import com.galrito.mxplayer.fullhdvideoplayer.service.MusicMyNotificationService;

import java.util.ArrayList;

public class MusicPlayListener implements View.OnClickListener {
    public final Music_Activit activity;

    public MusicPlayListener(Music_Activit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The first matching path wins. If none matches, currentPosition keeps whatever value it
        // already held.
        for (int j = 0; j < MusicMyNotificationService.playQueue.size(); j++) {
            if (PrefManager.getString(activity, "CurrentPlaySongPath").equals(MusicMyNotificationService.playQueue.get(j).path)) {
                activity.currentPosition = j;
                break;
            }
        }
        // A new list object is assigned, so later adds or removes on songList do not change
        // playQueue itself.
        MusicMyNotificationService.songList = new ArrayList<>();
        MusicMyNotificationService.songList.addAll(MusicMyNotificationService.playQueue);
        activity.startActivity(new Intent(activity, SongPlayActivity.class).putExtra("CurrentPosition", activity.currentPosition));
    }
}
