package com.galrito.mxplayer.fullhdvideoplayer.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.galrito.mxplayer.fullhdvideoplayer.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PlaylistEditTest extends ListsCase {
    @Test
    public void openedPlaylistListsItsSongsAndRemoveTakesThemOff() {
        db.addFavorite("", "", "", "", 0, "Road");
        store(EVENING, "Road");
        store(RAIN, "Road");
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
        assertEquals("Already exits in my list", ShadowToast.getTextOfLatestToast());
        row(tab(3), R.id.myListRecyclerView, "Road").performLongClick();
        tap(dialog(), R.id.renameListClick);
        name("Drive");
        assertEquals(list(EVENING), titles(db.getFavoriteSongs("Drive")));
        assertEquals(list("Drive,1", "Trip,0"), db.getPlaylistSummaries());
        row(tab(3), R.id.myListRecyclerView, "Drive");
    }

    @Test
    public void deleteRemovesThePlaylist() {
        db.addFavorite("", "", "", "", 0, "Road");
        store(EVENING, "Road");
        db.addFavorite("", "", "", "", 0, "Trip");
        openMusic();
        row(tab(3), R.id.myListRecyclerView, "Road").performLongClick();
        tap(dialog(), R.id.deleteListClick);
        tap(dialog(), R.id.deleteConfirm);
        assertEquals(list("Trip,0"), db.getPlaylistSummaries());
        assertEquals(list(), titles(db.getFavoriteSongs("Road")));
        View lists = tab(3);
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) lists.findViewById(R.id.myListRecyclerView)).getAdapter().getItemCount());
    }
}
