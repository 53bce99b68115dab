package com.galrito.mxplayer.fullhdvideoplayer.activity;

import android.content.Intent;

import com.github.omadahealth.lollipin.lib.managers.AppLockActivity;

public class PinLockActivity extends AppLockActivity {

    @Override
    public void onBackPressed() {
        // Backing out cancels while no PIN has been accepted on this screen.
        if (!isCodeSuccessful) {
            setResult(RESULT_CANCELED);
            // Tells Tab_Videos_Activity that the lock screen was cancelled.
            Tab_Videos_Activity.refreshStatus = "cancel";
            super.onBackPressed();

        }
    }

    /**
     * "Forgot PIN" asks the security question; the right answer leads to setting a new PIN.
     */
    @Override
    public void showForgotDialog() {
        startActivity(new Intent(this, AnsPinActivity.class));
    }

    /**
     * Opened from the drawer's hide-video entry, a right PIN lets Tab_Videos_Activity.onStart open
     * the hidden videos.
     */
    @Override
    public void onPinSuccess(int attempts) {
        if ("TabVideosActivity".equals(getIntent().getStringExtra("from"))) {
            Tab_Videos_Activity.refreshStatus = "Done";
        }
    }

}
