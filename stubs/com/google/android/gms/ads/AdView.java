// Stand-in for the Google Mobile Ads SDK's AdView: an empty view, no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    // loads as the interstitial stand-in does: never, answering the listener with no fill
    private final InterstitialAd ad = new InterstitialAd(null);

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        ad.setAdListener(listener);
    }

    public void loadAd(AdRequest request) {
        ad.loadAd(request);
    }

    /**
     * Does nothing, unlike the SDK, which pauses the view's ad processing.
     */
    public void pause() {
    }

    public void resume() {
    }

    // the banner size, 320x50 dp
    public AdSize getAdSize() {
        return new AdSize(50);
    }
}
