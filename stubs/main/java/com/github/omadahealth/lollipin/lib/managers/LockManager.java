// Stand-in for LolliPin's LockManager: holds the one AppLock (the PIN store) once the app enables it.
package com.github.omadahealth.lollipin.lib.managers;

import android.content.Context;

public class LockManager<T extends AppLockActivity> {
    private static LockManager<?> instance;
    private AppLock appLock;

    @SuppressWarnings("unchecked")
    public static synchronized <T extends AppLockActivity> LockManager<T> getInstance() {
        if (instance == null) {
            instance = new LockManager<>();
        }
        return (LockManager<T>) instance;
    }

    /**
     * Opens the PIN store. The app starts its lock screen itself; this stand-in does not put it up
     * on its own when the app comes back from the background.
     */
    public void enableAppLock(Context context, Class<T> activityClass) {
        appLock = new AppLock(context.getApplicationContext());
    }

    /** Null until enableAppLock has run. */
    public AppLock getAppLock() {
        return appLock;
    }
}
