/*
 * Exercises the vault screen on a single video that the setup moves into the hidden
 * Download/.FullHDVideoPlayer folder before HiddenVideoActivity starts, so its list holds exactly
 * that row. row lays the list out and returns its first child, and menu opens that row's more menu
 * and taps an entry by its text. Each test then checks one entry's effect on the file system, or
 * on the intent or dialog the screen produces: play, unhide, details, rename, share and delete.
 */
package com.galrito.mxplayer.fullhdvideoplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galrito.mxplayer.fullhdvideoplayer.AppTestCase;
import com.galrito.mxplayer.fullhdvideoplayer.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The vault: each item action acts on the hidden file's full path. */
@Config(shadows = host.ShadowScanner.class)
public class HiddenVideoActivityTest extends AppTestCase {
    private File hidden;
    private HiddenVideoActivity vault;

    @Before
    public void hideClip() throws Exception {
        File folder = new File(storage, "Download/.FullHDVideoPlayer");
        folder.mkdirs();
        hidden = new File(folder, "clip.mp4");
        // Moving rather than copying leaves no file at the visible path, so an action that used
        // that path would find nothing there.
        Files.move(new File(storage, "Download/clip.mp4").toPath(), hidden.toPath());
        vault = start(HiddenVideoActivity.class, new Intent());
    }

    private View row() {
        RecyclerView list = vault.findViewById(R.id.rvAlbums);
        // Without a measure and layout pass the RecyclerView has no child views; the 1000 by 2000
        // box gives room for the row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(0);
    }

    /** Opens the row's menu and taps the item with that title. */
    private void menu(String title) {
        row().findViewById(R.id.more).performClick();
        AppLockTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title);
        idle(100);
    }

    @Test
    public void tapPlaysTheHiddenFile() {
        assertEquals("clip.mp4", ((TextView) row().findViewById(R.id.tvVideoTitle)).getText().toString());
        assertEquals("00:02", ((TextView) row().findViewById(R.id.tvVideoTime)).getText().toString());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(hidden.getPath()), new ShadowMediaPlayer.MediaInfo(3725000, 0)); // 1 h 2 min 5 s
        // Rebinding makes the row read the duration again, now from the registered 3725000 ms.
        // 3725 s is 1 h 2 min 5 s, so the text takes the three-part form instead of the earlier
        // two-part 00:02.
        vault.adapter.notifyDataSetChanged();
        assertEquals("01:02:05", ((TextView) row().findViewById(R.id.tvVideoTime)).getText().toString());
        row().findViewById(R.id.rlMain).performClick();
        Intent play = nextStarted();
        assertEquals(video_play_Main_Activity.class.getName(), play.getComponent().getClassName());
        assertEquals(hidden.getAbsolutePath(), play.getStringExtra("path"));
    }

    @Test
    public void unhideMovesToTheAppFolder() {
        menu("Unhide");
        assertFalse(hidden.exists());
        assertTrue(new File(storage, "Download/FullHDVideoPlayer/clip.mp4").exists());
        assertTrue(vault.isFinishing());
    }

    /** The app folder on a second volume, as on a memory card: the move copies the file there. */
    @Test
    public void unhideToAnotherVolumeCopiesTheFile() throws Exception {
        // The temporary folder lives outside the test storage, and the symbolic link makes the
        // app's visible folder resolve there.
        Path card = Files.createTempDirectory(Paths.get("/dev/shm"), "card");
        Files.createSymbolicLink(new File(storage, "Download/FullHDVideoPlayer").toPath(), card);
        // deleteOnExit removes files in reverse order of registration, so the clip, registered
        // second, goes before its folder.
        card.toFile().deleteOnExit();
        card.resolve("clip.mp4").toFile().deleteOnExit();
        menu("Unhide");
        assertFalse(hidden.exists());
        assertTrue(card.resolve("clip.mp4").toFile().exists());
    }

    @Test
    public void detailsShowTheFile() {
        menu("Details");
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals(hidden.getAbsolutePath(), ((TextView) details.findViewById(R.id.tvLocation)).getText().toString());
    }

    /** A file that holds no duration, such as a broken video, shows 00:00, as does one that fails to open. */
    @Test
    public void detailsOfAFileWithoutDurationShowZero() throws Exception {
        Files.write(hidden.toPath(), new byte[] {0, 0, 1, (byte) 0xBA});
        File old = new File(hidden.getParentFile(), "old.mpg");
        Files.move(hidden.toPath(), old.toPath());
        // The vault is started again so its list picks up the renamed file.
        vault = start(HiddenVideoActivity.class, new Intent());
        menu("Details");
        assertEquals("00:00", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDuration)).getText().toString());
        // From here the metadata retriever throws for that path, covering the second way of
        // failing.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(old.getPath()), new IllegalArgumentException("setDataSource failed"));
        menu("Details");
        assertEquals("00:00", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDuration)).getText().toString());
    }

    @Test
    public void renameRenamesTheFile() throws Exception {
        File taken = new File(hidden.getParentFile(), "sea.mp4");
        Files.write(taken.toPath(), new byte[1]);
        menu("Rename");
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_text)).setText("sea.mp4");
        // The first name is already taken by a one-byte file, so the rename must leave both files
        // as they were.
        rename.findViewById(R.id.ok).performClick();
        assertTrue(hidden.exists());
        assertEquals(1, taken.length());
        ((EditText) rename.findViewById(R.id.et_text)).setText("beach.mp4");
        rename.findViewById(R.id.ok).performClick();
        assertFalse(hidden.exists());
        assertTrue(new File(hidden.getParentFile(), "beach.mp4").exists());
    }

    @Test
    public void shareSendsTheFile() {
        menu("Share");
        Intent chooser = nextStarted();
        // The share goes out wrapped in a chooser, whose EXTRA_INTENT holds the send intent
        // carrying the stream Uri.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(uri.toString(), uri.getPath().endsWith("/Download/.FullHDVideoPlayer/clip.mp4"));
    }

    @Test
    public void deleteAfterYesRemovesTheFile() {
        menu("Delete");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Nothing is deleted until the positive button is tapped.
        assertTrue(hidden.exists());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertFalse(hidden.exists());
        // The adapter drops the row as well as the file being removed.
        assertEquals(0, vault.adapter.getItemCount());
    }
}
