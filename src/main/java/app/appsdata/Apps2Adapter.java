/*
 * Fills a RecyclerView with tiles for the entries of AppConstant.appState.getMoreApps(), inflating
 * R.layout.app_item for each. Binding derives the tile and icon sizes from the screen width,
 * attaches the shared item animation, loads the icon through Glide and writes the name. It then
 * sets an Apps2ItemClickListener that later reaches this adapter's callback through the holder.
 * The context and exit listener are fixed at construction and read during binding and clicks.
 */
package app.appsdata;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrotor.sceneryphotoframes.MainActivity;
import com.elrotor.sceneryphotoframes.R;

import kotlin.jvm.internal.Intrinsics;

public final class Apps2Adapter extends RecyclerView.Adapter<Apps2Adapter.MyViewHolder> {
    /**
     * Allowed to be null; binding checks it and only reports the problem.
     */
    public final Context context;
    /**
     * Read by Apps2ItemClickListener through the holder's adapter reference when a tile is tapped.
     */
    public final MainActivity.ExitListener callback;

    public Apps2Adapter(Context context, MainActivity.ExitListener exitListener) {
        // A null exit listener fails here, reported under the name navigateToNextScreen; context
        // is not checked.
        Intrinsics.checkNotNullParameter(exitListener, "navigateToNextScreen");
        this.context = context;
        this.callback = exitListener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        Intrinsics.checkNotNullParameter(myViewHolder, "holder");
        // Read outside the try block, so a bad position or a null entry is thrown rather than
        // reported.
        PromoItem item = AppConstant.appState.getMoreApps().get(position);
        Intrinsics.checkNotNullParameter(item, "app");
        try {
            double screenWidth = AppConstant.appState.getScreenWidth();
            // Wider tiles than the 4.5 split: 1080 px / 3.5 = 308.57, truncated to 308. The tile
            // is then 308 x 431, since 308 * 1.4 = 431.2, and the icon is 308 x 308.
            int itemWidth = (int) (screenWidth / 3.5d);
            View view = myViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            RelativeLayout relativeLayout = view.findViewById(ViewIds.appitem);
            Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "itemView.appitem");
            // Reapplied on each bind since a recycled holder may carry sizes from an earlier
            // screen width.
            relativeLayout.getLayoutParams().width = itemWidth;
            View view2 = myViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
            RelativeLayout relativeLayout2 = view2.findViewById(ViewIds.appitem);
            Intrinsics.checkExpressionValueIsNotNull(relativeLayout2, "itemView.appitem");
            relativeLayout2.getLayoutParams().height = (int) (itemWidth * 1.4d);
            View view3 = myViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view3, "itemView");
            ImageView imageView = view3.findViewById(ViewIds.appicon);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.appicon");
            imageView.getLayoutParams().width = itemWidth;
            View view4 = myViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view4, "itemView");
            ImageView imageView2 = view4.findViewById(ViewIds.appicon);
            Intrinsics.checkExpressionValueIsNotNull(imageView2, "itemView.appicon");
            imageView2.getLayoutParams().height = itemWidth;
            View view5 = myViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view5, "itemView");
            ImageView imageView3 = view5.findViewById(ViewIds.appicon);
            Intrinsics.checkExpressionValueIsNotNull(imageView3, "itemView.appicon");
            imageView3.setAnimation(AppConstant.appState.getItemAnimation());
            Context context = myViewHolder.adapter.context;
            if (context != null) {
                // The application context keeps the Glide request independent of any single
                // activity.
                com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(context.getApplicationContext()).load(item.icon);
                View view6 = myViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view6, "itemView");
                requestBuilder.into((ImageView) view6.findViewById(ViewIds.appicon));
                View view7 = myViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view7, "itemView");
                TextView textView = view7.findViewById(ViewIds.appname);
                Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.appname");
                textView.setText(item.name);
                // A new listener per bind keeps the click tied to the item currently shown, not
                // one from a previous position.
                myViewHolder.itemView.setOnClickListener(new Apps2ItemClickListener(myViewHolder, item));
                return;
            }
            // With no context the NullPointerException falls into the catch, leaving the tile
            // sized and animated but without a fresh image, name or click handler.
            Intrinsics.throwNpe();
            throw null;
        } catch (Exception e) {
            // Nothing is rethrown; ErrorReporter receives the tag and the exception's localized
            // message.
            new ErrorReporter().execute("Apps1Adapter - MyViewHolder", e.getLocalizedMessage());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Not attached to the parent here; RecyclerView adds the view when it places the holder.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_item, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "v");
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Counts the same list the bind reads, so changes to it need a matching notify before the
        // next layout.
        return AppConstant.appState.getMoreApps().size();
    }

    public final class MyViewHolder extends RecyclerView.ViewHolder {
        // owning adapter, read by the item click listener
        final Apps2Adapter adapter = Apps2Adapter.this;

        public MyViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }
    }
}
