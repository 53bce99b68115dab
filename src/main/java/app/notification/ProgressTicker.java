/*
 * Runs once a second on the service's handler to record playback progress and advance the song
 * index when a track ends. While the static mediaPlayer is playing it saves the current position
 * to preferences, and once the position reaches the duration it chooses how to move on. It
 * reschedules itself unconditionally at the end of each run.
 */
package app.notification;

import c.f.b.b.e.a.PrefManager;

import com.galrito.mxplayer.fullhdvideoplayer.service.MusicMyNotificationService;

public class ProgressTicker implements Runnable {
    public final MusicMyNotificationService service;

    public ProgressTicker(MusicMyNotificationService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (MusicMyNotificationService.mediaPlayer.isPlaying()) {
            PrefManager.putLong(this.service.getApplicationContext(), "CurrentPlaySongDuration", MusicMyNotificationService.mediaPlayer.getCurrentPosition());
            // The end check uses >= since the reported position can equal the duration at the end
            // of a track.
            if (MusicMyNotificationService.mediaPlayer.getCurrentPosition() >= MusicMyNotificationService.mediaPlayer.getDuration()) {
                // With shuffle set to 1 only the saved position is reset, and the index is left
                // unchanged.
                if (PrefManager.getInt(this.service.getApplicationContext(), "Shuffle") == 1) {
                    PrefManager.putLong(this.service.getApplicationContext(), "CurrentPlaySongDuration", 0L);
                } else if (MusicMyNotificationService.songList.size() - 1 == this.service.currentPosition) {
                    this.service.currentPosition = 0;
                    PrefManager.putLong(this.service.getApplicationContext(), "CurrentPlaySongDuration", 0L);
                } else {
                    // Advances to the next index without resetting the saved position or starting
                    // playback here.
                    this.service.currentPosition++;
                }
            }
        }
        // Posts a fresh instance each tick, even when nothing is playing, so the loop continues
        // until its callbacks are removed from the handler.
        this.service.handler.postDelayed(new ProgressTicker(this.service), 1000L);
    }
}
