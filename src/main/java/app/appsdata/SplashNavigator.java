/*
 * When run, shows the splash screen's interstitial ad if it has loaded. Otherwise it opens
 * MainActivity at once and finishes the splash screen so Back does not return to it.
 */
package app.appsdata;

import android.content.Intent;

import com.elrotor.sceneryphotoframes.MainActivity;
import com.elrotor.sceneryphotoframes.SplashActivity;

public final class SplashNavigator implements Runnable {
    public final SplashActivity activity;

    public SplashNavigator(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (SplashActivity.getInterstitialAd(activity).isLoaded()) {
            SplashActivity.getInterstitialAd(activity).show();
        } else {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }
}
