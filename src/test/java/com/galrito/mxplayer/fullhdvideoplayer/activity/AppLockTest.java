/*
 * Drives the app lock through real screens. A drawer tap on the tab screen starts either the
 * question screen or the PIN screen, and the vault opens only when the tab screen is restarted
 * after the PIN screen succeeds. The shared controller lets each test push the tab screen behind
 * and bring it back. enter and tap press keys by the text they show, and lockSetUp writes the
 * prefs that a finished first hide leaves and then sets the PIN through the PIN screen itself.
 */
package com.galrito.mxplayer.fullhdvideoplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galrito.mxplayer.fullhdvideoplayer.AppTestCase;
import com.galrito.mxplayer.fullhdvideoplayer.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The security question, the PIN screen and the way into the vault from the drawer. */
public class AppLockTest extends AppTestCase {
    /**
     * This is kept as a controller, not an activity, so tests can pause, stop and restart the tab
     * screen.
     */
    private ActivityController<Tab_Videos_Activity> tabs;

    @Before
    public void openTabs() {
        Tab_Videos_Activity.refreshStatus = "No";
        tabs = Robolectric.buildActivity(Tab_Videos_Activity.class).setup();
        // A second of main-thread time lets the screen's delayed starts run. The loop then empties
        // the started-activity queue, so each later nextStarted returns only what the test's own
        // tap caused.
        idle(1000);
        while (nextStarted() != null) { } // what the start opened
    }

    /** Taps the drawer's "Hide video"; the tab screen goes behind what it opens. */
    private Intent drawerHideVideo() {
        tabs.get().findViewById(R.id.v_hide_video).performClick();
        // Pausing and stopping here lets a later restart show whether the tab screen opens the
        // vault.
        tabs.pause().stop();
        return nextStarted();
    }

    /** Presses the PIN screen's keys. */
    static void enter(Activity pinScreen, String keys) {
        // Each character taps the view showing that digit, so 12341234 presses eight keys.
        for (char key : keys.toCharArray()) tap(pinScreen.getWindow().getDecorView(), String.valueOf(key));
    }

    /** Taps the first view under root that shows this text. */
    static boolean tap(View view, String text) {
        // A match returns performClick's result. A text view showing the text but having no click
        // listener therefore gives false, and the search moves on to later siblings.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.performClick();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tap(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The state after a first hide: question answered and PIN 1234 set. */
    private static void lockSetUp(Context context) {
        context.getSharedPreferences("islock", 0).edit().putBoolean("adddetail", true)
                .putString("Question", "What's your pets name?").putString("Answer", "Rex").apply();
        Intent intent = new Intent(context, PinLockActivity.class).putExtra("type", 0);
        // Type 0 asks for a new PIN typed twice: the first 1234 chooses it and the second confirms
        // it.
        enter(start(PinLockActivity.class, intent), "12341234");
    }

    @Test
    public void firstDrawerHideVideoAsksQuestionThenPinThenOpensVault() {
        Intent ask = drawerHideVideo();
        assertEquals(QuestionActivity.class.getName(), ask.getComponent().getClassName());
        QuestionActivity question = start(QuestionActivity.class, ask);
        // Submitting with an empty answer only shows a toast and starts nothing.
        question.findViewById(R.id.submit).performClick();
        assertEquals("Please enter answer", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        ((EditText) question.findViewById(R.id.editanswer)).setText("Rex");
        question.findViewById(R.id.submit).performClick();
        // The question screen waits for a result from the PIN screen, so the intent is read from
        // the for-result record.
        Intent newPin = shadowOf(question).getNextStartedActivityForResult().intent;
        assertEquals(0, newPin.getIntExtra("type", -1));
        PinLockActivity pin = start(PinLockActivity.class, newPin);
        enter(pin, "1234");
        // After one 1234 the screen stays open for the confirmation; the second entry finishes it
        // with RESULT_OK.
        assertFalse(pin.isFinishing());
        enter(pin, "1234");
        assertTrue(pin.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pin).getResultCode());
        assertEquals("Rex", question.getSharedPreferences("islock", 0).getString("Answer", null));

        // Handing the OK result back finishes the question screen; the vault opens only when the
        // tab screen then restarts.
        shadowOf(question).receiveResult(newPin, Activity.RESULT_OK, null);
        assertTrue(question.isFinishing());
        tabs.restart();
        assertEquals(HiddenVideoActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void drawerVaultOpensOnlyWithTheRightPin() throws Exception {
        lockSetUp(tabs.get());
        File hidden = new File(storage, "Download/.FullHDVideoPlayer/clip.mp4");
        hidden.getParentFile().mkdirs();
        Files.move(new File(storage, "Download/clip.mp4").toPath(), hidden.toPath());
        PinLockActivity pin = start(PinLockActivity.class, drawerHideVideo());
        enter(pin, "9999");
        assertFalse(pin.isFinishing());
        // With the wrong PIN the screen stays open, and bringing the tab screen back starts
        // nothing.
        tabs.restart().resume();
        assertNull(nextStarted());

        // The tab screen goes behind again before the right PIN, so the next restart can open the
        // vault.
        tabs.pause().stop();
        enter(pin, "1234");
        assertTrue(pin.isFinishing());
        tabs.restart();
        Intent vault = nextStarted();
        assertEquals(HiddenVideoActivity.class.getName(), vault.getComponent().getClassName());
        HiddenVideoActivity list = start(HiddenVideoActivity.class, vault);
        assertEquals(1, list.adapter.getItemCount());
        assertEquals(hidden.getAbsolutePath(), list.hiddenVideos.get(0).filePath);
    }

    @Test
    public void forgotPinAsksTheAnswerThenSetsANewPin() {
        lockSetUp(tabs.get());
        PinLockActivity pin = start(PinLockActivity.class, drawerHideVideo());
        tap(pin.getWindow().getDecorView(), "Forgot?");
        Intent forgot = nextStarted();
        assertEquals(AnsPinActivity.class.getName(), forgot.getComponent().getClassName());
        AnsPinActivity answer = start(AnsPinActivity.class, forgot);
        assertEquals("What's your pets name?", ((TextView) answer.findViewById(R.id.tvQuestion)).getText().toString());
        EditText field = answer.findViewById(R.id.editanswer);
        field.setText("Max");
        answer.findViewById(R.id.bt_ok).performClick();
        assertEquals("Oops ! wrong answer", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        field.setText("Rex");
        answer.findViewById(R.id.bt_ok).performClick();
        Intent newPin = nextStarted();
        assertEquals(0, newPin.getIntExtra("type", -1));
        // The new PIN 5678 replaces 1234, so the PIN screen opened earlier accepts it.
        enter(start(PinLockActivity.class, newPin), "56785678");
        enter(pin, "5678");
        assertTrue(pin.isFinishing());
    }

    @Test
    public void backOutOfThePinScreenCancels() {
        lockSetUp(tabs.get());
        PinLockActivity pin = start(PinLockActivity.class, drawerHideVideo());
        pin.onBackPressed();
        assertTrue(pin.isFinishing());
        // Back cancels instead of succeeding, so restarting the tab screen opens no vault.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pin).getResultCode());
        tabs.restart();
        assertNull(nextStarted());
    }
}
