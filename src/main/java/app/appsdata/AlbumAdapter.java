/*
 * Binds a list of photo strings to album_item rows in a RecyclerView. Each bind sizes the delete,
 * share and set-wallpaper buttons, the photo and the whole row from the screen width in
 * AppConstant.appState. It then loads the photo with Glide and attaches four
 * AlbumItemClickListener instances that carry the holder and the photo. Listeners can reach the
 * navigation callback through the holder's adapter field.
 */
package app.appsdata;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrotor.sceneryphotoframes.AlbumActivity;
import com.elrotor.sceneryphotoframes.R;

import java.util.ArrayList;

import unnamed.AlbumItemClickListener;

public final class AlbumAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final AlbumActivity.ScreenNavigator callback;
    /**
     * Kept by reference, so the caller's list is what getItemCount and onBindViewHolder read.
     */
    public final ArrayList<String> photos;

    public AlbumAdapter(Context context, AlbumActivity.ScreenNavigator callback, ArrayList<String> photos) {
        super();
        this.context = context;
        this.callback = callback;
        this.photos = photos;
    }

    public final class AlbumViewHolder extends RecyclerView.ViewHolder {
        /**
         * Lets code holding this ViewHolder reach the adapter's context, callback and photo list.
         */
        public final AlbumAdapter adapter = AlbumAdapter.this;

        public AlbumViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        AlbumViewHolder holder = (AlbumViewHolder) h;
        String photo = photos.get(position);

        try {
            // Buttons are square at one eighth of the screen width, so a 1080-pixel screen gives
            // 135 by 135.
            int buttonSize = AppConstant.appState.getScreenWidth() / 8;

            holder.itemView.findViewById(ViewIds.delete_img).getLayoutParams().width = buttonSize;
            holder.itemView.findViewById(ViewIds.delete_img).getLayoutParams().height = buttonSize;
            holder.itemView.findViewById(ViewIds.share_img).getLayoutParams().width = buttonSize;
            holder.itemView.findViewById(ViewIds.share_img).getLayoutParams().height = buttonSize;
            holder.itemView.findViewById(ViewIds.setwall_img).getLayoutParams().width = buttonSize;
            holder.itemView.findViewById(ViewIds.setwall_img).getLayoutParams().height = buttonSize;

            int photoSize = (int) (AppConstant.appState.getScreenWidth() / 3.2);
            holder.itemView.findViewById(ViewIds.photo_img).getLayoutParams().width = photoSize;
            // photoSize * 5 is integer arithmetic before the division by 3.0. With photoSize 337
            // (1080 / 3.2 = 337.5, truncated) the height is 561.67, which is cast to 561, giving a
            // 3:5 portrait frame.
            double photoHeight = photoSize * 5 / 3.0;
            holder.itemView.findViewById(ViewIds.photo_img).getLayoutParams().height = (int) photoHeight;
            holder.itemView.findViewById(ViewIds.mainlayout).getLayoutParams().width = photoSize;
            // The row holds a button strip, the photo and 10 pixels of spacing: 135 + 561.67 + 10
            // truncates to 706.
            holder.itemView.findViewById(ViewIds.mainlayout).getLayoutParams().height =
                    (int) (buttonSize + photoHeight + 10);

            com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(context.getApplicationContext())
                    .load(photo);
            requestBuilder.into((ImageView) holder.itemView.findViewById(ViewIds.photo_img));

            // Listener kinds: 0 = select photo, 1 = delete, 2 = share, 3 = set as wallpaper
            holder.itemView.setOnClickListener(new AlbumItemClickListener(0, holder, photo));
            holder.itemView.findViewById(ViewIds.delete_img).setOnClickListener(new AlbumItemClickListener(1, holder, photo));
            holder.itemView.findViewById(ViewIds.share_img).setOnClickListener(new AlbumItemClickListener(2, holder, photo));
            holder.itemView.findViewById(ViewIds.setwall_img).setOnClickListener(new AlbumItemClickListener(3, holder, photo));
        } catch (Exception e) {
            // Any exception stops the bind at that step, so later listener registrations for this
            // row may be skipped. The error is reported with this tag rather than rethrown.
            new ErrorReporter().execute(new String[]{"AlbumAdapter - MyViewHolder", e.getLocalizedMessage()});
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_item, parent, false);
        return new AlbumViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }
}
