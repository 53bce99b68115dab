/*
 * Robolectric tests for editing the user's playlists from the fourth tab of the music screen:
 * opening a list and removing a song, renaming while refusing a name already in use, and deleting
 * through a long press. Playlists are seeded with `db.addFavorite` using empty fields and a zero,
 * which leaves a named list with no song in it, and `store` then adds songs to a list. The
 * "favorite" list is filled too, so the tests can check that edits to one list leave the others
 * alone.
 */
package com.galrito.mxplayer.fullhdvideoplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.galrito.mxplayer.fullhdvideoplayer.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PlaylistEditTest extends ListsCase {
    /** A finger held on the view until the long press fires, then lifted. */
    static void press(View view) {
        // The same down time is given to both events so they form one gesture at point (1, 1).
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Holds for 500 ms past the system long-press timeout so the long press has surely fired
        // before the finger lifts.
        idle(ViewConfiguration.getLongPressTimeout() + 500);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        idle(300);
    }

    @Test
    public void openedPlaylistListsItsSongsAndRemoveTakesThemOff() {
        db.addFavorite("", "", "", "", 0, "Road");
        store(EVENING, "Road");
        store(RAIN, "Road");
        // Rain is also in "favorite", so removing it from Road must leave that copy in place.
        store(RAIN, "favorite");
        openMusic();
        tap(row(tab(3), R.id.myListRecyclerView, "Road"));
        MusicListActivity screen = follow(MusicListActivity.class);
        assertEquals(list(EVENING, RAIN), titles(screen.songs));
        select(screen.getWindow().getDecorView(), RAIN);
        tap(screen.removeButton);
        tap(dialog(), R.id.deleteConfirm);
        assertEquals(list(EVENING), titles(db.getFavoriteSongs("Road")));
        assertEquals(list(RAIN), titles(db.getFavoriteSongs("favorite")));
        assertEquals(list(EVENING), titles(screen.songs));
    }

    @Test
    public void renameRefusesATakenName() {
        db.addFavorite("", "", "", "", 0, "Road");
        db.addFavorite("", "", "", "", 0, "Trip");
        store(EVENING, "Road");
        openMusic();
        row(tab(3), R.id.myListRecyclerView, "Road").performLongClick();
        tap(dialog(), R.id.renameListClick);
        name("Trip");
        // Renaming to the taken name "Trip" is refused with a toast.
        assertEquals("Already exits in my list", ShadowToast.getTextOfLatestToast());
        row(tab(3), R.id.myListRecyclerView, "Road").performLongClick();
        tap(dialog(), R.id.renameListClick);
        name("Drive");
        assertEquals(list(EVENING), titles(db.getFavoriteSongs("Drive")));
        // Each summary reads as name and song count, so "Trip,0" is an empty list.
        assertEquals(list("Drive,1", "Trip,0"), db.getPlaylistSummaries());
        row(tab(3), R.id.myListRecyclerView, "Drive");
    }

    @Test
    public void deleteRemovesThePlaylist() {
        db.addFavorite("", "", "", "", 0, "Road");
        store(EVENING, "Road");
        db.addFavorite("", "", "", "", 0, "Trip");
        openMusic();
        press(row(tab(3), R.id.myListRecyclerView, "Road"));
        // After the long press, lifting the finger must not also open the list.
        assertNull(nextStarted()); // lifting the finger opens no list
        tap(dialog(), R.id.deleteListClick);
        tap(dialog(), R.id.deleteConfirm);
        assertEquals(list("Trip,0"), db.getPlaylistSummaries());
        assertEquals(list(), titles(db.getFavoriteSongs("Road")));
        View lists = tab(3);
        // Only Trip is left in the playlist tab.
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) lists.findViewById(R.id.myListRecyclerView)).getAdapter().getItemCount());
    }
}
