// Stand-in for Google Mobile Ads (v19 API as the app calls it): a banner view that stays an empty layout, as no ad can be had.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /** No ad comes, and no listener is set on a banner here, so the view stays empty. */
    public void loadAd(AdRequest request) {
    }
}
