// Stand-in for the Google Mobile Ads SDK's InterstitialAd: no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    public AdListener listener;

    public InterstitialAd(Context context) {
    }

    /**
     * Ignored here; the SDK throws from loadAd when no unit id is set.
     */
    public void setAdUnitId(String unitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return false;
    }

    // always ends in the listener's failed-to-load call with no-fill (3), on the main looper
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(3);
                }
            }
        });
    }

    // nothing: no ad is ever loaded
    public void show() {
    }
}
