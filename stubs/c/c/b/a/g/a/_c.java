// Stand-in for the Google Mobile Ads SDK's rewarded video ad (shrunk name _c): no ad ever loads.
package c.c.b.a.g.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.c.b.a.a.c_2;
import c.c.b.a.a.g.a_2;
import c.c.b.a.a.g.b_2;

public final class _c implements a_2 {
    public b_2 listener;

    // setRewardedVideoAdListener
    public final void a(b_2 listener) {
        this.listener = listener;
    }

    // loadAd: always ends in the listener's failed-to-load call with no-fill (3), on the main looper
    public final void a(String unitId, c_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(3);
                }
            }
        });
    }

    // isLoaded
    public final boolean a() {
        return false;
    }

    // show: nothing, no ad is ever loaded
    public final void b() {
    }

    // resume
    public final void c(Context context) {
    }

    // pause
    public final void b(Context context) {
    }

    // destroy
    public final void a(Context context) {
    }
}
