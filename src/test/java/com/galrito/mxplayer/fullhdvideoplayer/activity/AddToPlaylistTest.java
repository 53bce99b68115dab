/*
 * Checks that a named list that already exists receives songs from three places: the selection on
 * the songs tab, the selection on the list screen opened from the library tab, and the song the
 * player is playing. Each path ends in the dialog's list of names, and the test then reads that
 * name's songs back from the database.
 */
package com.galrito.mxplayer.fullhdvideoplayer.activity;

import static org.junit.Assert.assertEquals;

import com.galrito.mxplayer.fullhdvideoplayer.R;

import org.junit.Test;

public class AddToPlaylistTest extends ListsCase {
    @Test
    public void songsTabAddsTheSelection() {
        // Road already holds Evening Song, so the expected order places the two selected songs
        // after it.
        store(EVENING, "Road");
        openMusic();
        select(tab(0), MORNING, RAIN);
        tap(music.addRecentListButton);
        tap(row(dialog(), R.id.myListRecyclerView, "Road"));
        assertEquals(list(EVENING, MORNING, RAIN), titles(db.getFavoriteSongs("Road")));
    }

    @Test
    public void listScreenAddsTheSelectionToTheTappedList() {
        db.addFavorite("", "", "", "", 0, "Road");
        db.addFavorite("", "", "", "", 0, "Trip");
        store(EVENING, null);
        store(RAIN, null);
        openMusic();
        tap(tab(3), R.id.recentPlayClick);
        MusicListActivity screen = follow(MusicListActivity.class);
        select(screen.getWindow().getDecorView(), RAIN);
        tap(screen.addRecentButton);
        tap(row(dialog(), R.id.myListRecyclerView, "Trip"));
        // Road stays empty, so only the tapped list received the song.
        assertEquals(list(), titles(db.getFavoriteSongs("Road")));
        assertEquals(list(RAIN), titles(db.getFavoriteSongs("Trip")));
    }

    @Test
    public void playersSheetAddsThePlayingSong() {
        db.addFavorite("", "", "", "", 0, "Road");
        openMusic();
        SongPlayActivity player = play(EVENING);
        tap(player.appPlayListButton);
        tap(row(dialog(), R.id.myListRecyclerView, "Road"));
        assertEquals(list(EVENING), titles(db.getFavoriteSongs("Road")));
    }
}
