// Stand-in for the Google Mobile Ads SDK's AdListener: no ad ever loads, so only onAdFailedToLoad is ever called by the stand-in.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
