/*
 * When BgsActivity's interstitial closes, reads the background type from the shared app state and
 * goes on by it. The first type opens SecondActivity and the third opens Second2Activity. Any
 * other type returns RESULT_OK to the activity that started BgsActivity. The load callbacks do
 * nothing, so nothing moves on until the ad closes.
 */
package app.appsdata;

import android.app.Activity;
import android.content.Intent;

import com.elrotor.sceneryphotoframes.BgsActivity;
import com.elrotor.sceneryphotoframes.Second2Activity;
import com.elrotor.sceneryphotoframes.SecondActivity;

import com.google.android.gms.ads.AdListener;

// Goes on with the chosen background once BgsActivity's interstitial is closed.
public final class BgsNavigator extends AdListener {
    public final BgsActivity activity;

    public BgsNavigator(BgsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        try {
            BackgroundType type = AppConstant.appState.getBackgroundType();
            if (type == BackgroundType.BGFirst) {
                activity.startActivity(new Intent(activity, SecondActivity.class));
            } else if (type == BackgroundType.BGThird) {
                activity.startActivity(new Intent(activity, Second2Activity.class));
            } else {
                activity.setResult(Activity.RESULT_OK);
            }
            // Finishing after every branch takes BgsActivity off the back stack, whichever way the
            // flow goes on.
            activity.finish();
        } catch (Exception e) {
            new ErrorReporter().execute("BgsActivity - onAdClosed", e.getLocalizedMessage());
        }
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
