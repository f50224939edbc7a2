package app.appsdata;

import android.view.View;

import com.elrotor.sceneryphotoframes.ThirdActivity;

public final class StickerClickListener implements View.OnClickListener {
    public final StickerAdapter.StickerViewHolder holder;
    public final int position;

    public StickerClickListener(StickerAdapter.StickerViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ThirdActivity.StickerActionListener listener = holder.getAdapter().listener;
        ((ThirdActivityImageListener) listener).changeImage(position, 3);
    }
}
