/*
 * Handles broadcasts from the music notification's buttons by switching on the intent action. Play
 * toggles through the service, next and previous move the service's currentPosition through the
 * static songList with wrap-around before calling playSong, and close pauses the static
 * mediaPlayer, signals SongPlayActivity's handler and cancels the notification. The receiver
 * changes the service's fields directly rather than through a method, so it shares that state with
 * ProgressTicker and the service itself.
 */
package app.notification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.galrito.mxplayer.fullhdvideoplayer.activity.SongPlayActivity;
import com.galrito.mxplayer.fullhdvideoplayer.service.MusicMyNotificationService;

public class MusicNotificationReceiver extends BroadcastReceiver {
    /**
     * The service whose currentPosition and playback this receiver drives; set once at
     * construction.
     */
    public final MusicMyNotificationService service;

    public MusicNotificationReceiver(MusicMyNotificationService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            // Unmatched actions fall to the default case and do nothing.
            switch (action) {
                case "volume_booster_play":
                    this.service.togglePlayPause();
                    break;
                case "volume_booster_next":
                    try {
                        // wrap around to the first song after the last one
                        if (MusicMyNotificationService.songList.size() - 1 == this.service.currentPosition) {
                            this.service.currentPosition = -1;
                        }
                        // With five songs, position 4 becomes -1 above and 0 here; any other
                        // position simply advances by one.
                        this.service.currentPosition++;
                        this.service.playSong();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "volume_booster_pre":
                    try {
                        // wrap around to the last song before the first one
                        if (this.service.currentPosition == 0) {
                            this.service.currentPosition = MusicMyNotificationService.songList.size();
                        }
                        // With five songs, position 0 becomes 5 above and 4 here; other positions
                        // step back by one.
                        this.service.currentPosition--;
                        this.service.playSong();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "volum_booster_close_noti":
                    // Pauses the shared player before anything else, so playback stops even if
                    // messaging the activity fails.
                    MusicMyNotificationService.mediaPlayer.pause();
                    try {
                        Message msg = new Message();
                        msg.arg1 = 100;
                        // Sends a message with arg1 set to 100 to the activity's static handler;
                        // any exception here is printed and cancelling still runs.
                        SongPlayActivity.messageHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(10000);
                    break;
                default:
                    break;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
