package com.galrito.mxplayer.fullhdvideoplayer.activity;

import c.e.a.a.a.g.b_2;

public class PinLockActivity extends b_2 {

    @Override
    public void onBackPressed() {
        // The press goes through only when f is true. Otherwise it is swallowed and no result is
        // set.
        if (f) {
            setResult(RESULT_CANCELED);
            // Tells Tab_Videos_Activity that the lock screen was cancelled.
            Tab_Videos_Activity.refreshStatus = "cancel";
            super.onBackPressed();

        }
    }

}
