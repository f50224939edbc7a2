/*
 * Fits the photo selection screen to its banner ad. After a load it stores the banner's height,
 * taken from the ad size. After a failure it stores 0. Either way it then asks the activity to
 * refresh its layout params with the stored height.
 */
package app.appsdata;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.elrotor.sceneryphotoframes.PhotoSelActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BannerAdListener extends AdListener {
    public final PhotoSelActivity activity;

    @Override
    public void onAdLoaded() {
        AdView adView = (AdView) this.activity.findCachedViewById(ViewIds.adView);
        Intrinsics.checkExpressionValueIsNotNull(adView, "adView");
        AdSize adSize = adView.getAdSize();
        Intrinsics.checkExpressionValueIsNotNull(adSize, "adView.adSize");
        PhotoSelActivity.setBannerHeight(this.activity, adSize.getHeight());
        PhotoSelActivity.refreshLayoutParams(this.activity);
    }

    public BannerAdListener(PhotoSelActivity photoSelActivity) {
        this.activity = photoSelActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        PhotoSelActivity.setBannerHeight(this.activity, 0);
        PhotoSelActivity.refreshLayoutParams(this.activity);
    }
}
