/*
 * Handles the two events of BgsActivity's background picker. A selected path is stored in shared
 * state; then either a loaded interstitial ad is shown, or the activity moves on according to the
 * background type and finishes. An unlock request records the chosen index on the activity and
 * starts its video ad flow.
 */
package app.appsdata;

import android.app.Activity;
import android.content.Intent;

import com.elrotor.sceneryphotoframes.BgsActivity;
import com.elrotor.sceneryphotoframes.Second2Activity;
import com.elrotor.sceneryphotoframes.SecondActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BgsActivityListener implements BgsActivity.BgSelectListener {
    public final BgsActivity activity;

    @Override
    public void onBgSelected(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        boolean started = false;
        try {
            AppConstant.appState.setBgPath(path);
            // When the ad is shown the method returns without navigating or finishing; bgPath is
            // already set for whatever follows.
            if (BgsActivity.interstitialAdOf(this.activity).isLoaded()) {
                BgsActivity.interstitialAdOf(this.activity).show();
                return;
            } else {
                BackgroundType type = AppConstant.appState.getBackgroundType();
                // BGFirst opens SecondActivity and BGThird opens Second2Activity; any other type
                // returns RESULT_OK to the caller instead. In both cases the activity then
                // finishes.
                if (type == BackgroundType.BGFirst) {
                    this.activity.startActivity(new Intent(this.activity, SecondActivity.class));
                    started = true;
                } else if (type == BackgroundType.BGThird) {
                    this.activity.startActivity(new Intent(this.activity, Second2Activity.class));
                    started = true;
                }
                if (!started) {
                    this.activity.setResult(Activity.RESULT_OK);
                }
                this.activity.finish();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            new ErrorReporter().execute("BgsActivity - bgSelected", String.valueOf(e.getMessage()));
            return;
        }
    }

    @Override
    public void onUnlock(int index) {
        try {
            // The index is stored before watchVideoAd runs, so it is in place when the ad flow
            // begins.
            BgsActivity.storeBgIndex(this.activity, index);
            this.activity.watchVideoAd();
        } catch (Exception e) {
            new ErrorReporter().execute("BgsActivity - unlock", String.valueOf(e.getMessage()));
        }
    }

    public BgsActivityListener(BgsActivity bgsActivity) {
        this.activity = bgsActivity;
    }
}
