package app.appsdata;

import com.google.android.gms.ads.AdView;
import com.elrotor.sceneryphotoframes.PhotoSelActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BannerAdListener extends c.c.b.a.a.a_2 {
    public final PhotoSelActivity activity;

    @Override
    public void d() {
        PhotoSelActivity photoSelActivity = this.activity;
        AdView adView = (AdView) photoSelActivity.findCachedViewById(ViewIds.adView);
        Intrinsics.checkExpressionValueIsNotNull(adView, "adView");
        c.c.b.a.a.d_2 adSize = adView.getAdSize();
        Intrinsics.checkExpressionValueIsNotNull(adSize, "adView.adSize");
        PhotoSelActivity.setShapeIndex(photoSelActivity, adSize.k);
        PhotoSelActivity.refreshLayoutParams(this.activity);
    }

    public BannerAdListener(PhotoSelActivity photoSelActivity) {
        this.activity = photoSelActivity;
    }

    @Override
    public void a(int i) {
        PhotoSelActivity.setShapeIndex(this.activity, 0);
        PhotoSelActivity.refreshLayoutParams(this.activity);
    }
}
