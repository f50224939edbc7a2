/*
 * Holds one background row's position and path. On click it sends the path, or an empty string for
 * row 0, to the adapter's listener, which must be an EffectsOverlayImageCallback or the cast
 * fails.
 */
package app.appsdata;

import android.view.View;

public final class BackgroundClickListener implements android.view.View.OnClickListener {
    public final BackgroundAdapter.BackgroundViewHolder holder;
    public final int position;
    public final String path;

    public BackgroundClickListener(BackgroundAdapter.BackgroundViewHolder backgroundViewHolder, int position, String path) {
        this.holder = backgroundViewHolder;
        this.position = position;
        this.path = path;
    }

    @Override
    public final void onClick(View view) {
        // The first item stands for "no background"
        ((EffectsOverlayImageCallback) this.holder.adapter.listener).changeImage(this.position == 0 ? "" : this.path);
    }
}
