// Stand-in for the Google Mobile Ads SDK's AdView: an empty view, no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.c.b.a.a.a_2;
import c.c.b.a.a.c_2;
import c.c.b.a.a.d_2;
import c.c.b.a.a.g_2;

public final class AdView extends FrameLayout {
    // loads as the interstitial stand-in does: never, answering the listener with no fill
    private final g_2 ad = new g_2(null);

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(a_2 listener) {
        ad.a(listener);
    }

    public void loadAd(AdRequest request) {
        a((c_2) null);
    }

    // loadAd under the shrunk request type
    public final void a(c_2 request) {
        ad.a.a(request);
    }

    // pause
    public final void b() {
    }

    // resume
    public final void c() {
    }

    // the banner size, 320x50 dp
    public final d_2 getAdSize() {
        return new d_2(50);
    }
}
