/*
 * Forwards a click on a promo row to the adapter's callback, passing the PromoItem bound to that
 * row. The callback must implement AppClickListener for the cast to succeed.
 */
package app.appsdata;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final Apps1Adapter.MyViewHolder holder;
    public final PromoItem item;

    public ItemClickListener(Apps1Adapter.MyViewHolder holder, PromoItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ((AppClickListener) holder.adapter.callback).appClick(item);
    }
}
