/*
 * Plays a song and opens the recently played list from tab 3. It then removes the song and checks
 * that it is gone both from the database's playlist songs and from the screen's list.
 */
package com.galrito.mxplayer.fullhdvideoplayer.activity;

import static org.junit.Assert.assertEquals;

import com.galrito.mxplayer.fullhdvideoplayer.R;

import org.junit.Test;

public class RecentlyPlayedTest extends ListsCase {
    @Test
    public void playedSongAppearsAndRemoveTakesItOff() {
        openMusic();
        play(RAIN).finish();
        tap(tab(3), R.id.recentPlayClick);
        MusicListActivity screen = follow(MusicListActivity.class);
        assertEquals(list(RAIN), titles(screen.songs));
        select(screen.getWindow().getDecorView(), RAIN);
        tap(screen.removeButton);
        tap(dialog(), R.id.deleteConfirm);
        assertEquals(list(), titles(db.getPlaylistSongs()));
        assertEquals(list(), titles(screen.songs));
    }
}
