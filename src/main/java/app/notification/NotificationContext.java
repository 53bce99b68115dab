/*
 * Wraps a base context and, while being constructed, builds and registers one notification
 * channel, exposing the NotificationManager it used. The channel is low importance, silent,
 * without vibration or badge, shows a green light, is public on the lock screen and bypasses Do
 * Not Disturb. NotificationChannel exists only from API 26, so this class may be created only on
 * such devices.
 */
package app.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.O)
public class NotificationContext extends ContextWrapper {
    public NotificationContext(Context base) {
        super(base);
        // Notifications posted to this channel must use the same channel ID string.
        NotificationChannel notificationChannel = new NotificationChannel("com.galrito.mxplayer.fullhdvideoplayer", "com.sample.player_Channel", NotificationManager.IMPORTANCE_LOW);
        notificationChannel.enableLights(true);
        notificationChannel.enableVibration(false);
        notificationChannel.setLightColor(Color.GREEN);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        notificationChannel.setShowBadge(false);
        // A null sound with null attributes makes the channel play no sound.
        notificationChannel.setSound(null, null);
        notificationChannel.setBypassDnd(true);
        // The same importance as the constructor argument.
        notificationChannel.setImportance(NotificationManager.IMPORTANCE_LOW);
        // The field has no initializer, so it is still null here and the lookup always runs
        // through the wrapped base context.
        if (this.notificationManager == null) {
            this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        this.notificationManager.createNotificationChannel(notificationChannel);
    }


    /**
     * Set in the constructor and left public for callers posting notifications.
     */
    public NotificationManager notificationManager;
}
