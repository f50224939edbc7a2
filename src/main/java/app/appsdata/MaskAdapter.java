/*
 * Lists the selectable frame masks as square thumbnails, one per drawable resource id in the given
 * array. Each bound row gets a MaskClickListener that reaches the listener through the holder's
 * link to this adapter and passes the row's position as the mask index; that listener must be a
 * MaskChangeListener.
 */
package app.appsdata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrotor.sceneryphotoframes.PhotoSelActivity;
import com.elrotor.sceneryphotoframes.R;

import kotlin.jvm.internal.Intrinsics;

public final class MaskAdapter extends RecyclerView.Adapter {
    public final Integer[] masks;
    public final PhotoSelActivity.PhotoSelCallbacks listener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        MaskViewHolder maskViewHolder = (MaskViewHolder) viewHolder;
        // Read before the try, so an index past the array end, or unboxing a null entry, throws
        // out of binding instead of being reported.
        int maskResId = this.masks[position].intValue();
        try {
            double screenWidth = AppConstant.appState.getScreenWidth();
            // Thumbnails are sized so about four and a half fit across the screen: a
            // 1080-pixel-wide screen gives (int)(1080 / 4.5) = 240 pixels per side, with any
            // fraction cut off.
            int itemSize = (int) (screenWidth / 4.5d);
            View view = maskViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            ImageView imageView = view.findViewById(ViewIds.mask);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.mask");
            imageView.getLayoutParams().width = itemSize;
            View view2 = maskViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
            ImageView imageView2 = view2.findViewById(ViewIds.mask);
            Intrinsics.checkExpressionValueIsNotNull(imageView2, "itemView.mask");
            imageView2.getLayoutParams().height = itemSize;
            View view3 = maskViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view3, "itemView");
            view3.findViewById(ViewIds.mask).setBackgroundResource(maskResId);
            // Recreated on each bind so a recycled holder reports its new position.
            maskViewHolder.itemView.setOnClickListener(new MaskClickListener(maskViewHolder, position));
        } catch (Exception e) {
            new ErrorReporter().execute(new String[]{"OverlayAdapter - MyViewHolder", e.getLocalizedMessage()});
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mask_adapter, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "v");
        return new MaskViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return this.masks.length;
    }

    /**
     * The context argument is not stored. The masks array and the callback are both required, and
     * null throws here.
     */
    public MaskAdapter(Context context, Integer[] masks, PhotoSelActivity.PhotoSelCallbacks photoSelCallbacks) {
        Intrinsics.checkNotNullParameter(masks, "list");
        Intrinsics.checkNotNullParameter(photoSelCallbacks, "changeImage");
        this.masks = masks;
        this.listener = photoSelCallbacks;
    }

    /**
     * Holder that links back to its adapter so the click listener can reach the callback.
     */
    public final class MaskViewHolder extends RecyclerView.ViewHolder {
        public final MaskAdapter adapter = MaskAdapter.this;

        public MaskViewHolder(View view) {
            super(view);
        }
    }
}
