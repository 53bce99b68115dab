/*
 * Checks the rate dialog of the folder screen. Each test opens VideosInFolder again and again
 * until its randomRatingValue roll is 0, then acts on the RateDialog shown. It then checks the
 * "rating" preference and the next started intent. The static Splashscreen.rateDialogShown flag
 * carries over between openings, so clearing it stands for a new app start.
 */
package com.galrito.mxplayer.fullhdvideoplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.ui.rate.RateDialog;

import com.galrito.mxplayer.fullhdvideoplayer.AppTestCase;
import com.galrito.mxplayer.fullhdvideoplayer.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The rate dialog of the folder screen: shown on the openings whose roll is 0 (one in three), until rated. */
public class RatePromptTest extends AppTestCase {
    /**
     * Default SharedPreferences of the application, read after each button to see whether "rating"
     * was stored.
     */
    SharedPreferences prefs;

    @Before
    public void newProcess() {
        // The flag is static, so it outlives an activity and, in this JVM, a test; clearing it
        // makes each test begin as a new process would.
        Splashscreen.rateDialogShown = false;
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Opens the folder screen as a folder tap does until its roll picks the rating branch; the dialog then shown, or null. */
    static RateDialog openFolderUntilRatingTurn() {
        // The same intent, with the "name" extra a folder tap sends, is reused for every try.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideosInFolder.class).putExtra("name", "Movies");
        // With one roll in three giving 0, missing it 200 times in a row has odds of (2/3)^200,
        // below 1e-35.
        for (int i = 0; i < 200; i++) {
            // A dialog counts for this opening only if it differs from the latest dialog before
            // the build, so one left from an earlier try is not taken again.
            Dialog before = ShadowDialog.getLatestDialog();
            VideosInFolder folder = Robolectric.buildActivity(VideosInFolder.class, intent).setup().get();
            Dialog shown = ShadowDialog.getLatestDialog();
            boolean rateShown = shown != before && shown instanceof RateDialog && shown.isShowing();
            // On the 0 roll the result is the dialog or null, so callers can assert that a stored
            // rating or the flag held it back.
            if (folder.randomRatingValue == 0) return rateShown ? (RateDialog) shown : null;
            assertFalse(rateShown); // the other two rolls never show it
        }
        throw new AssertionError("the roll never gave 0");
    }

    @Test
    public void okWithFiveStarsStoresRatingOpensStoreAndNeverComesBack() {
        RateDialog dialog = openFolderUntilRatingTurn();
        dialog.findViewById(R.id.rate_5).performClick();
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        // The stored value is 1 whatever the stars, as the three-star test also shows; it marks
        // that a rating was given.
        assertEquals(1, prefs.getInt("rating", 0));
        // Five stars leads to the store page for the app's package.
        assertEquals("market://details?id=com.galrito.mxplayer.fullhdvideoplayer", nextStarted().getDataString());
        Splashscreen.rateDialogShown = false; // the app starts again
        // After a restart the stored rating still keeps the dialog away, so the rating turn now
        // gives null.
        assertNull(openFolderUntilRatingTurn());
    }

    @Test
    public void okWithThreeStarsStoresRatingOnly() {
        RateDialog dialog = openFolderUntilRatingTurn();
        dialog.findViewById(R.id.rate_3).performClick();
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, prefs.getInt("rating", 0));
        // Three stars only store the rating and start nothing.
        assertNull(nextStarted());
    }

    @Test
    public void notNowClosesAndItComesBackOnTheNextStart() {
        RateDialog dialog = openFolderUntilRatingTurn();
        dialog.findViewById(R.id.btn_not_now).performClick();
        assertFalse(dialog.isShowing());
        // "Not now" stores nothing, which is why the dialog can come back.
        assertFalse(prefs.contains("rating"));
        // Within the same start the flag alone keeps it hidden.
        assertNull(openFolderUntilRatingTurn()); // once a start
        Splashscreen.rateDialogShown = false;
        assertTrue(openFolderUntilRatingTurn() != null);
    }
}
