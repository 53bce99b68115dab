package com.galrito.mxplayer.fullhdvideoplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.core.view.GravityCompat;

import app.files.InterstitialAdHelper;

import com.galrito.mxplayer.fullhdvideoplayer.AppTestCase;
import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.SettingActivity;

import org.junit.Test;

/** Jobs of the main screen: back opens the exit screen; the drawer's share, rate and setting entries. */
public class ExitAndDrawerTest extends AppTestCase {
    static final String STORE = "details?id=com.galrito.mxplayer.fullhdvideoplayer";

    static Tab_Videos_Activity mainScreen() {
        Tab_Videos_Activity main = start(Tab_Videos_Activity.class, null);
        idle(1000);
        // A single call drops one pending intent, leaving the queue for the intent the test's
        // click causes.
        nextStarted(); // anything the screen itself started
        return main;
    }

    static ExitActivity exitScreen() {
        mainScreen().onBackPressed();
        Intent exit = nextStarted();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        ExitActivity screen = start(ExitActivity.class, exit);
        idle(1000);
        return screen;
    }

    @Test
    public void backOpensExitScreenWhereNoReturnsAndYesCloses() {
        Tab_Videos_Activity main = mainScreen();
        main.drawerLayout.openDrawer(GravityCompat.START, false);
        // This back is spent on the drawer, so exitScreen builds a fresh main screen whose back
        // opens the exit screen.
        main.onBackPressed();
        assertNull(nextStarted()); // back first closes the open drawer
        ExitActivity exit = exitScreen();
        // No and Yes both finish the exit screen; each is tried on its own new exit screen.
        exit.findViewById(R.id.no).performClick();
        assertTrue(exit.isFinishing());
        exit = exitScreen();
        exit.findViewById(R.id.yes).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void exitRateUsOpensStorePage() {
        exitScreen().findViewById(R.id.rate_us).performClick();
        assertEquals("market://" + STORE, nextStarted().getDataString());
    }

    @Test
    public void exitRateUsOpensWebPageWithoutStoreApp() throws Exception {
        ExitActivity exit = exitScreen();
        // With activity checking on, a start that no installed activity resolves fails instead of
        // being recorded, so only the browser registered below can take the web address.
        shadowOf(exit.getApplication()).checkActivities(true);
        // a browser takes the web page; no app takes market://
        ComponentName browser = new ComponentName("org.browser", "org.browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(exit.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(exit.getPackageManager()).addIntentFilterForActivity(browser, web);
        exit.findViewById(R.id.rate_us).performClick();
        assertEquals("https://play.google.com/store/apps/" + STORE, nextStarted().getDataString());
    }

    @Test
    public void exitAdAreaFallsBackWhenNoAdLoads() {
        boolean flag = InterstitialAdHelper.fbExitNativeFirst;
        InterstitialAdHelper.fbExitNativeFirst = true; // Facebook first, then Google, then nothing
        try {
            ExitActivity exit = exitScreen();
            // No ad loads in the test, so once the fallback order runs out, both the loading
            // container and the placeholder are hidden.
            assertEquals(View.GONE, exit.adTempContainer.getVisibility());
            assertEquals(View.GONE, exit.adPlaceholder.getVisibility());
        } finally {
            InterstitialAdHelper.fbExitNativeFirst = flag;
        }
    }

    @Test
    public void drawerShareSendsTextAndStoreLink() {
        Tab_Videos_Activity main = mainScreen();
        main.findViewById(R.id.share_app).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT; its text is the share string, a
        // newline and the web store address.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(main.getString(R.string.share_app) + "\nhttps://play.google.com/store/apps/" + STORE,
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void drawerRateOpensStorePage() {
        mainScreen().findViewById(R.id.rate_app).performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://" + STORE, store.getDataString());
    }

    @Test
    public void drawerSettingOpensSettingScreen() {
        mainScreen().findViewById(R.id.setting).performClick();
        Intent setting = nextStarted();
        assertEquals(SettingActivity.class.getName(), setting.getComponent().getClassName());
        SettingActivity screen = start(SettingActivity.class, setting);
        // A second of main-thread time lets the screen's ad setup settle before its area is
        // checked.
        idle(1000);
        assertEquals(View.GONE, screen.tempBigLayout.getVisibility()); // its ad area fell back
    }
}
