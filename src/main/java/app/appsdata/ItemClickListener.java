package app.appsdata;

import android.view.View;

import com.elrotor.sceneryphotoframes.MainActivity;

public final class ItemClickListener implements View.OnClickListener {
    public final PromoAdapter.MyViewHolder holder;
    public final PromoItem item;

    public ItemClickListener(PromoAdapter.MyViewHolder holder, PromoItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.PromoClickListener callback = holder.getAdapter().callback;
        ((PromoActions) callback).onPromoSelected(item);
    }
}
