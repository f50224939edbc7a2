// Stand-in for the Google Mobile Ads SDK's MobileAds (shrunk name Ht): initialising does nothing.
package c.c.b.a.g.a;

import android.content.Context;

import c.c.b.a.a.g.a_2;

public final class Ht {
    public static final Ht instance = new Ht();

    // the instance
    public static Ht a() {
        return instance;
    }

    // initialize(context, appId, settings)
    public final void a(Context context, String appId, Object settings) {
    }

    // getRewardedVideoAdInstance
    public final a_2 a(Context context) {
        return new _c();
    }
}
