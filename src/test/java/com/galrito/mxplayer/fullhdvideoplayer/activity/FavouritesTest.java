/*
 * Checks each way the music screens put songs into the list named "favorite" and take them off
 * again, reading the stored result back from the playlist database. The ListsCase helpers drive
 * the app as a user would. openMusic starts the library and play opens the player on a row of the
 * Songs tab. select taps Edit and then the named rows, and dialog gives the sheet in front, whose
 * favourites entry is then tapped. Titles are compared in stored order, so the order of the taps
 * matters.
 */
package com.galrito.mxplayer.fullhdvideoplayer.activity;

import static org.junit.Assert.assertEquals;

import app.media.model.SongItem;
import app.playlist.storage.DurationFormat;
import c.f.b.b.e.a.PrefManager;
import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.service.MusicMyNotificationService;

import org.junit.Test;

public class FavouritesTest extends ListsCase {
    @Test
    public void heartInPlayerAddsAndRemovesTheSong() {
        openMusic();
        SongPlayActivity player = play(MORNING);
        tap(player.favoriteButton);
        assertEquals(list(MORNING), titles(db.getFavoriteSongs("favorite")));
        tap(player.favoriteButton);
        assertEquals(list(), titles(db.getFavoriteSongs("favorite")));

        // after a shuffle another song stands at the playing index; the heart stores the playing one
        do {
            PrefManager.putInt(player, "Shuffle", 1);
            player.shuffleButton.performClick();
        } while ("First Light".equals(MusicMyNotificationService.songList.get(DurationFormat.currentSongIndex).album));
        tap(player.favoriteButton);
        SongItem stored = db.getFavoriteSongs("favorite").get(0);
        assertEquals(list(MORNING, "The Samples", "First Light"), list(stored.title, stored.artist, stored.album));
    }

    @Test
    public void songsTabAddsTheSelectedSongs() {
        openMusic();
        select(tab(0), EVENING, RAIN);
        tap(music.addRecentListButton);
        tap(dialog(), R.id.favoriteListClick);
        assertEquals(list(EVENING, RAIN), titles(db.getFavoriteSongs("favorite")));
    }

    @Test
    public void listScreenAddsTheSelectedSongs() {
        // A null list name stores the songs as recently played, which is what the Lists tab's
        // recent entry opens below.
        store(EVENING, null);
        store(RAIN, null);
        openMusic();
        tap(tab(3), R.id.recentPlayClick);
        MusicListActivity screen = follow(MusicListActivity.class);
        select(screen.getWindow().getDecorView(), RAIN);
        tap(screen.addRecentButton);
        tap(dialog(), R.id.favoriteListClick);
        assertEquals(list(RAIN), titles(db.getFavoriteSongs("favorite")));
    }

    @Test
    public void playersSheetAddsThePlayingSong() {
        openMusic();
        SongPlayActivity player = play(RAIN);
        tap(player.appPlayListButton);
        tap(dialog(), R.id.favoriteListClick);
        assertEquals(list(RAIN), titles(db.getFavoriteSongs("favorite")));
    }

    @Test
    public void myFavoritesListsThemAndRemoveTakesThemOff() {
        store(EVENING, "favorite");
        store(MORNING, "favorite");
        openMusic();
        tap(tab(3), R.id.favoriteListClick);
        MusicListActivity screen = follow(MusicListActivity.class);
        assertEquals(list(EVENING, MORNING), titles(screen.songs));
        select(screen.getWindow().getDecorView(), EVENING);
        tap(screen.removeButton);
        tap(dialog(), R.id.deleteConfirm);
        // Both the database and the screen's own song list must drop Evening Song after the
        // confirm.
        assertEquals(list(MORNING), titles(db.getFavoriteSongs("favorite")));
        assertEquals(list(MORNING), titles(screen.songs));
    }
}
