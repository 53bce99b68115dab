/*
 * Runs the Details, Rename, Hide, Delete and Share item actions and the multi-select share and
 * delete on the all-videos tab, the status tab and a folder screen. Each step is checked against
 * the files on disk, the media store, the shown titles, toasts and the intents started. Each test
 * sets main first, because all(), status() and folder() reach their lists through it; folder()
 * also keeps the opened screen in folder for its action-mode members. The static helpers read
 * whichever dialog or started intent is current, so each is called right after the step that opens
 * it.
 */
package app.video.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ActionMode;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.Tab_Videos_Activity;
import com.galrito.mxplayer.fullhdvideoplayer.activity.VideosInFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The item menu and multi-select actions of the three lists, each with its own code: all videos
 * (VideoMenuListener), a folder's videos (app.ui.listeners.VideoMenuListener), status (MenuActionListener).
 */
public class VideoActionsTest extends VideoScreens {
    /**
     * Authority that every shared uri must carry; both share checks compare against it.
     */
    static final String FILE_PROVIDER = "com.galrito.mxplayer.fullhdvideoplayer.fileprovider";
    Tab_Videos_Activity main;
    VideosInFolder folder;

    RecyclerView all() throws InterruptedException {
        // Tab 1 is the all-videos list; the cast fails if another fragment sits there.
        return ((AllVideoFragment) tab(main, 1)).recyclerView;
    }

    RecyclerView status() throws InterruptedException {
        // Tab 2 is the status list.
        return ((VideosFragment) tab(main, 2)).rv_videos;
    }

    RecyclerView folder(String name) throws InterruptedException {
        // Each call opens a new screen and replaces folder with it.
        folder = openFolder(main, name);
        return folder.recyclerView;
    }

    static String text(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    void assertDetails(File video, String duration, String size) {
        // Comparing two lists reports all four fields in one failure; the duration shows as mm:ss.
        assertEquals(Arrays.asList(video.getName(), video.getAbsolutePath(), duration, size),
                Arrays.asList(text(R.id.tvName), text(R.id.tvLocation), text(R.id.tvDuration), text(R.id.tvSize)));
        // Closes the dialog before the next list's menu is opened.
        dialog().findViewById(R.id.tvOk).performClick();
    }

    @Test
    public void detailsShowNamePathDurationAndSize() throws Exception {
        main = main();
        menu(all(), "clip", "Details");
        assertDetails(file("Download/clip.mp4"), "00:02", "3.97 KB");
        // The status and folder checks run in the other layout, so Details is covered from both
        // list and grid rows.
        switchLayout(main);
        menu(status(), "status1", "Details");
        assertDetails(file("WhatsApp/Media/.Statuses/status1.mp4"), "00:01", "1.73 KB");
        menu(folder("Movies"), "City Lights", "Details");
        assertDetails(file("Movies/City Lights.mp4"), "00:30", "2.36 KB");
    }

    /** A video that the device fails to open is listed, and its details show no duration. */
    @Test
    public void anUnreadableVideoIsListedAndItsDetailsShowNoDuration() throws Exception {
        File download = file("Download/broken.mp4"), status = file("WhatsApp/Media/.Statuses/broken.mp4");
        for (File video : new File[]{download, status}) {
            // Writes 100 bytes so the size reads as 100 B, while the registered exception makes
            // the read of the video fail.
            Files.write(video.toPath(), new byte[100]);
            // The exception is registered for both the plain path and its file uri string,
            // covering either form the app passes to the metadata retriever.
            for (String source : new String[]{video.getPath(), Uri.fromFile(video).toString()}) {
                ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(source), new IllegalArgumentException("setDataSource failed"));
            }
        }
        main = main();
        menu(all(), "broken", "Details");
        // A failed read shows 00:00, and a size under a kilobyte is shown in bytes.
        assertDetails(download, "00:00", "100 B");
        menu(status(), "broken", "Details");
        assertDetails(status, "00:00", "100 B");
        // The Download folder screen lists the same file as the all-videos tab.
        menu(folder("Download"), "broken", "Details");
        assertDetails(download, "00:00", "100 B");
    }

    /** Types name into the rename dialog and taps OK. */
    static void rename(String name) throws InterruptedException {
        ((EditText) dialog().findViewById(R.id.et_text)).setText(name);
        dialog().findViewById(R.id.ok).performClick();
        settle();
    }

    /** Names with a second dot, whose shown title is only the part before the first dot. */
    @Test
    public void renameRenamesTheFileAndTheListShowsTheNewName() throws Exception {
        // Renaming drops everything between the first and the last dot: trip.<middle>.mp4 becomes
        // Trip.mp4.
        Files.copy(file("Movies/City Lights.mp4").toPath(), file("Movies/trip.2024.mp4").toPath());
        Files.copy(file("Movies/City Lights.mp4").toPath(), file("Download/walk.2024.mkv").toPath());
        // clip.mkv beside clip.mp4 makes the later rename of the mkv walk video to clip collide
        // with an existing file of the same type.
        Files.copy(file("Download/clip.mp4").toPath(), file("Download/clip.mkv").toPath());
        Files.copy(file("Movies/City Lights.mp4").toPath(), file("WhatsApp/Media/.Statuses/run.2024.mp4").toPath());
        Files.copy(file("Movies/City Lights.mp4").toPath(), file("DCIM/Camera/party.mkv").toPath());
        main = main();
        menu(all(), "trip", "Rename");
        // The dialog is prefilled with the shown title, not the file name.
        assertEquals("trip", ((EditText) dialog().findViewById(R.id.et_text)).getText().toString());
        rename("Trip");
        assertEquals("File rename Successfully!", ShadowToast.getTextOfLatestToast());
        assertFalse(file("Movies/trip.2024.mp4").exists());
        assertTrue(file("Movies/Trip.mp4").exists());
        assertTrue(titles(all()).contains("Trip"));
        // the file keeps its own type
        menu(all(), "party", "Rename");
        rename("Party");
        assertTrue(file("DCIM/Camera/Party.mkv").exists());

        switchLayout(main);
        menu(status(), "run", "Rename");
        rename("Run");
        assertTrue(file("WhatsApp/Media/.Statuses/Run.mp4").exists());
        assertTrue(titles(status()).contains("Run"));

        menu(folder("Download"), "walk", "Rename");
        rename("clip"); // taken
        // The target clip.mkv already exists, so the file keeps its old name and a dialog is still
        // there for the second try.
        assertTrue(file("Download/walk.2024.mkv").exists());
        rename("Walk");
        assertFalse(file("Download/walk.2024.mkv").exists());
        assertTrue(file("Download/Walk.mkv").exists());
        // the screen is made anew
        for (Activity shown : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            // The rename rebuilt the folder screen, so the resumed one replaces the reference
            // taken when the folder was opened.
            if (shown instanceof VideosInFolder) folder = (VideosInFolder) shown;
        }
        assertTrue(titles(folder.recyclerView).contains("Walk"));
    }

    /** The name of another video of the folder leaves both files as they were. */
    @Test
    public void renameToTheNameOfAnotherVideoKeepsBoth() throws Exception {
        // status2 exists so that renaming status1 to it collides inside the status folder.
        Files.copy(file("Download/clip.mp4").toPath(), file("WhatsApp/Media/.Statuses/status2.mp4").toPath());
        main = main();
        menu(all(), "City Lights", "Rename");
        rename("Ocean Waves");
        // Ocean Waves.mp4 is already in Movies beside City Lights.mp4.
        assertEquals("File Already Exist", ShadowToast.getTextOfLatestToast());
        assertTrue(file("Movies/City Lights.mp4").exists());
        menu(status(), "status1", "Rename");
        rename("status2");
        assertTrue(file("WhatsApp/Media/.Statuses/status1.mp4").exists());
    }

    /** Hide on a video whose name starts with a dot unhides it: the video goes to the app's visible folder. */
    @Test
    public void hideOnADotNamedVideoMovesItToTheVisibleFolder() throws Exception {
        Files.copy(file("Download/clip.mp4").toPath(), file("Movies/.trailer.mp4").toPath());
        Files.copy(file("Download/clip.mp4").toPath(), file("WhatsApp/Media/.Statuses/.status2.mp4").toPath());
        main = main();
        // The next test sets the same flag and gets a dialog for a name without a leading dot, so
        // here the leading dot is what leads to a move.
        main.getSharedPreferences("islock", 0).edit().putBoolean("adddetail", true).apply();
        menu(all(), "", "Hide"); // the title is the name up to its first dot
        // The moved file keeps its dot name inside the app's folder under Download.
        assertTrue(file("Download/FullHDVideoPlayer/.trailer.mp4").exists());
        menu(status(), "", "Hide");
        assertTrue(file("Download/FullHDVideoPlayer/.status2.mp4").exists());
    }

    /** A video whose file name has no extension shows its whole name, and its menu works. */
    @Test
    public void aVideoWithoutAnExtensionShowsItsNameAndCanBeHidden() throws Exception {
        // The file has no dot, so its title is the whole name.
        Files.copy(file("Download/clip.mp4").toPath(), file("Movies/trailer").toPath());
        main = main();
        assertTrue(titles(all()).contains("trailer"));
        main.getSharedPreferences("islock", 0).edit().putBoolean("adddetail", true).apply();
        menu(all(), "trailer", "Hide");
        // Without a leading dot, Hide asks about the lock instead of moving the file.
        assertEquals("Hiding this Video will you create AppLock", text(R.id.tvMessage));
    }

    static void confirm() throws InterruptedException {
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    static boolean indexed(File video) {
        // Looks the file up in the media store by its _data path; try-with-resources closes the
        // cursor.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data"}, "_data = ?", new String[]{video.getAbsolutePath()}, null)) {
            return cursor.getCount() > 0;
        }
    }

    /**
     * A delete must reach all three places: the disk, the media store index and the shown list.
     */
    void assertDeleted(File video, RecyclerView list, String title) {
        assertFalse(video.exists());
        assertFalse(indexed(video));
        assertFalse(titles(list).contains(title));
    }

    @Test
    public void deleteRemovesTheFileFromStorageTheProviderAndTheList() throws Exception {
        main = main();
        // Shows the file was indexed first, so the later false comes from the delete.
        assertTrue(indexed(file("Download/clip.mp4")));
        menu(all(), "clip", "Delete");
        confirm();
        assertDeleted(file("Download/clip.mp4"), all(), "clip");

        switchLayout(main);
        menu(status(), "status1", "Delete");
        confirm();
        assertDeleted(file("WhatsApp/Media/.Statuses/status1.mp4"), status(), "status1");

        // in a searched list the shown row goes, and stays gone when the search is cleared
        RecyclerView list = folder("Movies");
        search(folder.getWindow().getDecorView(), "city");
        menu(list, "City Lights", "Delete");
        confirm();
        search(folder.getWindow().getDecorView(), "");
        assertDeleted(file("Movies/City Lights.mp4"), list, "City Lights");
        // Only the other Movies video remains after the search is cleared.
        assertEquals(Arrays.asList("Ocean Waves"), titles(list));
    }

    /** The video that the app shared: a send intent in a chooser, with a FileProvider uri of the file. */
    static void assertShared(File video) {
        // The started intent is a chooser whose EXTRA_INTENT holds the actual send.
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(FILE_PROVIDER, uri.getAuthority());
        // The last segment names the file, so the uri points at this video and not just at the
        // provider.
        assertEquals(video.getName(), uri.getLastPathSegment());
    }

    @Test
    public void shareSendsTheFileThroughTheFileProvider() throws Exception {
        main = main();
        menu(all(), "City Lights", "Share");
        assertShared(file("Movies/City Lights.mp4"));
        menu(status(), "status1", "Share");
        assertShared(file("WhatsApp/Media/.Statuses/status1.mp4"));
        switchLayout(main);
        menu(folder("Movies"), "Ocean Waves", "Share");
        assertShared(file("Movies/Ocean Waves.mp4"));
    }

    /** Long-presses the rows showing titles, then taps the action item. */
    static void select(RecyclerView list, String... titles) throws InterruptedException {
        for (String title : titles) {
            // view() is given both the list and the grid row ids, so the same call works in either
            // layout.
            view(list, row(list, title), R.id.rlMain, R.id.rlMainGrid).performLongClick();
            settle();
        }
    }

    static void act(ActionMode.Callback callback, ActionMode mode, Menu menu, int item) throws InterruptedException {
        // The action item must be visible before its handler is called directly with that item.
        assertTrue(menu.findItem(item).isVisible());
        callback.onActionItemClicked(mode, menu.findItem(item));
        settle();
    }

    static void assertSharedAll(File... videos) {
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        List<String> names = new ArrayList<>();
        for (Uri uri : send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM)) {
            assertEquals(FILE_PROVIDER, uri.getAuthority());
            names.add(uri.getLastPathSegment());
        }
        List<String> expected = new ArrayList<>();
        for (File video : videos) expected.add(video.getName());
        // Names are compared in order, so the uris must follow the selection order.
        assertEquals(expected, names);
    }

    @Test
    public void multiSelectSharesOrDeletesTheSelectedRows() throws Exception {
        main = main();
        AllVideoFragment videos = tab(main, 1);
        select(videos.recyclerView, "clip", "Ocean Waves");
        // The all-videos fragment keeps its action mode in a static field, while the folder screen
        // keeps it in an instance field.
        act(videos.actionCallback, AllVideoFragment.actionMode, videos.actionMenu, R.id.action_share);
        assertSharedAll(file("Download/clip.mp4"), file("Movies/Ocean Waves.mp4"));
        switchLayout(main);
        select(videos.recyclerView, "clip", "VID_20240501_101500");
        act(videos.actionCallback, AllVideoFragment.actionMode, videos.actionMenu, R.id.action_delete);
        confirm();
        // Lets delayed work run before the checks.
        idle(2000);
        assertDeleted(file("Download/clip.mp4"), videos.recyclerView, "clip");
        assertDeleted(file("DCIM/Camera/VID_20240501_101500.mp4"), videos.recyclerView, "VID_20240501_101500");

        RecyclerView list = folder("Movies");
        select(list, "City Lights", "Ocean Waves");
        act(folder.actionModeCallback, folder.actionMode, folder.multiSelectMenu, R.id.action_share);
        assertSharedAll(file("Movies/City Lights.mp4"), file("Movies/Ocean Waves.mp4"));
        switchLayout(folder);
        select(list, "Ocean Waves");
        act(folder.actionModeCallback, folder.actionMode, folder.multiSelectMenu, R.id.action_delete);
        confirm();
        idle(2000);
        assertDeleted(file("Movies/Ocean Waves.mp4"), list, "Ocean Waves");
        // Only City Lights is left in the Movies folder.
        assertEquals(Arrays.asList("City Lights"), titles(list));
    }

    /** Cancelling a dialog changes nothing. */
    @Test
    public void cancelChangesNothing() throws Exception {
        main = main();
        List<String> shown = titles(all());
        menu(all(), "clip", "Delete");
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(shown, titles(all()));

        RecyclerView list = folder("Movies");
        menu(list, "City Lights", "Rename");
        // The rename dialog's own cancel button.
        dialog().findViewById(R.id.cancel).performClick();
        select(list, "City Lights");
        act(folder.actionModeCallback, folder.actionMode, folder.multiSelectMenu, R.id.action_delete);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The folder keeps both rows in their newest-first order.
        assertEquals(Arrays.asList("Ocean Waves", "City Lights"), titles(folder.recyclerView));
        // Every listed video is still on disk.
        for (String video : NEWEST_FIRST) assertTrue(file(video).exists());
    }
}
