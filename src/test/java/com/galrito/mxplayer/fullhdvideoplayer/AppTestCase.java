package com.galrito.mxplayer.fullhdvideoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.files.FileUtils;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each test gets a device with the sample media of stubs/media in its external storage. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected File storage;

    @Before
    public void setUpDevice() throws Exception {
        storage = host.Device.setUp(new File("stubs/media"));
    }

    /** Each test starts the app anew in the same JVM, where MyApplication would find its prefs already made. */
    @After
    public void endProcess() {
        FileUtils.prefs = null;
    }

    protected static <T extends Activity> T start(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next activity that the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
