/*
 * Forwards a mask row's position to the adapter's listener, which must be a MaskChangeListener or
 * the cast throws ClassCastException.
 */
package app.appsdata;

import android.view.View;

public final class MaskClickListener implements android.view.View.OnClickListener {
    public final MaskAdapter.MaskViewHolder holder;
    public final int position;

    public MaskClickListener(MaskAdapter.MaskViewHolder maskViewHolder, int position) {
        this.holder = maskViewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ((MaskChangeListener) this.holder.adapter.listener).changeMask(this.position);
    }
}
