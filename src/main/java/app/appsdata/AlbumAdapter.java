package app.appsdata;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elrotor.sceneryphotoframes.AlbumActivity;
import com.elrotor.sceneryphotoframes.R;

import java.util.ArrayList;

import unnamed.AlbumItemClickListener;

public final class AlbumAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final AlbumActivity.ScreenNavigator callback;
    public final ArrayList<String> photos;

    public AlbumAdapter(Context context, AlbumActivity.ScreenNavigator callback, ArrayList<String> photos) {
        super();
        this.context = context;
        this.callback = callback;
        this.photos = photos;
    }

    public final class AlbumViewHolder extends RecyclerView.ViewHolder {
        public final AlbumAdapter adapter = AlbumAdapter.this;

        public AlbumViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int i) {
        AlbumViewHolder holder = (AlbumViewHolder) h;
        String photo = photos.get(i);

        try {
            int buttonSize = AppConstant.Companion.getScreenWidth() / 8;

            ((ImageButton) holder.itemView.findViewById(ViewIds.delete_img)).getLayoutParams().width = buttonSize;
            ((ImageButton) holder.itemView.findViewById(ViewIds.delete_img)).getLayoutParams().height = buttonSize;
            ((ImageButton) holder.itemView.findViewById(ViewIds.share_img)).getLayoutParams().width = buttonSize;
            ((ImageButton) holder.itemView.findViewById(ViewIds.share_img)).getLayoutParams().height = buttonSize;
            ((ImageButton) holder.itemView.findViewById(ViewIds.setwall_img)).getLayoutParams().width = buttonSize;
            ((ImageButton) holder.itemView.findViewById(ViewIds.setwall_img)).getLayoutParams().height = buttonSize;

            int photoSize = (int) (AppConstant.Companion.getScreenWidth() / 3.2);
            ((ImageView) holder.itemView.findViewById(ViewIds.photo_img)).getLayoutParams().width = photoSize;
            double photoHeight = photoSize * 5 / 3.0;
            ((ImageView) holder.itemView.findViewById(ViewIds.photo_img)).getLayoutParams().height = (int) photoHeight;
            ((RelativeLayout) holder.itemView.findViewById(ViewIds.mainlayout)).getLayoutParams().width = photoSize;
            ((RelativeLayout) holder.itemView.findViewById(ViewIds.mainlayout)).getLayoutParams().height =
                    (int) (buttonSize + photoHeight + 10);

            com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(context.getApplicationContext())
                    .load(photo);
            requestBuilder.into((ImageView) holder.itemView.findViewById(ViewIds.photo_img));

            // Listener kinds: 0 = select photo, 1 = delete, 2 = share, 3 = set as wallpaper
            holder.itemView.setOnClickListener(new AlbumItemClickListener(0, holder, photo));
            ((ImageButton) holder.itemView.findViewById(ViewIds.delete_img)).setOnClickListener(new AlbumItemClickListener(1, holder, photo));
            ((ImageButton) holder.itemView.findViewById(ViewIds.share_img)).setOnClickListener(new AlbumItemClickListener(2, holder, photo));
            ((ImageButton) holder.itemView.findViewById(ViewIds.setwall_img)).setOnClickListener(new AlbumItemClickListener(3, holder, photo));
        } catch (Exception e) {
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
