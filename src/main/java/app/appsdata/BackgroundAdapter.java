/*
 * Backs the second screen's background picker and shows every path in the shared app state's
 * overlay list as a thumbnail. Position 0 is a fixed "none" entry drawn from a built-in drawable.
 * Both getItemCount and binding read that same list, so it must keep its size during binding.
 * Clicks go through a BackgroundClickListener to this adapter's listener, which must be an
 * EffectsOverlayImageCallback.
 */
package app.appsdata;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elrotor.sceneryphotoframes.R;
import com.elrotor.sceneryphotoframes.SecondActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final SecondActivity.CallbackListener listener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        BackgroundViewHolder backgroundViewHolder = (BackgroundViewHolder) viewHolder;
        // This lookup and the path null check run before the try, so an out-of-range position or a
        // null entry escapes binding instead of reaching the error report.
        String path = AppConstant.appState.getOverlayPaths().get(position);
        Intrinsics.checkNotNullParameter(path, "path");
        try {
            View view = backgroundViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            RelativeLayout relativeLayout = view.findViewById(ViewIds.bglayout);
            Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "itemView.bglayout");
            // The layout and the image view get a fixed size of 120 wide by 180 tall, in pixels,
            // on every bind, so recycled rows never keep another size.
            relativeLayout.getLayoutParams().width = 120;
            View view2 = backgroundViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
            RelativeLayout relativeLayout2 = view2.findViewById(ViewIds.bglayout);
            Intrinsics.checkExpressionValueIsNotNull(relativeLayout2, "itemView.bglayout");
            relativeLayout2.getLayoutParams().height = 180;
            View view3 = backgroundViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view3, "itemView");
            ImageView imageView = view3.findViewById(ViewIds.bgimg);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.bgimg");
            imageView.getLayoutParams().width = 120;
            View view4 = backgroundViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view4, "itemView");
            ImageView imageView2 = view4.findViewById(ViewIds.bgimg);
            Intrinsics.checkExpressionValueIsNotNull(imageView2, "itemView.bgimg");
            imageView2.getLayoutParams().height = 180;
            // The first row's own path is never shown; a click on it sends an empty string instead
            // of that path.
            if (position == 0) {
                View view5 = backgroundViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view5, "itemView");
                view5.findViewById(ViewIds.bgimg).setBackgroundResource(R.drawable.nooverlay);
            } else {
                View view6 = backgroundViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view6, "itemView");
                ImageView imageView3 = view6.findViewById(ViewIds.bgimg);
                Intrinsics.checkExpressionValueIsNotNull(imageView3, "itemView.bgimg");
                Context context = backgroundViewHolder.adapter.context;
                if (context != null) {
                    // The bitmap is decoded from the file path each time the row binds, so the
                    // file must still exist at that path.
                    imageView3.setBackground(new BitmapDrawable(context.getResources(), path));
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            // Rebuilt on each bind so a recycled holder's click reports its new position and path.
            backgroundViewHolder.itemView.setOnClickListener(new BackgroundClickListener(backgroundViewHolder, position, path));
        } catch (Exception e) {
            // Catches any failure in sizing, decoding or wiring the row and hands a tag and the
            // message to ErrorReporter.
            new ErrorReporter().execute(new String[]{"OverlayAdapter - MyViewHolder", e.getLocalizedMessage()});
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bg_item, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "v");
        return new BackgroundViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return AppConstant.appState.getOverlayPaths().size();
    }

    /**
     * A null context is accepted here but makes binding any row past 0 throw; that error is caught
     * and reported. A null callback throws at once.
     */
    public BackgroundAdapter(Context context, SecondActivity.CallbackListener callbackListener) {
        this.context = context;
        Intrinsics.checkNotNullParameter(callbackListener, "changeImage");
        this.listener = callbackListener;
    }

    /**
     * Holder that links back to the adapter so its click listener can reach the listener and
     * context.
     */
    public final class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public final BackgroundAdapter adapter = BackgroundAdapter.this;

        public BackgroundViewHolder(View view) {
            super(view);
        }
    }
}
