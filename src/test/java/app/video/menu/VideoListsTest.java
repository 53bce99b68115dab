/*
 * Checks the main screen's folder, all-videos and status tabs, a folder's screen and the player
 * they open: titles and counts in list and grid, reloads after back, menu refresh and the pull
 * gesture, the shared layout switch, search, tap to play, and the ad areas. To look at a screen
 * while it loads, several tests divert background tasks into a list with
 * ShadowPausedAsyncTask.overrideExecutor and make their checks. They then clear the override, run
 * the queued tasks by hand and settle before checking the loaded result.
 */
package app.video.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.provider.MediaStore;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.files.InterstitialAdHelper;
import app.media.prefs.PlayerState;

import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.Tab_Videos_Activity;
import com.galrito.mxplayer.fullhdvideoplayer.activity.VideosInFolder;
import com.galrito.mxplayer.fullhdvideoplayer.activity.video_play_Main_Activity;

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
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

/** The three video lists (folders, all videos, status), a folder's videos, and the player they open. */
public class VideoListsTest extends VideoScreens {
    @Test
    public void foldersTabShowsEachFolderWithItsCountInListAndGrid() throws Exception {
        Tab_Videos_Activity main = main();
        FoldersFragment folders = tab(main, 0);
        // names() reads the title from either the list or the grid row id; counts read Videos even
        // for one.
        assertEquals(Arrays.asList("Movies", "Download", "Camera"), names(folders.recyclerView, R.id.gallery_title, R.id.gallery_title1));
        assertEquals(Arrays.asList("2 Videos", "1 Videos", "1 Videos"), names(folders.recyclerView, R.id.gallery_count, R.id.gallery_count1));
        // the thumbnail of each row is a video of its own folder
        for (int i = 0; i < 3; i++) {
            // Each folder's filePath is a video file inside that folder's directory, checked
            // against Movies, Download and DCIM/Camera in shown order.
            File video = new File(folders.filteredFolders.get(i).filePath);
            assertTrue(video.isFile());
            assertEquals(file(new String[]{"Movies", "Download", "DCIM/Camera"}[i]), video.getParentFile());
        }
        // the load closed its media cursor
        assertEquals(0, ShadowCloseGuard.getErrors().stream().filter(opened -> Arrays.stream(opened.getStackTrace())
                .anyMatch(frame -> frame.getClassName().endsWith("FolderLoadTask") && frame.getMethodName().equals("doInBackground"))).count());
        // The same names and counts must show after switching to the grid.
        switchLayout(main);
        assertEquals(Arrays.asList("Movies", "Download", "Camera"), names(folders.recyclerView, R.id.gallery_title, R.id.gallery_title1));
        assertEquals(Arrays.asList("2 Videos", "1 Videos", "1 Videos"), names(folders.recyclerView, R.id.gallery_count, R.id.gallery_count1));
    }

    @Test
    public void openingAFolderShowsItsVideosAndBackReloadsTheFolders() throws Exception {
        Tab_Videos_Activity main = main();
        VideosInFolder folder = openFolder(main, "Movies");
        assertEquals("Movies", folder.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Ocean Waves", "City Lights"), titles(folder.recyclerView));
        folder.onBackPressed();
        assertTrue(folder.isFinishing());
        // Deleting the only Download video means the reload must drop that folder.
        file("Download/clip.mp4").delete();
        FoldersFragment folders = tab(main, 0);
        List<Runnable> loads = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        // Delivers RESULT_OK for the folder screen that the main screen started for a result,
        // which starts its reload.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // while the reload runs, the shown list stays as it was
        assertEquals(3, folders.recyclerView.getAdapter().getItemCount());
        ShadowPausedAsyncTask.overrideExecutor(null);
        // Runs the held loads now that the old list has been checked.
        for (Runnable load : loads) load.run();
        settle();
        // Download is gone and the other folders keep their order.
        assertEquals(Arrays.asList("Movies", "Camera"), names(folders.recyclerView, R.id.gallery_title, R.id.gallery_title1));

        switchLayout(main);
        folder = openFolder(main, "Camera");
        assertEquals(Arrays.asList("VID_20240501_101500"), titles(folder.recyclerView));

        // while the refresh loads, the list shows no row that its adapter no longer holds
        loads.clear();
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        // The refresh load is held again while the list is inspected mid-load.
        shadowOf(folder).clickMenuItem(R.id.refresh);
        idle(600);
        // Every child view must have an adapter item behind it.
        assertEquals(folder.recyclerView.getAdapter().getItemCount(), folder.recyclerView.getChildCount());
        ShadowPausedAsyncTask.overrideExecutor(null);
        loads.forEach(Runnable::run);
        settle();
        assertEquals(Arrays.asList("VID_20240501_101500"), titles(folder.recyclerView));
    }

    /** The loads that were under way when the user left the main screen end quietly. */
    @Test
    public void leavingTheMainScreenWhileItsListsLoad() throws Exception {
        // With both storage permissions granted, the screen starts its loads during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<Runnable> loads = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        ActivityController<Tab_Videos_Activity> screen = Robolectric.buildActivity(Tab_Videos_Activity.class).setup();
        idle(600);
        screen.pause().stop().destroy();
        // Exactly two loads were held while the screen lived.
        assertEquals(2, loads.size());
        // They run only after the screen is destroyed, and the test passes if none of them throws.
        for (Runnable load : loads) load.run();
        idle(100);
    }

    @Test
    public void videoTabListsEveryVideoNewestFirstAndReloads() throws Exception {
        Tab_Videos_Activity main = main();
        AllVideoFragment videos = tab(main, 1);
        // The all-videos tab lists every video, newest first.
        assertEquals(Arrays.asList("Ocean Waves", "clip", "City Lights", "VID_20240501_101500"), titles(videos.recyclerView));

        Files.copy(file("Download/clip.mp4").toPath(), file("Movies/new.mp4").toPath());
        shadowOf(main).clickMenuItem(R.id.refresh);
        settle();
        // A file copied in now is the newest, so after refresh it comes first.
        assertEquals("new", titles(videos.recyclerView).get(0));

        file("Movies/new.mp4").delete();
        SwipeRefreshLayout swipe = videos.rootView.findViewById(R.id.swipeRefresh);
        List<Runnable> loads = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        ((SwipeRefreshLayout.OnRefreshListener) field(swipe, "mListener")).onRefresh();
        idle(600);
        // while the list loads, it shows no rows of the entries that it let go
        assertEquals(0, videos.recyclerView.getChildCount());
        ShadowPausedAsyncTask.overrideExecutor(null);
        for (Runnable load : loads) load.run();
        settle();
        // The deleted copy is gone, leaving four videos.
        assertEquals(4, titles(videos.recyclerView).size());
        // The pull's spinner is stopped once the load ends.
        assertFalse(swipe.isRefreshing());
    }

    /** The pull gesture ends in the listener that the list registered. */
    static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void statusTabListsTheStatusVideosNewestFirst() throws Exception {
        File statuses = file("WhatsApp/Media/.Statuses");
        Files.copy(file("Download/clip.mp4").toPath(), new File(statuses, "status2.mp4").toPath());
        // A jpg in the status folder must not be listed.
        Files.write(new File(statuses, "status3.jpg").toPath(), new byte[1]);
        // status1 is set 3,600,000 ms (one hour) into the past, so the new status2 sorts before
        // it.
        new File(statuses, "status1.mp4").setLastModified(System.currentTimeMillis() - 3_600_000L);
        Tab_Videos_Activity main = main();
        VideosFragment status = tab(main, 2);
        assertEquals(Arrays.asList("status2", "status1"), titles(status.rv_videos));

        Files.copy(file("Download/clip.mp4").toPath(), new File(statuses, "status4.mp4").toPath());
        host.Device.media.query(MediaStore.Files.getContentUri("external"), null, null, null, null).close(); // indexed
        shadowOf(main).clickMenuItem(R.id.refresh);
        settle();
        // After the refresh the new status4 leads the list.
        assertEquals(Arrays.asList("status4", "status2", "status1"), titles(status.rv_videos));
    }

    @Test
    public void theLayoutItemSwitchesEveryListScreen() throws Exception {
        Tab_Videos_Activity main = main();
        tab(main, 2);
        switchLayout(main);
        // One switch from the status tab sets the shared layout type to 1, which both the
        // all-videos tab and a newly opened folder screen follow.
        assertEquals(1, PlayerState.layoutType);
        AllVideoFragment videos = tab(main, 1);
        assertEquals(4, titles(videos.recyclerView).size());
        // In the grid layout the list row container is hidden.
        assertEquals(View.GONE, view(videos.recyclerView, 0, R.id.rlMain, R.id.rlMain).getVisibility());
        VideosInFolder folder = openFolder(main, "Movies");
        assertEquals(View.VISIBLE, view(folder.recyclerView, 0, R.id.rlMainGrid, R.id.rlMainGrid).getVisibility());
        switchLayout(folder);
        // Switching from the folder screen sets the type back to 0, and that screen redraws as a
        // list.
        assertEquals(0, PlayerState.layoutType);
        assertEquals(View.VISIBLE, view(folder.recyclerView, 0, R.id.rlMain, R.id.rlMain).getVisibility());
    }

    /** In each list a search keeps the matching rows, and a tap on a shown row plays that row's video. */
    @Test
    public void searchFiltersEachListAndActionsUseTheShownRow() throws Exception {
        Files.copy(file("Download/clip.mp4").toPath(), file("WhatsApp/Media/.Statuses/holiday.mp4").toPath());
        Tab_Videos_Activity main = main();
        AllVideoFragment videos = tab(main, 1);
        // Upper case CITY still matches City Lights, so matching ignores case.
        search(videos.rootView, "CITY");
        assertEquals(Arrays.asList("City Lights"), titles(videos.recyclerView));
        // Row 0 of the filtered list must play City Lights, not the first video of the unfiltered
        // list.
        assertPlays(videos.recyclerView, 0, file("Movies/City Lights.mp4"));

        VideosFragment status = tab(main, 2);
        search(status.rootView, "holi");
        assertEquals(Arrays.asList("holiday"), titles(status.rv_videos));
        assertPlays(status.rv_videos, 0, file("WhatsApp/Media/.Statuses/holiday.mp4"));

        VideosInFolder folder = openFolder(main, "Movies");
        search(folder.getWindow().getDecorView(), "city");
        assertEquals(Arrays.asList("City Lights"), titles(folder.recyclerView));
        assertPlays(folder.recyclerView, 0, file("Movies/City Lights.mp4"));
        search(folder.getWindow().getDecorView(), "");
        // Clearing the search brings back both Movies videos.
        assertEquals(2, titles(folder.recyclerView).size());
        // and in the grid
        switchLayout(folder);
        search(folder.getWindow().getDecorView(), "city");
        assertPlays(folder.recyclerView, 0, file("Movies/City Lights.mp4"));
    }

    @Test
    public void tappingAVideoInAnyListPlaysItWithTheListAround() throws Exception {
        Tab_Videos_Activity main = main();
        Intent play = null;
        // Two passes: the switch at the end of the first pass makes the second run in the grid.
        for (int mode = 0; mode < 2; mode++) {
            AllVideoFragment videos = tab(main, 1);
            // Row 1 of the all-videos list is clip; the intent from the grid pass is kept for the
            // player below.
            play = assertPlays(videos.recyclerView, 1, file("Download/clip.mp4"));
            VideosFragment status = tab(main, 2);
            assertPlays(status.rv_videos, 0, file("WhatsApp/Media/.Statuses/status1.mp4"));
            VideosInFolder folder = openFolder(main, "Movies");
            assertPlays(folder.recyclerView, 1, file("Movies/City Lights.mp4"));
            switchLayout(folder);
        }

        // Starts the player from the intent of the all-videos tap.
        video_play_Main_Activity player = start(video_play_Main_Activity.class, play);
        settle();
        MediaPlayer mediaPlayer = player.videoPlayer.mediaPlayer;
        assertEquals(DataSource.toDataSource(file("Download/clip.mp4").getAbsolutePath()), shadowOf(mediaPlayer).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(mediaPlayer).getState());
        // at the end the next video of the list plays
        idle(mediaPlayer.getDuration() + 100);
        // City Lights follows clip in the all-videos order, so it is the one loaded next.
        assertEquals(file("Movies/City Lights.mp4").getAbsolutePath(), player.path);
        // no exit ad loads here, so back closes the player
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void adAreasFallBackAndHideWhenNoAdLoads() throws Exception {
        // Runs once with the flag false and once true; the finally puts the static flag back so it
        // does not carry into other tests.
        for (boolean audienceNetworkFirst : new boolean[]{false, true}) {
            InterstitialAdHelper.fbNativeBannerFirst = audienceNetworkFirst;
            try {
                Tab_Videos_Activity main = main();
                // With no ad loaded, the bottom area is hidden on both screens.
                assertEquals(View.GONE, main.findViewById(R.id.bottom).getVisibility());
                VideosInFolder folder = openFolder(main, "Movies");
                assertEquals(View.GONE, folder.findViewById(R.id.bottom).getVisibility());
            } finally {
                InterstitialAdHelper.fbNativeBannerFirst = false;
            }
        }
    }
}
