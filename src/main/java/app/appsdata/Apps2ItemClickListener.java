/*
 * Forwards a tap on an Apps2Adapter tile to that adapter's stored exit listener, cast to
 * AppClickListener, passing the PromoItem captured when the tile was bound.
 */
package app.appsdata;

import android.view.View;

public final class Apps2ItemClickListener implements View.OnClickListener {
    public final PromoItem app;
    public final Apps2Adapter.MyViewHolder holder;

    @Override
    public final void onClick(View view) {
        ((AppClickListener) this.holder.adapter.callback).appClick(this.app);
    }

    public Apps2ItemClickListener(Apps2Adapter.MyViewHolder myViewHolder, PromoItem promoItem) {
        this.holder = myViewHolder;
        this.app = promoItem;
    }
}
