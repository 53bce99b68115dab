/*
 * Plays tracks from the static songList through a shared static MediaPlayer and mirrors the
 * current track in a custom notification with id 10000. onStartCommand reads the "songPosition"
 * extra and draws the notification, while playSong swaps in a fresh player, records the track,
 * sends the position to SongPlayActivity.messageHandler and redraws. Notification buttons send
 * broadcasts whose actions onCreate registers for control_receiver, which receives this service.
 * togglePlayPause edits the same RemoteViews objects and re-posts the notification, so
 * showNotification must have run first.
 */
package com.galrito.mxplayer.fullhdvideoplayer.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import c.f.b.b.e.a.PrefManager;
import app.notification.MusicNotificationReceiver;
import app.notification.ProgressTicker;
import app.media.model.SongItem;
import app.playlist.storage.PlaylistDatabase;

import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.Music_Activit;
import com.galrito.mxplayer.fullhdvideoplayer.activity.SongPlayActivity;

import java.io.IOException;
import java.util.ArrayList;

public class MusicMyNotificationService extends Service {

    public static ArrayList<SongItem> playQueue = new ArrayList<>();
    /**
     * Rebuilt on every showNotification call and edited in place by togglePlayPause; they are the
     * objects the posted notification shows.
     */
    public static RemoteViews bigNotificationViews, notificationViews;
    public static ArrayList<SongItem> songList = new ArrayList<>();
    /**
     * Static so other classes reach the current player; playSong replaces the instance on each
     * track.
     */
    public static MediaPlayer mediaPlayer = new MediaPlayer();
    public Notification notification;
    /**
     * Index into songList, for example 2 selects songList.get(2) for the data source, the texts
     * and the stored path.
     */
    public int currentPosition = 0;
    public NotificationManager notificationManager;
    public Handler handler;

    /**
     * Built with this service and registered in onCreate for the five control actions.
     */
    public BroadcastReceiver control_receiver = new MusicNotificationReceiver(MusicMyNotificationService.this );

    /**
     * Plays songList.get(currentPosition) from start, then updates stored state, the activity and
     * the notification.
     */
    public void playSong() {
        try {

            // The old player is stopped and released before the new one is made, so two players
            // never hold audio at once.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();

            mediaPlayer.setDataSource(songList.get(currentPosition).path);
            // prepare() is synchronous, so start() right after it is valid; a bad path throws
            // IOException here and skips every later step.
            mediaPlayer.prepare();
            mediaPlayer.start();

            // Each started track saves its path under "CurrentPlaySongPath" and is passed to
            // PlaylistDatabase.addToPlaylist.
            PrefManager.putString(getApplicationContext(),"CurrentPlaySongPath", songList.get(currentPosition).path);

            PlaylistDatabase database = new PlaylistDatabase(getApplicationContext());
            database.addToPlaylist(songList.get(currentPosition).title, songList.get(currentPosition).path, songList.get(currentPosition).artist, songList.get(currentPosition).album, songList.get(currentPosition).albumId);

            // arg1 carries the new index so SongPlayActivity can follow the track.
            Message message = new Message();
            message.arg1 = currentPosition;
            SongPlayActivity.messageHandler.sendMessage(message);

            showNotification();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds both notification layouts for the current track and restarts the progress ticker.
     */
    @SuppressLint("WrongConstant")
    public void showNotification() {
        try {
            String CHANNEL_ID = "com.galrito.mxplayer.fullhdvideoplayer";
            notificationViews = new RemoteViews("com.galrito.mxplayer.fullhdvideoplayer", R.layout.notification_music_bar);
            bigNotificationViews = new RemoteViews("com.galrito.mxplayer.fullhdvideoplayer", R.layout.notification_music_bar_big);

            // All five PendingIntents share request code 100; the broadcast ones still differ
            // because their actions differ, and Intent matching compares actions.
            PendingIntent pending_notification = PendingIntent.getActivity(getApplicationContext(), 100,
                    new Intent(getApplicationContext(), Music_Activit.class).putExtra("Notification", "Notification"), PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pending_previous = PendingIntent.getBroadcast(getApplicationContext(), 100,
                    new Intent("volume_booster_pre"), 0);
            PendingIntent pending_play = PendingIntent.getBroadcast(getApplicationContext(), 100,
                    new Intent("volume_booster_play"), 0);
            PendingIntent pending_next = PendingIntent.getBroadcast(getApplicationContext(), 100,
                    new Intent("volume_booster_next"), 0);
            PendingIntent pending_close = PendingIntent.getBroadcast(getApplicationContext(), 100,
                    new Intent("volum_booster_close_noti"), 0);

            notificationViews.setOnClickPendingIntent(R.id.layout_notification, pending_notification);
            bigNotificationViews.setOnClickPendingIntent(R.id.layout_notification, pending_notification);

            notificationViews.setOnClickPendingIntent(R.id.status_bar_play, pending_play);
            bigNotificationViews.setOnClickPendingIntent(R.id.status_bar_play, pending_play);

            notificationViews.setOnClickPendingIntent(R.id.status_bar_next, pending_next);
            bigNotificationViews.setOnClickPendingIntent(R.id.status_bar_next, pending_next);

            // Only the big layout gets a previous button handler.
            bigNotificationViews.setOnClickPendingIntent(R.id.status_bar_prev, pending_previous);

            notificationViews.setOnClickPendingIntent(R.id.status_bar_collapse, pending_close);
            bigNotificationViews.setOnClickPendingIntent(R.id.status_bar_collapse, pending_close);


            // A freshly shown track is playing, so the button shows the pause image.
            notificationViews.setImageViewResource(R.id.status_bar_play, R.drawable.notify_btn_pause_normal);
            bigNotificationViews.setImageViewResource(R.id.status_bar_play, R.drawable.notify_btn_pause_normal);

            if (!"<unknown>".equals(songList.get(currentPosition).artist)) {
                notificationViews.setImageViewUri(R.id.status_bar_icon, Uri.parse("content://media/external/audio/albumart/" + songList.get(currentPosition).albumId));
                bigNotificationViews.setImageViewUri(R.id.status_bar_album_art, Uri.parse("content://media/external/audio/albumart/" + songList.get(currentPosition).albumId));
            } else {
                notificationViews.setImageViewResource(R.id.status_bar_icon, R.drawable.ic_default_image);
                bigNotificationViews.setImageViewResource(R.id.status_bar_album_art, R.drawable.ic_default_image);
            }


            notificationViews.setTextViewText(R.id.status_bar_track_name, songList.get(currentPosition).title);
            bigNotificationViews.setTextViewText(R.id.status_bar_track_name, songList.get(currentPosition).title);
            notificationViews.setTextViewText(R.id.status_bar_artist_name, songList.get(currentPosition).artist);
            bigNotificationViews.setTextViewText(R.id.status_bar_artist_name, songList.get(currentPosition).artist);



            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


            // From API 26 the builder needs a channel id; older versions use the channel-less
            // builder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID).build();
            } else {
                notification = new Notification.Builder(getApplicationContext()).build();
            }

            // The layouts are set straight on the built Notification fields, not through the
            // builder.
            notification.contentView = notificationViews;
            notification.bigContentView = bigNotificationViews;
            // The assignment clears any earlier flags, then FLAG_NO_CLEAR is OR-ed in, so both
            // flags end up set.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notification.icon = R.drawable.icon_noti;
            // Resetting defaults to 0 before adding DEFAULT_LIGHTS leaves no default sound or
            // vibration.
            notification.defaults = 0;
            notification.defaults |= Notification.DEFAULT_LIGHTS;

            notification.flags |= Notification.FLAG_NO_CLEAR;

            // Id 10000 is the id cancelled in onDestroy and onTaskRemoved, and each call replaces
            // the earlier notification.
            notificationManager.notify(10000, notification);

            // handler is created in onCreate. The ticker posted by an earlier call is dropped, so one
            // ProgressTicker loop runs.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new ProgressTicker(this), 1000);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flips between pause and start and sets the button image to match the new state.
     */
    public void togglePlayPause() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    notificationViews.setImageViewResource(R.id.status_bar_play, R.drawable.notify_btn_play_normal);
                    bigNotificationViews.setImageViewResource(R.id.status_bar_play, R.drawable.notify_btn_play_normal);


                } else {
                    mediaPlayer.start();
                    notificationViews.setImageViewResource(R.id.status_bar_play, R.drawable.notify_btn_pause_normal);
                    bigNotificationViews.setImageViewResource(R.id.status_bar_play, R.drawable.notify_btn_pause_normal);


                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        Message message = new Message();
        // Unlike playSong, the activity gets the fixed value 100 here, not a position.
        message.arg1 = 100;
        SongPlayActivity.messageHandler.sendMessage(message);

        // Re-posting the same Notification makes the changed image in its RemoteViews visible.
        notificationManager.notify(10000, notification);

    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created here so showNotification can post ProgressTicker to it.
        handler = new Handler();


        IntentFilter filter = new IntentFilter();
        filter.addAction("volum_booster_close_noti");
        filter.addAction("volume_booster_pre");
        filter.addAction("volume_booster_play");
        filter.addAction("volume_booster_pause");
        filter.addAction("volume_booster_next");

        registerReceiver(control_receiver, filter);


    }


    @Override
    public void onDestroy() {
        try {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(10000);
            unregisterReceiver(control_receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // A missing extra gives 0; a null intent from a sticky restart throws here, is caught,
            // and no notification is shown.
            currentPosition = (intent.getIntExtra("songPosition", 0));
            showNotification();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Removing the app task removes the notification and stops the control broadcasts, but the
        // service itself is not stopped here.
        try {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(10000);
            unregisterReceiver(control_receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
