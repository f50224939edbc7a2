// Stand-in for the Google Mobile Ads SDK's RewardedVideoAd: no ad ever loads.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public final class RewardedVideoAd {
    public RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    // always ends in the listener's failed-to-load call with no-fill (3), on the main looper
    public void loadAd(String unitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdFailedToLoad(3);
                }
            }
        });
    }

    /**
     * Always false, because no ad ever loads here.
     */
    public boolean isLoaded() {
        return false;
    }

    // nothing: no ad is ever loaded
    public void show() {
    }

    public void resume(Context context) {
    }

    public void pause(Context context) {
    }

    public void destroy(Context context) {
    }
}
