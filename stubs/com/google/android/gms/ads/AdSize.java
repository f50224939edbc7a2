// Stand-in for the Google Mobile Ads SDK's AdSize.
package com.google.android.gms.ads;

public final class AdSize {
    // height in dp
    private final int height;

    /**
     * Takes the height only; the SDK's constructor takes width and height.
     */
    public AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return this.height;
    }
}
