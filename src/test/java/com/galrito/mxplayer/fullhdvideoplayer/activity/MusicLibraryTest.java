/*
 * Drives the music library screen, reached from the main screen's drawer, against four sample
 * songs. Evening Song and Morning Song are by The Samples on First Light, Rain on the Roof is by
 * Sox Trio on Weather, and untagged sits in Download. The helpers find views by id among the
 * visible ones in layout order, switch tabs through the tab strip, pick sort entries through the
 * popup's listener and follow the intent the app started last. Tests cover the tabs, sorting, the
 * album, artist, list and folder screens, empty states, cursors left open, recreation and
 * multi-select.
 */
package com.galrito.mxplayer.fullhdvideoplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.media.model.SongItem;
import app.playlist.storage.PlaylistDatabase;
import app.video.menu.AlbumsFragment;
import c.f.b.b.e.a.PrefManager;

import com.galrito.mxplayer.fullhdvideoplayer.AppTestCase;
import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.service.MusicMyNotificationService;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The music library, opened from the main screen's drawer "music", on the sample songs. */
public class MusicLibraryTest extends AppTestCase {
    /**
     * The four sample titles in the order the Songs tab first shows them, ending with untagged.
     */
    static final List<String> TITLES = Arrays.asList("Evening Song", "Morning Song", "Rain on the Roof", "untagged");

    /** Taps "music" in the main screen's drawer and starts the screen that it opens. */
    private static Music_Activit openMusic() {
        // The drawer entry with id music starts Music_Activit, and follow then builds it from that
        // very intent.
        start(Tab_Videos_Activity.class, new Intent()).findViewById(R.id.music).performClick();
        return follow(Music_Activit.class);
    }

    /** Starts the activity of that class that the app asked for last, with the app's intent. */
    private static <T extends Activity> T follow(Class<T> type) {
        Intent intent = started(type);
        T activity = start(type, intent);
        idle(500);
        return activity;
    }

    private static Intent started(Class<? extends Activity> type) {
        Intent intent;
        // Intents for other classes are drained and dropped until one matches or none are left; a
        // null then fails the assertion.
        do {
            intent = nextStarted();
        } while (intent != null && !intent.getComponent().getClassName().equals(type.getName()));
        assertTrue(type.getSimpleName() + " started", intent != null);
        return intent;
    }

    /** The texts of the shown views with that id under root, in layout order. */
    private static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (View view : views(root, id, new ArrayList<>())) out.add(((TextView) view).getText().toString());
        return out;
    }

    private static List<View> views(View view, int id, List<View> out) {
        // A view that is not VISIBLE hides its whole subtree, so nothing under a GONE or INVISIBLE
        // parent is collected.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view.getId() == id) out.add(view);
        // Children are walked depth first, so the result follows layout order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views(((ViewGroup) view).getChildAt(i), id, out);
        }
        return out;
    }

    private static void tap(View root, int id, int index) {
        // The index counts only visible matches; for example, index 1 of albumLayout is the second
        // album row shown.
        views(root, id, new ArrayList<>()).get(index).performClick();
        idle(300);
    }

    private static View tab(Music_Activit music, int index) {
        TabLayout tabs = music.findViewById(R.id.tablayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        // Twenty rounds of computeScroll with 50 ms idles let the pager finish sliding to the page
        // before its view is read.
        for (int i = 0; i < 20; i++) {
            music.viewPager.computeScroll();
            idle(50);
        }
        return music.pagerAdapter.getItem(index).getView();
    }

    private static void sort(Music_Activit music, int item) {
        music.filterIcon.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The chosen item goes straight to the listener the app set on the popup.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        idle(500);
    }

    private static List<String> titles(List<SongItem> songs) {
        List<String> out = new ArrayList<>();
        // Rows without a title fall back to the album name and then to the artist name. That is
        // how the albums list, its header rows included, turns into the strings compared below.
        for (SongItem song : songs) out.add(song.title != null ? song.title : song.albumName != null ? song.albumName : song.artistName);
        return out;
    }

    /** The cursors that the method opened and left open, as Android's close guard reports them. */
    private static long leftOpen(String method) {
        // Each close guard error records where the resource was opened. A frame ending in "." plus
        // the method counts, so "ArtistActivity.loadAlbums" matches that method in any package.
        return ShadowCloseGuard.getErrors().stream().filter(opened -> Arrays.stream(opened.getStackTrace())
                .anyMatch(frame -> (frame.getClassName() + "." + frame.getMethodName()).endsWith("." + method))).count();
    }

    /** Lets the app's background delete run until it reports on the screen (at most 20 s). */
    private static void settle() throws InterruptedException {
        // Up to 400 rounds of 50 ms sleep, 20 s in all, end as soon as the latest toast reads
        // "Delete Successfully..!"; the sleep gives the background delete real time.
        for (int i = 0; i < 400 && !"Delete Successfully..!".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            idle(50);
        }
        // A last idle lets the screens refresh after the toast.
        idle(300);
    }

    @Test
    public void drawerMusicOpensFourTabsAndHeaderFollowsTab() {
        Music_Activit music = openMusic();
        TabLayout tabs = music.findViewById(R.id.tablayout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) names.add(tabs.getTabAt(i).getText().toString());
        assertEquals(Arrays.asList("Songs", "Artists", "Albums", "Lists"), names);
        assertEquals("Songs", music.headerText.getText().toString());
        // The header text tracks the chosen tab, and the sort icon is visible on Albums but GONE
        // on Lists.
        tab(music, 2);
        assertEquals("Albums", music.headerText.getText().toString());
        assertEquals(View.VISIBLE, music.filterIcon.getVisibility());
        tab(music, 3);
        assertEquals("Lists", music.headerText.getText().toString());
        assertEquals(View.GONE, music.filterIcon.getVisibility());
        tab(music, 1);
        assertEquals("Artists", music.headerText.getText().toString());
    }

    @Test
    public void songsTabShowsTitlesArtistsAndFastScrollLetter() {
        View songs = openMusic().pagerAdapter.getItem(0).getView();
        assertEquals("4 Songs", ((TextView) songs.findViewById(R.id.totalSongs)).getText().toString());
        assertEquals(TITLES, texts(songs, R.id.songNameTxt));
        // untagged carries no artist tag and shows "<unknown>".
        assertEquals(Arrays.asList("The Samples", "The Samples", "Sox Trio", "<unknown>"), texts(songs, R.id.artistNameTxt));
        ViewGroup scroller = songs.findViewById(R.id.fastscroll);
        // A touch-down on the scroller's last pixel lands on the end of the list, and the last
        // title, untagged, gives the bubble "u".
        long now = SystemClock.uptimeMillis();
        float x = scroller.getWidth() - 1, y = scroller.getHeight() - 1;
        scroller.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        assertEquals("u", ((TextView) scroller.getChildAt(0)).getText().toString());
    }

    @Test
    public void sortMenuKeepsSortingAndReloadsTheRightTabs() {
        Music_Activit music = openMusic();
        AlbumsFragment albums = (AlbumsFragment) music.pagerAdapter.getItem(2);
        // Descending order is stored under the "Sorting" key and reverses the titles: untagged
        // heads the play queue and the Songs tab, followed by Rain on the Roof.
        sort(music, R.id.descending);
        assertEquals("descending", PrefManager.getString(music, "Sorting"));
        assertEquals("untagged", titles(MusicMyNotificationService.playQueue).get(0));
        assertEquals(Arrays.asList("untagged", "Rain on the Roof"), texts(tab(music, 0), R.id.songNameTxt).subList(0, 2));
        assertEquals(Arrays.asList("The Samples", "Sox Trio", "<unknown>"), texts(tab(music, 1), R.id.artistsNameTxt));
        // The albums list interleaves letter headers with albums, here in reverse name order: W,
        // Weather, F, First Light, D, Download.
        assertEquals(Arrays.asList("W", "Weather", "F", "First Light", "D", "Download"), titles(albums.albums));

        tab(music, 2);
        music.filterIcon.performClick();
        // On the Albums tab the popup hides the biggestSize entry.
        assertFalse(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.biggestSize).isVisible());
        // The list object is kept to show below that a size sort chosen from the Songs tab does
        // not reload the albums.
        List<SongItem> albumRows = albums.albums;
        tab(music, 0);
        sort(music, R.id.lowestSize);
        assertEquals("lowestSize", PrefManager.getString(music, "Sorting"));
        List<Long> sizes = new ArrayList<>();
        // lowestSize orders the queue by file length ascending, which is checked by comparing the
        // sizes with a sorted copy.
        for (SongItem song : MusicMyNotificationService.playQueue) sizes.add(new File(song.path).length());
        List<Long> sorted = new ArrayList<>(sizes);
        sorted.sort(null);
        assertEquals(sorted, sizes);
        assertTrue("albums kept", albumRows == albums.albums);
    }

    @Test
    public void albumOpensItsSongsToPlayAllSelectAndDelete() throws Exception {
        Music_Activit music = openMusic();
        View page = tab(music, 2);
        // In ascending order the Albums tab starts with the letter headers D and F over Download
        // and First Light; index 1 of the album rows is First Light.
        assertEquals(Arrays.asList("D", "F"), texts(page, R.id.headerAlbum).subList(0, 2));
        assertEquals(Arrays.asList("Download", "First Light"), texts(page, R.id.albumNameTxt).subList(0, 2));
        tap(page, R.id.albumLayout, 1);
        Intent intent = started(Album_Song_Activity.class);
        // The album id is taken from the queue's first song, Evening Song, which is on First
        // Light.
        assertEquals(MusicMyNotificationService.playQueue.get(0).albumId, intent.getIntExtra("AlbumIdTag", -1));
        assertEquals("The Samples", intent.getStringExtra("AlbumArtistTag"));
        Album_Song_Activity album = start(Album_Song_Activity.class, intent);
        idle(500);
        View root = album.getWindow().getDecorView();
        assertEquals("First Light", album.albumNameText.getText().toString());
        assertEquals("2 Songs", album.songCountText.getText().toString());
        assertEquals(TITLES.subList(0, 2), texts(root, R.id.songNameTxt));

        album.playAllLayout.performClick();
        // Play all starts the player at position 0, with the album's two songs as its list.
        assertEquals(0, started(SongPlayActivity.class).getIntExtra("CurrentPosition", -1));
        assertEquals(TITLES.subList(0, 2), titles(MusicMyNotificationService.songList));

        album.editButton.performClick();
        idle(300);
        // Selecting row 0, Evening Song, sets the delete button to "Delete (1)".
        tap(root, R.id.songListLayout, 0);
        assertEquals("Delete (1)", album.deleteText.getText().toString());
        album.deleteText.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteConfirm).performClick();
        // The delete runs in the background, and settle waits for its toast.
        settle();
        assertFalse(new File(storage, "Music/Evening Song.mp3").exists());
        assertTrue(new File(storage, "Music/Morning Song.mp3").exists());
        // Only Evening Song's file is gone: the play queue keeps the other three, and the album
        // screen shows Morning Song alone.
        assertEquals(TITLES.subList(1, 4), titles(MusicMyNotificationService.playQueue));
        assertEquals(Arrays.asList("Morning Song"), texts(root, R.id.songNameTxt));
    }

    @Test
    public void artistShowsCountsAndOpensItsSongsAndAlbums() {
        View page = tab(openMusic(), 1);
        // Artists come in ascending order, so The Samples is row 2, with both of its songs on one
        // album.
        assertEquals(Arrays.asList("<unknown>", "Sox Trio", "The Samples"), texts(page, R.id.artistsNameTxt));
        assertEquals("2 Songs, 1 Album", texts(page, R.id.artistsSongTotTxt).get(2));
        tap(page, R.id.artistsLayout, 2);
        ArtistActivity artist = follow(ArtistActivity.class);
        View root = artist.getWindow().getDecorView();
        assertEquals("The Samples", artist.nameView.getText().toString());
        assertEquals("2 Songs", artist.songCountView.getText().toString());
        assertEquals("1 Album", artist.albumCountView.getText().toString());
        assertEquals(TITLES.subList(0, 2), texts(root, R.id.songNameTxt));

        artist.albumsTab.performClick();
        idle(500);
        assertEquals(Arrays.asList("First Light"), texts(root, R.id.artistsNameTxt));
        assertEquals(Arrays.asList("2 Songs"), texts(root, R.id.artistsSongTotTxt));
        // Loading the artist's albums must leave no cursor open.
        assertEquals(0, leftOpen("ArtistActivity.loadAlbums"));
        tap(root, R.id.artistsLayout, 0);
        Intent album = started(Album_Song_Activity.class);
        // The album row passes both the album name and the same id the album screen uses.
        assertEquals("First Light", album.getStringExtra("AlbumNameTag"));
        assertEquals(MusicMyNotificationService.playQueue.get(0).albumId, album.getIntExtra("AlbumIdTag", -1));
    }

    @Test
    public void libraryTabOpensRecentFavouritesAndPlaylists() {
        String rain = new File(storage, "Music/Rain.mp3").getPath();
        PlaylistDatabase db = new PlaylistDatabase(RuntimeEnvironment.getApplication());
        // Rain goes to recently played, to the favourites and to a list named Road, which first
        // gets an empty entry.
        db.addToPlaylist("Rain on the Roof", rain, "Sox Trio", "Weather", 5);
        db.addFavorite("Rain on the Roof", rain, "Sox Trio", "Weather", 5, "favorite");
        db.addFavorite("", "", "", "", 0, "Road");
        db.addFavorite("Rain on the Roof", rain, "Sox Trio", "Weather", 5, "Road");
        View page = tab(openMusic(), 3);
        // The empty entry is not counted, so both the favourites and Road show "1 songs".
        assertEquals("1 songs", ((TextView) page.findViewById(R.id.totFavorite)).getText().toString());
        assertEquals(Arrays.asList("Road"), texts(page, R.id.myPlayListTxt));
        assertEquals(Arrays.asList("1 songs"), texts(page, R.id.totMylistSong));
        assertEquals(0, leftOpen("LibraryFragment.onResume"));

        int[] entries = {R.id.recentPlayClick, R.id.recentAddedClick, R.id.favoriteListClick, R.id.MyPlayListClick};
        // Each entry opens its own list screen. Only recently added lists all four sample songs;
        // the others hold just Rain on the Roof.
        for (int entry : entries) {
            page.findViewById(entry).performClick();
            MusicListActivity list = follow(MusicListActivity.class);
            List<String> shown = texts(list.getWindow().getDecorView(), R.id.songNameTxt);
            assertEquals(entry == R.id.recentAddedClick ? TITLES : Arrays.asList("Rain on the Roof"), shown);
        }
    }

    @Test
    public void musicFoldersListMp3FoldersAndOpenTheirSongs() {
        tab(openMusic(), 3).findViewById(R.id.folderClick).performClick();
        FolderListActivity folders = follow(FolderListActivity.class);
        View root = folders.getWindow().getDecorView();
        List<String> names = texts(root, R.id.folderName);
        List<String> counts = texts(root, R.id.folderTot);
        // Only folders that hold mp3 files appear: Music with three songs and Download with one,
        // whose count is in the singular.
        assertEquals(2, names.size());
        assertEquals("3 Songs", counts.get(names.indexOf("Music")));
        assertEquals("1 Song", counts.get(names.indexOf("Download")));
        tap(root, R.id.folderLayout, names.indexOf("Music"));
        MusicListActivity list = follow(MusicListActivity.class);
        assertEquals("Music", list.headerText.getText().toString());
        List<String> songs = texts(list.getWindow().getDecorView(), R.id.songNameTxt);
        // The folder screen shows file names in an order the test does not rely on, so they are
        // sorted before comparing.
        songs.sort(null);
        assertEquals(Arrays.asList("Evening Song.mp3", "Morning Song.mp3", "Rain.mp3"), songs);
    }

    @Test
    public void noSongsShowTheEmptyViewsUntilSongsCome() throws Exception {
        String[] songs = {"Music/Evening Song.mp3", "Music/Morning Song.mp3", "Music/Rain.mp3", "Download/untagged.mp3"};
        // With all four sample files gone, each of the first three tabs shows its empty view.
        for (String song : songs) assertTrue(new File(storage, song).delete());
        Music_Activit music = openMusic();
        assertEquals("0 Songs", ((TextView) tab(music, 0).findViewById(R.id.totalSongs)).getText().toString());
        for (int i = 0; i < 3; i++) assertEquals(View.VISIBLE, tab(music, i).findViewById(R.id.noSong).getVisibility());

        // The files come back from stubs/media, and choosing a sort makes the three song tabs load
        // again, so the list and fast scroller replace the empty views.
        for (String song : songs) Files.copy(new File("stubs/media", song).toPath(), new File(storage, song).toPath());
        sort(music, R.id.descending);
        int[] lists = {R.id.songRecyclerView, R.id.artistRecyclerView, R.id.albumRecyclerView};
        for (int i = 0; i < 3; i++) {
            View page = tab(music, i);
            assertEquals(View.GONE, page.findViewById(R.id.noSong).getVisibility());
            assertEquals(View.VISIBLE, page.findViewById(lists[i]).getVisibility());
            assertEquals(View.VISIBLE, page.findViewById(R.id.fastscroll).getVisibility());
        }
    }

    @Test
    public void reloadedTabsCloseTheirMediaCursors() {
        Music_Activit music = openMusic();
        sort(music, R.id.descending);
        // Each of the three loads run by the sort must close its cursor; the method name serves as
        // the assertion message.
        for (String load : new String[] {"SongsFragment.loadSongs", "AlbumsFragment.loadAlbums", "ArtistsFragment.loadArtists"}) {
            assertEquals(load, 0, leftOpen(load));
        }
    }

    @Test
    public void recreatedScreenShowsItsTabsAgain() {
        ActivityController<Music_Activit> screen = Robolectric.buildActivity(Music_Activit.class, new Intent()).setup();
        idle(500);
        // recreate rebuilds the activity as on a configuration change, and its pages must be
        // filled again.
        Music_Activit music = screen.recreate().get();
        idle(500);
        assertEquals(TITLES, texts(music.viewPager, R.id.songNameTxt));
        assertEquals(Arrays.asList("<unknown>", "Sox Trio", "The Samples"), texts(music.viewPager, R.id.artistsNameTxt));
        // No favourites are stored in this test, hence "0 songs".
        assertEquals(Arrays.asList("0 songs"), texts(music.viewPager, R.id.totFavorite));
    }

    @Test
    public void songsTabSelectsAllNoneAndCancels() {
        Music_Activit music = openMusic();
        View page = music.pagerAdapter.getItem(0).getView();
        page.findViewById(R.id.editTxt).performClick();
        idle(300);
        // Edit mode swaps the right-hand icons for the bottom selection bar.
        assertEquals(View.VISIBLE, music.bottomSelectionLayout.getVisibility());
        assertEquals(View.GONE, music.rightIconLayout.getVisibility());
        // Row 2 is Rain on the Roof, and its selection is kept on the play queue's song object.
        tap(page, R.id.songListLayout, 2);
        assertEquals("Delete (1)", music.deleteSongButton.getText().toString());
        assertTrue(MusicMyNotificationService.playQueue.get(2).selected);

        // All selects the four songs and turns into None, which clears them again.
        music.allButton.performClick();
        idle(300);
        assertEquals("None", music.allButton.getText().toString());
        assertEquals("Delete (4)", music.deleteSongButton.getText().toString());
        for (SongItem song : MusicMyNotificationService.playQueue) assertTrue(song.selected);
        music.allButton.performClick();
        idle(300);
        assertEquals("Delete (0)", music.deleteSongButton.getText().toString());
        for (SongItem song : MusicMyNotificationService.playQueue) assertFalse(song.selected);

        tap(page, R.id.songListLayout, 0);
        // Cancel leaves edit mode, clears the pending selection of row 0 and enables Edit again.
        music.cancelButton.performClick();
        idle(300);
        assertEquals(View.GONE, music.bottomSelectionLayout.getVisibility());
        assertEquals(View.VISIBLE, music.rightIconLayout.getVisibility());
        assertFalse(MusicMyNotificationService.playQueue.get(0).selected);
        assertTrue(page.findViewById(R.id.editTxt).isEnabled());

        page.findViewById(R.id.editTxt).performClick();
        idle(300);
        // The first tap on the back icon only leaves edit mode; a second tap finishes the screen.
        music.backIcon.performClick();
        idle(300);
        assertEquals(View.GONE, music.bottomSelectionLayout.getVisibility());
        assertFalse(music.isFinishing());
        music.backIcon.performClick();
        assertTrue(music.isFinishing());
    }
}
