// Stand-in for the Google Mobile Ads SDK's AdRequest (shrunk name c_2): an empty request.
package c.c.b.a.a;

public final class c_2 {
    // the request's inner form handed to the interstitial's loader
    public final Object a = new Object();

    // AdRequest.Builder
    public static final class a_2 {
        // build()
        public final c_2 a() {
            return new c_2();
        }
    }
}
