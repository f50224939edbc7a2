// Stand-in for the Google Mobile Ads SDK's AdSize (shrunk name d_2).
package c.c.b.a.a;

public final class d_2 {
    // height in dp
    public final int k;

    public d_2(int height) {
        this.k = height;
    }
}
