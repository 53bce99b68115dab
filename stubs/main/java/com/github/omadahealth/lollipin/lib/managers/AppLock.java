// Stand-in for LolliPin's AppLock: the PIN, kept in SharedPreferences, and the lock screen's types.
package com.github.omadahealth.lollipin.lib.managers;

import android.content.Context;
import android.content.SharedPreferences;

public class AppLock {
    /** The intent extra that tells the lock screen what to do. */
    public static final String EXTRA_TYPE = "type";
    /** Set a new PIN, then confirm it. */
    public static final int ENABLE_PINLOCK = 0;
    /** Enter the PIN that is set; the default type. */
    public static final int UNLOCK_PIN = 4;

    private static final String KEY_PASSCODE = "passcode";
    private final SharedPreferences prefs;

    AppLock(Context context) {
        prefs = context.getSharedPreferences("lollipin_app_lock", Context.MODE_PRIVATE);
    }

    public boolean isPasscodeSet() {
        return prefs.contains(KEY_PASSCODE);
    }

    void setPasscode(String passcode) {
        prefs.edit().putString(KEY_PASSCODE, passcode).apply();
    }

    boolean checkPasscode(String passcode) {
        return passcode.equals(prefs.getString(KEY_PASSCODE, null));
    }
}
