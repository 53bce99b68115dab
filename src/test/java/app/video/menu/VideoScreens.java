package app.video.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.media.model.MediaEntry;
import app.media.prefs.PlayerState;

import com.galrito.mxplayer.fullhdvideoplayer.AppTestCase;
import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.Tab_Videos_Activity;
import com.galrito.mxplayer.fullhdvideoplayer.activity.VideosInFolder;
import com.galrito.mxplayer.fullhdvideoplayer.activity.video_play_Main_Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Starts the main screen on the sample media (videos dated as NEWEST_FIRST lists them) and finds the rows of its lists. */
@Config(shadows = host.ShadowScanner.class, qualifiers = "h1200dp")
public abstract class VideoScreens extends AppTestCase {
    static final String[] NEWEST_FIRST = {"Movies/Ocean Waves.mp4", "Download/clip.mp4", "Movies/City Lights.mp4",
            "DCIM/Camera/VID_20240501_101500.mp4"};

    /** Dates the sample videos newest first in the order above. */
    @Before
    public void dateVideos() {
        PlayerState.layoutType = 0;
        long now = System.currentTimeMillis() / 1000 * 1000;
        for (int i = 0; i < NEWEST_FIRST.length; i++) file(NEWEST_FIRST[i]).setLastModified(now - i * 60_000L);
    }

    File file(String path) {
        return new File(storage, path);
    }

    /** Lets the loads (background tasks after 500 ms), the searches and the layouts finish. */
    static void settle() throws InterruptedException {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0; i < 15; i++) {
            idle(100);
            Thread.sleep(10);
            for (int wait = 0; wait < 1000 && (tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty()); wait++) {
                Thread.sleep(10);
            }
        }
    }

    static Tab_Videos_Activity main() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The host registers the files that a test added (durations the status list reads) on a query.
        host.Device.media.query(MediaStore.Files.getContentUri("external"), null, null, null, null).close();
        Tab_Videos_Activity main = start(Tab_Videos_Activity.class, null);
        settle();
        return main;
    }

    static <T extends Fragment> T tab(Tab_Videos_Activity main, int page) throws InterruptedException {
        main.viewPager.setCurrentItem(page);
        settle();
        return (T) Tab_Videos_Activity.pagerAdapter.fragments.get(page);
    }

    /** Taps the folder row (list) or cell (grid) named name and opens the screen that it starts. */
    static VideosInFolder openFolder(Tab_Videos_Activity main, String name) throws InterruptedException {
        FoldersFragment folders = tab(main, 0);
        int row = names(folders.recyclerView, R.id.gallery_title, R.id.gallery_title1).indexOf(name);
        view(folders.recyclerView, row, R.id.llMain, R.id.llMain1).performClick();
        Intent intent = nextStarted();
        assertEquals(VideosInFolder.class.getName(), intent.getComponent().getClassName());
        VideosInFolder folder = start(VideosInFolder.class, intent);
        settle();
        return folder;
    }

    /** The view listId (list mode) or gridId (grid mode) of the row at position. */
    static View view(RecyclerView list, int position, int listId, int gridId) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder.itemView.findViewById(PlayerState.layoutType == 0 ? listId : gridId);
    }

    static List<String> names(RecyclerView list, int listId, int gridId) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View text = view(list, i, listId, gridId);
            assertEquals(View.VISIBLE, ((View) text.getParent()).getVisibility());
            names.add(((TextView) text).getText().toString());
        }
        return names;
    }

    static List<String> titles(RecyclerView list) {
        return names(list, R.id.tvVideoTitle, R.id.tvVideoTitle1);
    }

    static void search(View screen, String text) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.edit_search)).setText(text);
        settle();
    }

    static void switchLayout(Activity screen) throws InterruptedException {
        shadowOf(screen).clickMenuItem(R.id.itemViewChange);
        settle();
    }

    /** Taps the row and checks the player's intent: the row's file, in the list the row is shown in. */
    static Intent assertPlays(RecyclerView list, int row, File video) {
        view(list, row, R.id.rlMain, R.id.rlMainGrid).performClick();
        Intent intent = nextStarted();
        assertEquals(video_play_Main_Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), intent.getStringExtra("path"));
        List<MediaEntry> around = (List<MediaEntry>) intent.getSerializableExtra("pathList");
        assertEquals(video.getAbsolutePath(), around.get(intent.getIntExtra("position", -1)).filePath);
        return intent;
    }

    /** The row of list whose title shows title. */
    static int row(RecyclerView list, String title) {
        int row = titles(list).indexOf(title);
        assertTrue(title, row >= 0);
        return row;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the view of the front dialog that shows text. */
    static void tap(String text) throws InterruptedException {
        View view = find(dialog().getWindow().getDecorView(), text);
        assertTrue(text, view != null);
        view.performClick();
        settle();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Opens the item menu of the row showing title and taps item. */
    static void menu(RecyclerView list, String title, String item) throws InterruptedException {
        view(list, row(list, title), R.id.more, R.id.more1).performClick();
        settle();
        tap(item);
    }
}
