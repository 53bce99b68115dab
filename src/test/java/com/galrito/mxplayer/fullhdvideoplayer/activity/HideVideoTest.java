/*
 * Hides one video from each list the video screens offer and checks where the file ends up: the
 * all-videos page, a folder and the WhatsApp status page. hideRow waits for the list to fill,
 * reads the file behind a row from the fragment's shown list and taps Hide in that row's menu.
 * With no security setup, the first hide walks through QuestionActivity and PinLockActivity.
 * tabsWithQuestionSet stores a question beforehand, so only the PIN step, done by createAppLock,
 * remains. Activity results are handed back by hand with receiveResult, and only then is the move
 * checked against the path that vault builds.
 */
package com.galrito.mxplayer.fullhdvideoplayer.activity;

import static com.galrito.mxplayer.fullhdvideoplayer.activity.AppLockTest.enter;
import static com.galrito.mxplayer.fullhdvideoplayer.activity.AppLockTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.media.model.MediaEntry;
import app.video.menu.AllVideoFragment;
import app.video.menu.VideosFragment;

import com.galrito.mxplayer.fullhdvideoplayer.AppTestCase;
import com.galrito.mxplayer.fullhdvideoplayer.R;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Hiding a video from the all-videos, folder and status lists moves that file into the vault. */
@Config(shadows = host.ShadowScanner.class)
public class HideVideoTest extends AppTestCase {

    /** Lets the list load, then taps "Hide" in the menu of its second row; returns that row's file. */
    private static File hideSecondRow(Supplier<RecyclerView> rows, Supplier<List<MediaEntry>> shown) throws Exception {
        return hideRow(1, rows, shown);
    }

    /** Lets the list load, types text in the screen's search box and waits for the one row found. */
    private static void search(View screen, String text, Supplier<RecyclerView> rows) throws Exception {
        // Row -1 only waits for the list, without opening a menu.
        hideRow(-1, rows, null);
        ((EditText) screen.findViewById(R.id.edit_search)).setText(text);
        // Filtering may finish later, so this polls up to 100 times, with 20 ms of real time each,
        // until exactly one row is left.
        for (int i = 0; i < 100 && rows.get().getAdapter().getItemCount() != 1; i++) {
            Thread.sleep(20);
            idle(100);
        }
    }

    /** Lets the list load, then taps "Hide" in the menu of that row (none for -1); returns that row's file. */
    private static File hideRow(int row, Supplier<RecyclerView> rows, Supplier<List<MediaEntry>> shown) throws Exception {
        // Waits until the adapter exists and holds at least max(row + 1, 2) rows. Row 1, row 0 and
        // -1 all need 2, so a list with a single video waits the full 100 rounds, about 2 s of
        // sleep.
        for (int i = 0; i < 100 && (rows.get().getAdapter() == null || rows.get().getAdapter().getItemCount() < Math.max(row + 1, 2)); i++) {
            Thread.sleep(20);
            idle(100);
        }
        if (row < 0) return null;
        RecyclerView list = rows.get();
        // Layout creates the child views so getChildAt can find the row; 3000 px of height leaves
        // room for several rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        // The file is read from the shown list before the tap, since hiding takes the entry out of
        // it.
        File file = new File(shown.get().get(row).filePath);
        list.getChildAt(row).findViewById(R.id.more).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Hide");
        return file;
    }

    private File vault(File file) {
        return new File(storage, "Download/.FullHDVideoPlayer/" + file.getName());
    }

    /** Taps OK on "will you create AppLock", sets PIN 1234 and returns OK to the list. */
    private static void createAppLock(Activity list) {
        // With a question stored, Hide first asks whether to create AppLock, and its OK starts the
        // PIN screen for a result.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        ShadowActivity.IntentForResult pinRequest = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(PinLockActivity.class.getName(), pinRequest.intent.getComponent().getClassName());
        PinLockActivity pin = start(PinLockActivity.class, pinRequest.intent);
        enter(pin, "12341234");
        // The PIN screen's own result code is passed back, not a fixed RESULT_OK, so the list
        // carries on only if that screen accepted the digits.
        shadowOf(list).receiveResult(pinRequest.intent, shadowOf(pin).getResultCode(), null);
    }

    @Test
    public void firstHideFromAllVideosAsksQuestionAndPinThenMovesTheVideo() throws Exception {
        Tab_Videos_Activity tabs = Robolectric.buildActivity(Tab_Videos_Activity.class).setup().get();
        // The drawer's videos entry turns to page 1, which holds AllVideoFragment.
        tabs.findViewById(R.id.v_videos).performClick();
        AllVideoFragment all = (AllVideoFragment) Tab_Videos_Activity.pagerAdapter.fragments.get(1);
        File video = hideSecondRow(() -> all.recyclerView, () -> all.displayList);

        // This test stores no question, so Hide starts QuestionActivity for a result first.
        ShadowActivity.IntentForResult ask = shadowOf(tabs).getNextStartedActivityForResult();
        QuestionActivity question = start(QuestionActivity.class, ask.intent);
        ((EditText) question.findViewById(R.id.editanswer)).setText("Rex");
        question.findViewById(R.id.submit).performClick();
        ShadowActivity.IntentForResult newPin = shadowOf(question).getNextStartedActivityForResult();
        enter(start(PinLockActivity.class, newPin.intent), "12341234");
        // Results go back innermost first: the PIN screen's OK goes to the question screen, then
        // the question screen's own result code goes to the main screen.
        shadowOf(question).receiveResult(newPin.intent, Activity.RESULT_OK, null);
        shadowOf(tabs).receiveResult(ask.intent, shadowOf(question).getResultCode(), null);

        assertFalse(video.exists());
        assertTrue(vault(video).exists());
        // The static list of all videos must no longer hold the moved path.
        for (MediaEntry entry : AllVideoFragment.videoList) assertFalse(entry.filePath.equals(video.getPath()));
    }

    @Test
    public void hideFromAFolderMovesTheTappedVideo() throws Exception {
        tabsWithQuestionSet();
        VideosInFolder folder = start(VideosInFolder.class, new Intent().putExtra("name", "Movies"));
        File video = hideSecondRow(() -> folder.recyclerView, () -> folder.filteredVideos);
        // The first row's file is kept to show that only the tapped row moves.
        File other = new File(folder.filteredVideos.get(0).filePath);
        createAppLock(folder);

        assertTrue(vault(video).exists());
        assertTrue(other.exists());
        assertEquals(1, VideosInFolder.videoList.size());
    }

    /** A name that starts with a dot counts as hidden: Hide takes it out to the app's visible folder. */
    @Test
    public void hideOnADotNamedVideoUnhidesIt() throws Exception {
        File dotted = new File(storage, "Movies/.Night.mp4");
        Files.copy(new File(storage, "Movies/City Lights.mp4").toPath(), dotted.toPath());
        // The three times put .Night.mp4 between the other two, so it is the second row whichever
        // way the folder orders by date.
        long now = System.currentTimeMillis();
        new File(storage, "Movies/Ocean Waves.mp4").setLastModified(now);
        dotted.setLastModified(now - 60_000);
        new File(storage, "Movies/City Lights.mp4").setLastModified(now - 120_000);
        tabsWithQuestionSet();
        VideosInFolder folder = start(VideosInFolder.class, new Intent().putExtra("name", "Movies"));
        // No createAppLock follows, so the move here happens without a PIN step.
        assertEquals(dotted, hideSecondRow(() -> folder.recyclerView, () -> folder.filteredVideos));

        assertFalse(dotted.exists());
        assertTrue(new File(storage, "Download/FullHDVideoPlayer/.Night.mp4").exists());
    }

    @Test
    public void hideFromStatusMovesTheTappedVideo() throws Exception {
        File statuses = new File(storage, "WhatsApp/Media/.Statuses");
        // A second status beside the existing one gives hideRow the two rows it waits for.
        Files.copy(new File(storage, "Download/clip.mp4").toPath(), new File(statuses, "status2.mp4").toPath());
        host.Device.media.query(MediaStore.Files.getContentUri("external"), null, null, null, null).close(); // indexed
        Tab_Videos_Activity tabs = tabsWithQuestionSet();
        // The status page is page 2 of the pager.
        tabs.findViewById(R.id.v_status).performClick();
        VideosFragment status = (VideosFragment) Tab_Videos_Activity.pagerAdapter.fragments.get(2);
        File video = hideSecondRow(() -> status.rv_videos, () -> status.mFilteredList);
        createAppLock(tabs);

        assertTrue(vault(video).exists());
        assertFalse(video.exists());
        // Of the two statuses, only the other one is left in the folder.
        assertEquals(1, statuses.list().length);
    }

    /** In a searched list the row shown is the one hidden: in a folder, then in the status list. */
    @Test
    public void hideFromASearchedListMovesTheShownVideo() throws Exception {
        File statuses = new File(storage, "WhatsApp/Media/.Statuses");
        Files.copy(new File(storage, "Download/clip.mp4").toPath(), new File(statuses, "status2.mp4").toPath());
        long now = System.currentTimeMillis();
        new File(statuses, "status1.mp4").setLastModified(now - 60_000);
        new File(storage, "Movies/City Lights.mp4").setLastModified(now - 60_000);
        host.Device.media.query(MediaStore.Files.getContentUri("external"), null, null, null, null).close(); // indexed
        Tab_Videos_Activity tabs = tabsWithQuestionSet();
        VideosInFolder folder = start(VideosInFolder.class, new Intent().putExtra("name", "Movies"));
        // search waits until "city" leaves a single row; row 0 is then City Lights, as the name
        // check below confirms.
        search(folder.getWindow().getDecorView(), "city", () -> folder.recyclerView);
        File city = hideRow(0, () -> folder.recyclerView, () -> folder.filteredVideos);
        // The lock is created once here; the later hide from the status page runs with no lock
        // step.
        createAppLock(folder);
        assertEquals("City Lights.mp4", city.getName());
        assertTrue(vault(city).exists());
        assertTrue(new File(storage, "Movies/Ocean Waves.mp4").exists());

        tabs.findViewById(R.id.v_status).performClick();
        VideosFragment status = (VideosFragment) Tab_Videos_Activity.pagerAdapter.fragments.get(2);
        // The search "1" matches status1.mp4 but not status2.mp4.
        search(status.getView(), "1", () -> status.rv_videos);
        File status1 = hideRow(0, () -> status.rv_videos, () -> status.mFilteredList);
        assertEquals("status1.mp4", status1.getName());
        assertTrue(vault(status1).exists());
        assertTrue(new File(statuses, "status2.mp4").exists());
    }

    /** The main screen, after a security question was set but no PIN yet. */
    private Tab_Videos_Activity tabsWithQuestionSet() {
        Tab_Videos_Activity tabs = Robolectric.buildActivity(Tab_Videos_Activity.class).setup().get();
        // adddetail together with a question and answer marks the security question as set. Hide
        // then skips QuestionActivity and asks to create AppLock instead.
        tabs.getSharedPreferences("islock", 0).edit().putBoolean("adddetail", true)
                .putString("Question", "What's your pets name?").putString("Answer", "Rex").apply();
        return tabs;
    }
}
