/*
 * Moves from the splash screen to MainActivity when the interstitial ad is closed. Load success
 * and load failure are ignored here.
 */
package app.appsdata;

import android.content.Intent;

import com.elrotor.sceneryphotoframes.MainActivity;
import com.elrotor.sceneryphotoframes.SplashActivity;

import com.google.android.gms.ads.AdListener;

public final class SplashAdListener extends AdListener {
    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing the splash screen keeps Back from returning to it.
        activity.finish();
    }

    @Override
    public void onAdLoaded() {}

    @Override
    public void onAdFailedToLoad(int errorCode) {}
}
