/*
 * Deletes Rain on the Roof from five places: the songs tab, a list screen, an album, an artist and
 * the player. Each deletion is confirmed through the dialog's delete button, and assertRainGone
 * then checks storage, the media provider, the queue and every list together. The overridden
 * openMusic first stores Rain and Evening Song in three lists, so a deletion that cleared only one
 * screen would fail the list checks.
 */
package com.galrito.mxplayer.fullhdvideoplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import com.galrito.mxplayer.fullhdvideoplayer.R;

import java.io.File;

import org.junit.Test;

public class DeleteSongsTest extends ListsCase {
    /** Rain on the Roof is in recently played, favourites and a playlist, beside Evening Song. */
    @Override
    Music_Activit openMusic() {
        // A null list name stores into recently played, which getPlaylistSongs reads back; Rain
        // goes in before Evening Song in each list.
        for (String list : new String[]{null, "favorite", "Road"}) {
            store(RAIN, list);
            store(EVENING, list);
        }
        return super.openMusic();
    }

    /**
     * Rain on the Roof (third in the queue, first in its album and artist) has left storage, the
     * media provider, the queue and every list.
     */
    void assertRainGone(String... played) {
        File file = new File(storage, "Music/Rain.mp3");
        assertFalse(file.exists());
        // The media provider is asked for rows whose _data column is the file's path, and none may
        // remain.
        try (Cursor row = music.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                "_data=?", new String[]{file.getPath()}, null)) {
            assertEquals(0, row.getCount());
        }
        assertEquals(list(EVENING, MORNING, "untagged"), queue());
        // Without arguments, recently played must hold only Evening Song. The player test passes
        // its own titles because the player plays songs as it goes.
        assertEquals(played.length > 0 ? list(played) : list(EVENING), titles(db.getPlaylistSongs()));
        assertEquals(list(EVENING), titles(db.getFavoriteSongs("favorite")));
        assertEquals(list(EVENING), titles(db.getFavoriteSongs("Road")));
    }

    @Test
    public void fromSongsTab() {
        openMusic();
        select(tab(0), RAIN);
        tap(music.deleteSongButton);
        tap(dialog(), R.id.deleteConfirm);
        assertRainGone();
    }

    /** Deletes Rain from the recently added list screen. */
    private MusicListActivity deleteRainFromListScreen() {
        openMusic();
        tap(tab(3), R.id.recentAddedClick);
        MusicListActivity screen = follow(MusicListActivity.class);
        select(screen.getWindow().getDecorView(), RAIN);
        tap(screen.deleteButton);
        tap(dialog(), R.id.deleteConfirm);
        return screen;
    }

    @Test
    public void fromListScreen() {
        MusicListActivity screen = deleteRainFromListScreen();
        assertRainGone();
        assertEquals(list(EVENING, MORNING, "untagged"), titles(screen.songs));
    }

    @Test
    public void lastSongFromListScreenEmptiesTheSongsTab() {
        // Only Rain is left in storage, so deleting it empties the queue and the songs tab must
        // show its empty view instead of the list.
        for (String song : new String[]{"Music/Evening Song.mp3", "Music/Morning Song.mp3", "Download/untagged.mp3"}) {
            new File(storage, song).delete();
        }
        deleteRainFromListScreen();
        assertEquals(list(), queue());
        assertEquals(View.VISIBLE, tab(0).findViewById(R.id.noSong).getVisibility());
        assertEquals(View.GONE, tab(0).findViewById(R.id.songRecyclerView).getVisibility());
    }

    @Test
    public void fromAlbum() {
        openMusic();
        tap(row(tab(2), R.id.albumRecyclerView, "Weather"));
        Album_Song_Activity album = follow(Album_Song_Activity.class);
        // Weather holds only Rain, so the album screen's list ends empty.
        select(album.getWindow().getDecorView(), R.id.albumDetailsRecyclerView, RAIN);
        tap(album.deleteText);
        tap(dialog(), R.id.deleteConfirm);
        assertRainGone();
        assertEquals(list(), titles(album.songList));
    }

    /** Two neighbouring songs of an album both go. */
    @Test
    public void twoNeighboursFromAlbum() {
        openMusic();
        tap(row(tab(2), R.id.albumRecyclerView, "First Light"));
        Album_Song_Activity album = follow(Album_Song_Activity.class);
        // Both adjacent songs are selected; afterwards the queue keeps only Rain and the untagged
        // song.
        select(album.getWindow().getDecorView(), R.id.albumDetailsRecyclerView, EVENING, MORNING);
        tap(album.deleteText);
        tap(dialog(), R.id.deleteConfirm);
        assertFalse(new File(storage, "Music/Evening Song.mp3").exists());
        assertFalse(new File(storage, "Music/Morning Song.mp3").exists());
        assertEquals(list(RAIN, "untagged"), queue());
        assertEquals(list(), titles(album.songList));
    }

    @Test
    public void fromArtist() {
        openMusic();
        // Sox Trio's only song is Rain, so the artist screen's list ends empty.
        tap(row(tab(1), R.id.artistRecyclerView, "Sox Trio"));
        ArtistActivity artist = follow(ArtistActivity.class);
        select(artist.getWindow().getDecorView(), R.id.artistDetailsRecyclerView, RAIN);
        tap(artist.deleteView);
        tap(dialog(), R.id.deleteConfirm);
        assertRainGone();
        assertEquals(list(), titles(artist.songList));
    }

    @Test
    public void fromPlayer() {
        openMusic();
        SongPlayActivity player = play(RAIN);
        tap(player.deleteButton);
        tap(dialog(), R.id.deleteConfirm);
        // The player goes on to the next song, which is played in turn.
        assertRainGone(EVENING, "untagged");
        // Rain was third in the queue and untagged fourth, so untagged is the song the player
        // moves on to.
        assertEquals("untagged", player.titleText.getText().toString());
    }
}
