// Stand-in for LolliPin's AppLockActivity: a plain working PIN screen built in code (set and confirm a PIN, or unlock).
package com.github.omadahealth.lollipin.lib.managers;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Type ENABLE_PINLOCK, or any type while no PIN is set, asks for a new 4-digit PIN twice and
 * stores it; any other type asks for the stored PIN. A right PIN sets RESULT_OK, calls
 * onPinSuccess and finishes; a wrong one calls onPinFailure and clears the entry.
 */
public class AppLockActivity extends Activity {
    private static final int PIN_LENGTH = 4;
    private static final String KEYS = "123456789<0";

    /** True once the right PIN was entered or a new one confirmed. */
    protected boolean isCodeSuccessful;

    private AppLock appLock;
    private boolean settingPin;
    private String firstPin;
    private String pin = "";
    private int attempts = 1;
    private TextView stepView;
    private TextView dotsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appLock = LockManager.getInstance().getAppLock();
        int type = getIntent().getIntExtra(AppLock.EXTRA_TYPE, AppLock.UNLOCK_PIN);
        settingPin = type == AppLock.ENABLE_PINLOCK || !appLock.isPasscodeSet();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        stepView = new TextView(this);
        stepView.setTextSize(20);
        root.addView(stepView);
        dotsView = new TextView(this);
        dotsView.setTextSize(32);
        root.addView(dotsView);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length(); i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(this);
                root.addView(row);
            }
            char key = KEYS.charAt(i);
            Button button = new Button(this);
            button.setText(key == '<' ? "Del" : String.valueOf(key));
            button.setOnClickListener(v -> onKey(key));
            row.addView(button);
        }
        if (!settingPin) {
            Button forgot = new Button(this);
            forgot.setText("Forgot?");
            forgot.setOnClickListener(v -> showForgotDialog());
            root.addView(forgot);
        }
        setContentView(root);
        showState();
    }

    private void onKey(char key) {
        if (key == '<') {
            pin = pin.isEmpty() ? pin : pin.substring(0, pin.length() - 1);
        } else {
            pin += key;
        }
        if (pin.length() == PIN_LENGTH) {
            onPinEntered(pin);
            pin = "";
        }
        showState();
    }

    private void onPinEntered(String entered) {
        if (!settingPin) {
            if (appLock.checkPasscode(entered)) {
                succeed();
            } else {
                onPinFailure(attempts++);
            }
        } else if (firstPin == null) {
            firstPin = entered;
        } else if (firstPin.equals(entered)) {
            appLock.setPasscode(entered);
            succeed();
        } else {
            // The two entries differ: start the new PIN again.
            firstPin = null;
            onPinFailure(attempts++);
        }
    }

    private void succeed() {
        isCodeSuccessful = true;
        setResult(RESULT_OK);
        onPinSuccess(attempts);
        finish();
    }

    private void showState() {
        stepView.setText(!settingPin ? "Enter your PIN" : firstPin == null ? "Create a 4-digit PIN" : "Confirm your PIN");
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < PIN_LENGTH; i++) {
            dots.append(i < pin.length() ? '\u25CF' : '\u25CB');
        }
        dotsView.setText(dots);
    }

    /** Called by the "Forgot?" button, shown while unlocking. */
    public void showForgotDialog() {
    }

    /** Called after a right PIN, with the number of tries it took; RESULT_OK is already set. */
    public void onPinSuccess(int attempts) {
    }

    /** Called after a wrong PIN, with the number of the failed try. */
    public void onPinFailure(int attempts) {
    }
}
