package com.galrito.mxplayer.fullhdvideoplayer.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * The other playback service. SongPlayActivity pauses its player and stops it before driving
 * MusicMyNotificationService's player, so both do not play at once.
 */
public class NotificationService extends Service {

    // Null until a player is handed in here.
    public static MediaPlayer mediaPlayer;

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }
}
