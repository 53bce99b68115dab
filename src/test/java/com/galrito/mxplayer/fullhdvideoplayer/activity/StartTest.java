/*
 * Drives the app's start under Robolectric: Splashscreen waits about five seconds, asks for two
 * storage permissions and makes two folders under Download. It then opens Next_act_ad, whose next
 * button leads to Tab_Videos_Activity; a lasting denial offers the app settings instead.
 * Splashscreen keeps static fields that outlive a test in this JVM, so splashAsking resets them
 * before each start. Other tests check that a failed remote-config fetch leaves
 * InterstitialAdHelper's ad unit ids as they were. The last puts a fake AppOpenAd into
 * AppOpenManager and checks that it is shown when the process returns to the foreground and
 * cleared on dismissal.
 */
package com.galrito.mxplayer.fullhdvideoplayer.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import app.files.InterstitialAdHelper;

import com.galrito.mxplayer.fullhdvideoplayer.AppOpenManager;
import com.galrito.mxplayer.fullhdvideoplayer.AppTestCase;
import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The start: splash screen, remote config, ad screen and the app-open manager. */
public class StartTest extends AppTestCase {
    /**
     * The two permissions in the order the splash requests them; the results passed below list
     * their grants in this same order.
     */
    static final String[] ASKED = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /** The splash screen after its 5-second wait, having asked for storage. */
    Splashscreen splashAsking() {
        Splashscreen.returnedFromSettings = 0; // as a new process has them
        // Zeroed so that the first test can see the splash measure and set it.
        Splashscreen.screenHeight = 0;
        Splashscreen splash = start(Splashscreen.class, null);
        // Nothing is asked at 4.9 s and the request is there by 5.1 s, which brackets the 5-second
        // wait within 200 ms.
        idle(4900);
        assertNull(shadowOf(splash).getLastRequestedPermission());
        idle(200);
        assertArrayEquals(ASKED, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        return splash;
    }

    static String started(Intent intent) {
        // Needs an explicit intent: one without a component makes getComponent null, so callers
        // skip such intents first.
        return intent.getComponent().getClassName();
    }

    @Test
    public void splashWaitsAsksForStorageMakesFoldersThenOpensAdScreen() {
        Splashscreen splash = splashAsking();
        assertTrue(Splashscreen.screenHeight > 0);
        // The spacer is a fifth of the measured height; for example, 1920 gives 384.
        assertEquals(Splashscreen.screenHeight / 5, splash.space.getLayoutParams().height);
        assertTrue(new File(storage, "Download/.FullHDVideoPlayer").isDirectory());
        assertTrue(new File(storage, "Download/FullHDVideoPlayer").isDirectory());
        // Granting in the shadow application makes later permission checks agree with the result
        // passed next.
        shadowOf(splash.getApplication()).grantPermissions(ASKED);
        // 100 is the request code, and 0 is PERMISSION_GRANTED for both permissions.
        splash.onRequestPermissionsResult(100, ASKED, new int[] {0, 0});
        Intent next;
        // Started intents without a component, such as the permission request, are skipped until
        // the explicit one.
        while ((next = nextStarted()).getComponent() == null) { } // the permission dialog
        assertEquals(Next_act_ad.class.getName(), started(next));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashDeniedForGoodOffersAppSettings() {
        Splashscreen splash = splashAsking();
        // -1 is PERMISSION_DENIED for both permissions; the splash then shows a dialog and stays
        // open.
        splash.onRequestPermissionsResult(100, ASKED, new int[] {-1, -1});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(splash.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        Intent settings;
        // Skips the permission-request intents queued earlier, up to the settings intent the
        // positive button starts.
        while ((settings = nextStarted()).getAction().equals(PackageManager.ACTION_REQUEST_PERMISSIONS)) { }
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + splash.getPackageName(), settings.getDataString());
        // The counter set here makes the splash ask again when it comes back; it is reset so that
        // later tests start from 0.
        assertEquals(1, Splashscreen.returnedFromSettings); // asked again on return
        Splashscreen.returnedFromSettings = 0;
    }

    @Test
    public void remoteConfigFetchFailsOfflineAndAdIdsKeepDefaults() {
        // The ids are kept before the start to show that the failed fetch changed neither of them.
        String banner = InterstitialAdHelper.bannerAdUnitId;
        String openAd = InterstitialAdHelper.openAdUnitId;
        Splashscreen splash = start(Splashscreen.class, null);
        // Within 100 ms the fetch has already failed, as the logged analytics event shows.
        idle(100);
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.startsWith("event firebas_failed")));
        assertFalse(splash.isConfigReady);
        assertEquals("/YOUR_NETWORK_CODE/all_format_video_player_app_banner_du", banner);
        assertEquals(banner, InterstitialAdHelper.bannerAdUnitId);
        assertEquals(openAd, InterstitialAdHelper.openAdUnitId);
    }

    @Test
    public void adScreenHidesAdAreasNextOpensMainScreenBackIgnored() {
        Next_act_ad ad = start(Next_act_ad.class, null);
        // One second is long enough for both ad areas to end hidden.
        idle(1000);
        assertEquals(View.GONE, ad.tempBigLayout.getVisibility());
        assertEquals(View.GONE, ad.adPlaceholder.getVisibility());
        // Back is ignored: the screen does not finish, so only the next button moves on.
        ad.onBackPressed();
        assertFalse(ad.isFinishing());
        ad.findViewById(R.id.next).performClick();
        assertEquals(Tab_Videos_Activity.class.getName(), started(nextStarted()));
    }

    @Test
    public void appOpenManagerShowsHeldAdWhenProcessComesToForeground() {
        // Without the initializer, ProcessLifecycleOwner would get no start or stop events from
        // this test's activity.
        Robolectric.buildContentProvider(ProcessLifecycleOwnerInitializer.class).create(); // as the device does at process start
        // Clears static ad state that earlier tests in this JVM may have left.
        InterstitialAdHelper.adOpened = false;
        AppOpenManager.appOpenAd = null;
        ActivityController<Next_act_ad> screen = Robolectric.buildActivity(Next_act_ad.class).setup(); // makes the manager
        List<Activity> shownOn = new ArrayList<>(); // managers of earlier tests live on in this JVM
        List<FullScreenContentCallback> callbacks = new ArrayList<>();
        // Set after setup, the fake records each activity and callback instead of showing
        // anything.
        AppOpenManager.appOpenAd = new AppOpenAd() { // an ad as if one had loaded
            @Override
            public void show(Activity activity, FullScreenContentCallback callback) {
                shownOn.add(activity);
                callbacks.add(callback);
            }
        };
        try {
            screen.pause().stop();
            // ProcessLifecycleOwner sends its stop event after a short delay, so a second passes
            // before checking that nothing was shown on the way out.
            idle(1000); // the process goes to the background
            assertTrue(shownOn.isEmpty());
            screen.restart().resume();
            idle(100);
            // Checked with contains, not by size, because managers of earlier tests may also show
            // the ad.
            assertTrue(shownOn.contains(screen.get()));
            // Dismissing through the callback given with this screen's show call should release
            // the held ad.
            callbacks.get(shownOn.indexOf(screen.get())).onAdDismissedFullScreenContent();
            assertNull(AppOpenManager.appOpenAd);
        } finally {
            // Cleanup runs even after a failed assert, so later tests start with no held ad and
            // with this screen destroyed.
            AppOpenManager.appOpenAd = null;
            screen.pause().stop().destroy();
            idle(1000);
        }
    }
}
