// Stand-in for the Google Mobile Ads SDK's InterstitialAd (shrunk name g_2): no ad ever loads.
package c.c.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class g_2 {
    public final Loader a = new Loader();
    public a_2 listener;

    public g_2(Context context) {
    }

    // setAdUnitId
    public final void a(String unitId) {
    }

    // setAdListener
    public final void a(a_2 listener) {
        this.listener = listener;
    }

    // isLoaded
    public final boolean a() {
        return false;
    }

    // The ad's inner loader
    public final class Loader {
        // loadAd: always ends in the listener's failed-to-load call with no-fill (3), on the main looper
        public final void a(Object request) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.a(3);
                    }
                }
            });
        }

        // show: nothing, no ad is ever loaded
        public final void c() {
        }
    }
}
