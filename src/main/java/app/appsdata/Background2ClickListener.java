/*
 * Carries one overlay row's position and path. On click it passes the chosen path to the owning
 * adapter's listener, which must be an OverlayImageCallback or the cast throws ClassCastException.
 */
package app.appsdata;

import android.view.View;

public final class Background2ClickListener implements android.view.View.OnClickListener {
    public final Background2Adapter.Background2ViewHolder holder;
    public final int position;
    public final String path;

    public Background2ClickListener(Background2Adapter.Background2ViewHolder background2ViewHolder, int position, String path) {
        this.holder = background2ViewHolder;
        this.position = position;
        this.path = path;
    }

    @Override
    public final void onClick(View view) {
        // The first item stands for "no background"
        ((OverlayImageCallback) this.holder.adapter.listener).changeImage(this.position == 0 ? "" : this.path);
    }
}
