/*
 * On click, passes this sticker's value and the constant 3 to the adapter's listener. That
 * listener must implement ThirdActivityImageListener for the cast to succeed.
 */
package app.appsdata;

import android.view.View;

public final class StickerClickListener implements View.OnClickListener {
    public final StickerAdapter.StickerViewHolder holder;
    /**
     * Holds the drawable resource id that StickerAdapter passes in.
     */
    public final int position;

    public StickerClickListener(StickerAdapter.StickerViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ((ThirdActivityImageListener) holder.getAdapter().listener).changeImage(position, 3);
    }
}
