/*
 * Relays a tap on an Apps3Adapter tile to the adapter's stored item listener, viewed as an
 * AppClickListener, with the PromoItem the tile was bound to.
 */
package app.appsdata;

import android.view.View;

public final class Apps3ItemClickListener implements View.OnClickListener {
    public final PromoItem app;
    public final Apps3Adapter.MyViewHolder holder;

    @Override
    public final void onClick(View view) {
        ((AppClickListener) this.holder.adapter.callback).appClick(this.app);
    }

    public Apps3ItemClickListener(Apps3Adapter.MyViewHolder myViewHolder, PromoItem promoItem) {
        this.holder = myViewHolder;
        this.app = promoItem;
    }
}
