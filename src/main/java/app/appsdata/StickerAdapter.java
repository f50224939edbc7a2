/*
 * Supplies a fixed list of 32 sticker drawables to a RecyclerView. Each bound cell is sized square
 * from the screen width and shows its drawable as the background. Each cell also gets a
 * StickerClickListener that carries the drawable's resource id and reaches the activity's listener
 * through the holder's getAdapter. getItemCount is the array length, so bound positions index
 * within the array.
 */
package app.appsdata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elrotor.sceneryphotoframes.R;
import com.elrotor.sceneryphotoframes.ThirdActivity;

public final class StickerAdapter extends RecyclerView.Adapter {
    public final ThirdActivity.StickerActionListener listener;
    /**
     * Display order follows the array: position 0 is st1 and position 31 is st32.
     */
    public final Integer[] stickers;

    public StickerAdapter(Context context, ThirdActivity.StickerActionListener listener) {
        super();
        this.listener = listener;
        stickers = new Integer[]{
                R.drawable.st1, R.drawable.st2, R.drawable.st3, R.drawable.st4,
                R.drawable.st5, R.drawable.st6, R.drawable.st7, R.drawable.st8,
                R.drawable.st9, R.drawable.st10, R.drawable.st11, R.drawable.st12,
                R.drawable.st13, R.drawable.st14, R.drawable.st15, R.drawable.st16,
                R.drawable.st17, R.drawable.st18, R.drawable.st19, R.drawable.st20,
                R.drawable.st21, R.drawable.st22, R.drawable.st23, R.drawable.st24,
                R.drawable.st25, R.drawable.st26, R.drawable.st27, R.drawable.st28,
                R.drawable.st29, R.drawable.st30, R.drawable.st31, R.drawable.st32};
    }

    public final class StickerViewHolder extends RecyclerView.ViewHolder {
        public StickerViewHolder(View itemView) {
            super(itemView);
        }

        // Gives listeners access to the adapter that created this holder.
        public StickerAdapter getAdapter() {
            return StickerAdapter.this;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        StickerViewHolder holder = (StickerViewHolder) h;
        int sticker = stickers[position];

        try {
            // Width and height are both the screen width divided by 3.5 and truncated, so 1080
            // gives 308 by 308.
            holder.itemView.findViewById(ViewIds.sticker).getLayoutParams().width =
                    (int) (AppConstant.appState.getScreenWidth() / 3.5);
            holder.itemView.findViewById(ViewIds.sticker).getLayoutParams().height =
                    (int) (AppConstant.appState.getScreenWidth() / 3.5);
            holder.itemView.findViewById(ViewIds.sticker).setBackgroundResource(sticker);

            // The listener receives the drawable resource id itself, not the adapter position.
            holder.itemView.setOnClickListener(new StickerClickListener(holder, sticker));
        } catch (Exception e) {
            // Any failure while sizing or styling skips the click listener for this cell and is
            // reported instead of thrown.
            new ErrorReporter().execute(new String[]{"OverlayAdapter - MyViewHolder", e.getLocalizedMessage()});
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_adapter, parent, false);
        return new StickerViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return stickers.length;
    }
}
