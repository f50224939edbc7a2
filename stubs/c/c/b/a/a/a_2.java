// Stand-in for the Google Mobile Ads SDK's AdListener (shrunk name a_2): no ad ever loads, so only a(int) is ever called by the stand-in.
package c.c.b.a.a;

public abstract class a_2 {
    // onAdClosed
    public void a() {
    }

    // onAdLoaded
    public void d() {
    }

    // onAdFailedToLoad(errorCode)
    public void a(int errorCode) {
    }
}
