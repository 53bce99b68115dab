package app.notification;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Notification channels exist only from API 26, so construct this only on those versions.
 */
@TargetApi(26)
public class NotificationContext extends ContextWrapper {
    public NotificationContext(Context base) {
        super(base);
        NotificationChannel notificationChannel = new NotificationChannel("com.galrito.mxplayer.fullhdvideoplayer", "com.sample.player_Channel", NotificationManager.IMPORTANCE_LOW);
        notificationChannel.enableLights(true);
        notificationChannel.enableVibration(false);
        notificationChannel.setLightColor(-16711936);
        notificationChannel.setLockscreenVisibility(1);
        notificationChannel.setShowBadge(false);
        notificationChannel.setSound(null, null);
        notificationChannel.setBypassDnd(true);
        // Importance 2 is IMPORTANCE_LOW, the same as the constructor argument.
        notificationChannel.setImportance(2);
        if (this.notificationManager == null) {
            this.notificationManager = (NotificationManager) getSystemService("notification");
        }
        // Recreating an existing channel id keeps its earlier settings, so the values above apply
        // only the first time.
        this.notificationManager.createNotificationChannel(notificationChannel);
    }


    public NotificationManager notificationManager;
}
