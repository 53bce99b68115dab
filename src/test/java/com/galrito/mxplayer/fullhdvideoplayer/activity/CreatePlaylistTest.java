/*
 * Covers creating a playlist by name. From the library tab, the name opens a picker, and the songs
 * ticked there are saved when save is tapped. From the add dialog on the songs tab, the list
 * screen and the player, the current selection or playing song is saved as soon as the name is
 * given. A name already in use is refused.
 */
package com.galrito.mxplayer.fullhdvideoplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galrito.mxplayer.fullhdvideoplayer.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CreatePlaylistTest extends ListsCase {
    @Test
    public void libraryTabSavesTheTickedSongsAndRefusesATakenName() {
        openMusic();
        tap(tab(3), R.id.createPlayListClick);
        name("Road");
        AddPlaylistActivity picker = follow(AddPlaylistActivity.class);
        tap(row(picker.getWindow().getDecorView(), R.id.songRecyclerView, EVENING));
        tap(row(picker.getWindow().getDecorView(), R.id.songRecyclerView, RAIN));
        tap(picker.saveText);
        assertEquals(list(EVENING, RAIN), titles(db.getFavoriteSongs("Road")));
        // Summaries pair each list's name with its song count, so Road with two songs reads
        // Road,2.
        assertEquals(list("Road,2"), db.getPlaylistSummaries());

        // ticks left behind with back are not saved in the next list
        tap(tab(3), R.id.createPlayListClick);
        name("Trip");
        picker = follow(AddPlaylistActivity.class);
        tap(row(picker.getWindow().getDecorView(), R.id.songRecyclerView, MORNING));
        // Backing out leaves Morning Song ticked in the abandoned picker; the assertion below
        // shows that only Rain reaches Trip.
        tap(picker.findViewById(R.id.backArrow));
        tap(tab(3), R.id.createPlayListClick);
        name("Trip");
        picker = follow(AddPlaylistActivity.class);
        tap(row(picker.getWindow().getDecorView(), R.id.songRecyclerView, RAIN));
        tap(picker.saveText);
        assertEquals(list(RAIN), titles(db.getFavoriteSongs("Trip")));

        tap(tab(3), R.id.createPlayListClick);
        name("Road");
        // Road is taken, so naming it again shows a toast and opens no picker.
        assertEquals("Already exits in my list", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void songsTabSavesTheSelection() {
        openMusic();
        select(tab(0), MORNING);
        tap(music.addRecentListButton);
        tap(dialog(), R.id.createPlayListClick);
        name("Road");
        // No picker opens on this path: the list holds the selection right after naming.
        assertEquals(list(MORNING), titles(db.getFavoriteSongs("Road")));
    }

    @Test
    public void listScreenSavesTheSelection() {
        store(EVENING, null);
        store(RAIN, null);
        openMusic();
        tap(tab(3), R.id.recentPlayClick);
        MusicListActivity screen = follow(MusicListActivity.class);
        select(screen.getWindow().getDecorView(), EVENING);
        tap(screen.addRecentButton);
        tap(dialog(), R.id.createPlayListClick);
        name("Road");
        assertEquals(list(EVENING), titles(db.getFavoriteSongs("Road")));
    }

    @Test
    public void playersSheetSavesThePlayingSong() {
        openMusic();
        SongPlayActivity player = play(MORNING);
        tap(player.appPlayListButton);
        tap(dialog(), R.id.createPlayListClick);
        name("Road");
        assertEquals(list(MORNING), titles(db.getFavoriteSongs("Road")));
    }
}
