/*
 * Robolectric tests that drive the music screens, the player activity and the notification service
 * together, checking what the user sees against the service's static player, song list and queue.
 * A test taps a row or button, builds the activity from the intent the app started, and then hands
 * `MusicMyNotificationService` every start intent the app queued, in order. The service is created
 * from the first such intent and reused for later ones, so a screen must have started it before
 * `services()` finds anything. State is shared across screens through the service's static fields,
 * `DurationFormat.currentSongIndex` and `PrefManager` keys such as "Shuffle" and
 * "CurrentPlaySongPath".
 */
package com.galrito.mxplayer.fullhdvideoplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.playlist.storage.DurationFormat;
import c.f.b.b.e.a.PrefManager;
import com.galrito.mxplayer.fullhdvideoplayer.AppTestCase;
import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.service.MusicMyNotificationService;

import host.ShadowDeviceEffect;
import java.io.File;
import java.io.IOException;
import java.util.HashSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Both shadows record the audio session each effect was built with, which the equalizer test reads
 * back through `ShadowDeviceEffect.session`.
 */
@Config(shadows = {ShadowDeviceEffect.class, ShadowDeviceEffect.OfEqualizer.class})
public class MusicPlayerTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();
    // Null until the first queued service intent arrives; after that the same controller receives
    // every later intent.
    private ServiceController<MusicMyNotificationService> service;

    // Read on every call rather than cached, because the service's static field is what the app
    // itself plays through.
    private static MediaPlayer player() {
        return MusicMyNotificationService.mediaPlayer;
    }

    private static Music_Activit musicScreen() {
        Music_Activit music = start(Music_Activit.class, new Intent());
        // Gives the new screen 100 ms of looper time before a test searches its lists for a row.
        idle(100);
        return music;
    }

    /** Taps the song in the Songs tab and opens the player screen that it starts. */
    private SongPlayActivity play(String title) {
        tap(musicScreen().findViewById(R.id.songRecyclerView), title);
        return opened();
    }

    /** The player screen that the app started, with the service it starts running. */
    private SongPlayActivity opened() {
        // The player screen is built first and the service command delivered after it, so both
        // exist before the test checks either one.
        SongPlayActivity play = start(SongPlayActivity.class, nextStarted());
        services();
        return play;
    }

    /** Lets time pass, then hands the service the intents that the app started it with, as Android does. */
    private void step(long millis) {
        idle(millis);
        services();
    }

    private void services() {
        // Each `getNextStartedService()` call removes the intent it returns, so the loop drains
        // the queue in start order and stops at null.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            // Only the first intent calls `create()`; later intents reuse the controller through
            // `withIntent`, so the service keeps its state between commands instead of being
            // created again.
            service = service == null ? Robolectric.buildService(MusicMyNotificationService.class, intent).create() : service.withIntent(intent);
            service.startCommand(0, 1);
        }
    }

    /** Clicks the clickable view around the text that the screen shows. */
    private static void tap(View root, String text) {
        // Fails with the searched text as its message when no `TextView` shows it.
        View view = find(root, text);
        assertNotNull(text, view);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        // Lets work posted by the click run before the caller asserts.
        idle(10);
    }

    // Depth-first search in child order that returns the first `TextView` whose text matches, or
    // null when none does; `contentEquals` compares styled text by its characters.
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static int icon(ImageView view) {
        // Icons are compared by the drawable resource they were inflated from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tappedSongPlaysWithItsControls() {
        SongPlayActivity play = play("Morning Song");
        assertEquals("Morning Song", play.titleText.getText().toString());
        assertEquals("The Samples", play.artistText.getText().toString());
        assertNotNull(play.backgroundImage.getDrawable());
        assertTrue(player().isPlaying());
        assertEquals(DurationFormat.formatDuration(player().getDuration()), play.endDurationText.getText().toString());
        step(1100);
        // After 1100 ms of playback the elapsed label reads one whole second.
        assertEquals("00:01", play.startDurationText.getText().toString());
        assertTrue(play.seekBar.getProgress() >= 1000);

        play.playButton.performClick();
        assertFalse(player().isPlaying());
        assertEquals(R.drawable.play_play_normal, icon(play.playButton));
        play.playButton.performClick();
        assertTrue(player().isPlaying());
        play.seekBar.setProgress(1500);
        // Calls the stop-tracking callback that a finished drag would call, which is where the
        // seek to 1500 ms is expected to happen.
        shadowOf(play.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(play.seekBar);
        idle(0);
        assertEquals(1500, player().getCurrentPosition());

        // The list runs Evening Song, Morning Song, Rain on the Roof, untagged; next from Morning
        // gives Rain, and two previous steps go back through Morning to Evening.
        play.nextButton.performClick();
        assertEquals("Rain on the Roof", play.titleText.getText().toString());
        play.previousButton.performClick();
        play.previousButton.performClick();
        assertEquals("Evening Song", play.titleText.getText().toString());
        // Previous from the first song wraps to the last one, untagged.
        play.previousButton.performClick();
        assertEquals("untagged", play.titleText.getText().toString());
        assertTrue(player().isPlaying());

        // Makes Rain.mp3 throw when it is set as the data source; previous from untagged (last)
        // lands on Rain, so playback fails, a toast is shown and the screen finishes.
        ShadowMediaPlayer.addException(DataSource.toDataSource(new File(storage, "Music/Rain.mp3").getPath()), new IOException("unreadable"));
        play.previousButton.performClick();
        assertEquals("Unable to play this song", ShadowToast.getTextOfLatestToast());
        assertTrue(play.isFinishing());
    }

    @Test
    public void songEndFollowsRepeatOneShuffleAndRepeatAll() {
        // Mode 1 is set before the screen opens so that the button shows the repeat-once icon from
        // the start.
        PrefManager.putInt(app, "Shuffle", 1);
        SongPlayActivity play = play("Morning Song");
        assertEquals(R.drawable.ic_mp_repeat_once_normal, icon(play.shuffleButton));
        // Waiting the song's length plus 100 ms runs past its end so completion fires; in mode 1
        // the same song starts again.
        step(player().getDuration() + 100);
        assertEquals("Morning Song", play.titleText.getText().toString());
        assertTrue(player().isPlaying());

        // Each click moves the mode on, 1 to 2 here and 2 to 0 below.
        play.shuffleButton.performClick();
        assertEquals(2, PrefManager.getInt(app, "Shuffle"));
        int at = DurationFormat.currentSongIndex;
        step(player().getDuration() + 100);
        // With four songs the index wraps, for example from 3 to 0.
        assertEquals((at + 1) % 4, DurationFormat.currentSongIndex);
        assertEquals(MusicMyNotificationService.songList.get(DurationFormat.currentSongIndex).title, play.titleText.getText().toString());

        play.shuffleButton.performClick();
        assertEquals(0, PrefManager.getInt(app, "Shuffle"));
        // The four titles in sorted order; the check assumes the song list index follows this
        // order, so at = 3 expects "Evening Song".
        String[] byTitle = {"Evening Song", "Morning Song", "Rain on the Roof", "untagged"};
        at = DurationFormat.currentSongIndex;
        step(player().getDuration() + 100);
        assertEquals(byTitle[(at + 1) % 4], play.titleText.getText().toString());
        assertTrue(player().isPlaying());
    }

    /** A folder song has no artist when its file has no tag; it still gets its notification. */
    @Test
    public void folderSongWithoutTagsGetsItsNotification() {
        musicScreen();
        // The extras tell `MusicListActivity` to list the files of the Download folder instead of
        // a playlist.
        Intent folder = new Intent(app, MusicListActivity.class).putExtra("SonglistHeader", "Download")
                .putExtra("FolderPath", new File(storage, "Download").getPath()).putExtra("Folder", "Folder");
        tap(start(MusicListActivity.class, folder).findViewById(R.id.songRecyclerView), "untagged.mp3");
        // `opened()` also delivers the service intents, which is what posts the notification
        // checked below.
        opened();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // 10000 is the notification id that every notification check in this class reads.
        assertNotNull(shadowOf(manager).getNotification(10000));
    }

    @Test
    public void notificationButtonsActOnThePlayer() {
        SongPlayActivity play = play("Evening Song");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(10000);
        // The notification's channel must already be registered with the manager.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        // Inflates the expanded remote views into real views so their buttons can be clicked; each
        // click fires its pending intent, which reaches the service once `step` delivers it.
        View bar = notification.bigContentView.apply(app, new FrameLayout(app));
        assertEquals("Evening Song", ((TextView) bar.findViewById(R.id.status_bar_track_name)).getText().toString());

        bar.findViewById(R.id.status_bar_next).performClick();
        step(10);
        assertEquals("Morning Song", play.titleText.getText().toString());
        // Inflated again because the first copy still holds the old track name.
        bar = shadowOf(manager).getNotification(10000).bigContentView.apply(app, new FrameLayout(app));
        assertEquals("Morning Song", ((TextView) bar.findViewById(R.id.status_bar_track_name)).getText().toString());
        bar.findViewById(R.id.status_bar_prev).performClick();
        step(10);
        assertEquals("Evening Song", play.titleText.getText().toString());
        assertTrue(player().isPlaying());

        bar.findViewById(R.id.status_bar_play).performClick();
        step(10);
        assertFalse(player().isPlaying());
        assertEquals(R.drawable.play_play_normal, icon(play.playButton));
        bar.findViewById(R.id.status_bar_play).performClick();
        step(10);
        assertTrue(player().isPlaying());
        // Collapse stops playback and removes the notification altogether.
        bar.findViewById(R.id.status_bar_collapse).performClick();
        step(10);
        assertFalse(player().isPlaying());
        assertNull(shadowOf(manager).getNotification(10000));
    }

    @Test
    public void queueSheetPlaysTheTappedSong() {
        SongPlayActivity play = play("Evening Song");
        play.playListButton.performClick();
        step(10);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet counts the four songs in the queue.
        assertEquals("4 songs", ((TextView) sheet.findViewById(R.id.totSonglist)).getText().toString());
        tap(sheet.findViewById(R.id.localRecyclerView), "Rain on the Roof");
        assertFalse(sheet.isShowing());
        assertEquals("Rain on the Roof", play.titleText.getText().toString());
        // The tapped song's path is saved under "CurrentPlaySongPath".
        assertTrue(PrefManager.getString(app, "CurrentPlaySongPath").endsWith("/Music/Rain.mp3"));
        assertTrue(player().isPlaying());
    }

    @Test
    public void nowPlayingButtonResumesTheCurrentSong() {
        SongPlayActivity play = play("Morning Song");
        step(1100);
        // Pauses after 1100 ms so that a position of at least one second is held when the screen
        // closes.
        play.playButton.performClick();
        play.backButton.performClick();
        assertTrue(play.isFinishing());

        Music_Activit music = musicScreen();
        // The now-playing icon is shown once a song has been played.
        assertEquals(View.VISIBLE, music.playingIcon.getVisibility());
        music.playingIcon.performClick();
        play = opened();
        assertEquals("Morning Song", play.titleText.getText().toString());
        assertFalse(player().isPlaying());
        // The value stored under "CurrentPlaySongDuration" is the position the player is restored
        // to, not the song's length.
        assertEquals(PrefManager.getLong(app, "CurrentPlaySongDuration"), player().getCurrentPosition());
        assertTrue(player().getCurrentPosition() >= 1000);
        play.playButton.performClick();
        assertTrue(player().isPlaying());
    }

    @Test
    public void shufflePlayAndPlayAllStartAtTheFirstSong() {
        Music_Activit music = musicScreen();
        music.findViewById(R.id.shuffleLayout).performClick();
        SongPlayActivity play = opened();
        // Compared as sets, because shuffle may change the order but not the members.
        assertEquals(new HashSet<>(MusicMyNotificationService.playQueue), new HashSet<>(MusicMyNotificationService.songList));
        assertEquals(MusicMyNotificationService.songList.get(0).title, play.titleText.getText().toString());

        tap(music.findViewById(R.id.albumRecyclerView), "First Light");
        Album_Song_Activity album = start(Album_Song_Activity.class, nextStarted());
        album.playAllLayout.performClick();
        play = opened();
        // Play-all swaps the service's song list for the album's.
        assertEquals(album.songList, MusicMyNotificationService.songList);
        assertEquals(album.songList.get(0).title, play.titleText.getText().toString());
    }

    @Test
    public void shareSendsTheSongsFileProviderUri() {
        SongPlayActivity play = play("Evening Song");
        play.shareButton.performClick();
        // The started intent carries the send intent in `EXTRA_INTENT`, as a chooser does.
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.galrito.mxplayer.fullhdvideoplayer.fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/Music/Evening Song.mp3"));
    }

    @Test
    public void equalizerActsOnThePlayersSession() {
        SongPlayActivity play = play("Evening Song");
        play.equalizerButton.performClick();
        EqualizerActivity equalizer = start(EqualizerActivity.class, nextStarted());
        for (Object effect : new Object[]{equalizer.equalizer, equalizer.bassBoost, equalizer.virtualizer}) {
            // Every effect must be attached to the player's own audio session.
            assertEquals(player().getAudioSessionId(), ((ShadowDeviceEffect) Shadow.extract(effect)).session);
        }
        assertEquals(5, equalizer.presetSpinner.getCount());
        assertEquals("Bass", equalizer.presetSpinner.getItemAtPosition(2));
        equalizer.presetSpinner.setSelection(2);
        idle(10);
        // Selecting "Bass" moves the sliders; the pairs 60 to 300 and 80 to 900 both fit level =
        // (progress − 50) × 30.
        assertEquals(70, equalizer.bandSeekBars[0].getProgress());
        assertEquals(60, equalizer.bandSeekBars[1].getProgress());
        assertEquals(300, equalizer.equalizer.getBandLevel((short) 1));
        equalizer.bandSeekBars[4].setProgress(80);
        assertEquals(900, equalizer.equalizer.getBandLevel((short) 4));
        equalizer.boosterView.setProgress(9);
        assertEquals(500, equalizer.bassBoost.getRoundedStrength());
        equalizer.visualizerView.setProgress(18);
        assertEquals(1000, equalizer.virtualizer.getRoundedStrength());
        assertTrue(equalizer.equalizer.getEnabled() && equalizer.bassBoost.getEnabled() && equalizer.virtualizer.getEnabled());

        // Switching off disables all three effects and the band sliders alike.
        equalizer.onOffImage.performClick();
        assertFalse(equalizer.equalizer.getEnabled() || equalizer.bassBoost.getEnabled() || equalizer.virtualizer.getEnabled());
        assertFalse(equalizer.bandSeekBars[2].isEnabled());
        equalizer.finish();
        // A fresh screen reads the off state back from the saved preference.
        equalizer = start(EqualizerActivity.class, new Intent());
        assertFalse(equalizer.enabled);
        assertFalse(equalizer.equalizer.getEnabled());
        equalizer.onOffImage.performClick();
        // Switching on again stores true under "Equalizer" in the "PrefManager" preferences file.
        assertTrue(app.getSharedPreferences("PrefManager", 0).getBoolean("Equalizer", false));
        assertTrue(equalizer.equalizer.getEnabled());
    }
}
