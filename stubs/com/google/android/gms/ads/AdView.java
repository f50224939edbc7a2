// Stand-in for the Google Mobile Ads SDK's AdView: an empty view, no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.c.b.a.a.a_2;
import c.c.b.a.a.c_2;
import c.c.b.a.a.d_2;

public final class AdView extends FrameLayout {
    private a_2 listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        a((c_2) null);
    }

    // loadAd under the shrunk request type: always ends in the listener's failed-to-load call with no-fill (3), on the main looper
    public final void a(c_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(3);
                }
            }
        });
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
