/*
 * Feeds a RecyclerView with one cell per path in AppConstant.appState.getBgPaths(), loading each
 * file with Glide into the bgimg view of a bgs_item row. A background counts as unlocked when its
 * pref is true, and the videoad marker is shown only on locked cells. Clicks go to the
 * BgSelectListener: onBgSelected with the file path when unlocked, onUnlock with the 1-based index
 * otherwise.
 */
package app.appsdata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrotor.sceneryphotoframes.BgsActivity;
import com.elrotor.sceneryphotoframes.R;

import java.io.File;

// Grid of BgsActivity over the backgrounds list; background j (position + 1) is open when pref "bg"+j is true.
public final class BgAdapter extends RecyclerView.Adapter<BgAdapter.BgViewHolder> {
    public final BgsActivity activity;
    public final BgsActivity.BgSelectListener listener;

    public BgAdapter(BgsActivity activity, BgsActivity.BgSelectListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public BgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BgViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bgs_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BgViewHolder holder, int position) {
        try {
            final String path = AppConstant.appState.getBgPaths().get(position);
            final int index = position + 1;
            // Cell height is half the screen width, e.g. 1080 px wide gives 540 px tall cells.
            holder.itemView.getLayoutParams().height = AppConstant.appState.getScreenWidth() / 2;
            Glide.with(activity).load(new File(path)).into((ImageView) holder.itemView.findViewById(ViewIds.bgimg));
            boolean open = AppConstant.appState.getPrefs().getBoolean("bg" + index, false);
            holder.itemView.findViewById(ViewIds.videoad).setVisibility(open ? View.GONE : View.VISIBLE);
            holder.itemView.setOnClickListener(v -> {
                // The pref is read again at click time, so an unlock granted after this bind
                // already selects the path without rebinding.
                if (AppConstant.appState.getPrefs().getBoolean("bg" + index, false)) {
                    listener.onBgSelected(path);
                } else {
                    listener.onUnlock(index);
                }
            });
        } catch (Exception e) {
            // A failure leaves the row only partly bound; just the label and message are passed
            // on.
            new ErrorReporter().execute("BgAdapter - onBindViewHolder", e.getLocalizedMessage());
        }
    }

    @Override
    public int getItemCount() {
        return AppConstant.appState.getBgPaths().size();
    }

    public static final class BgViewHolder extends RecyclerView.ViewHolder {
        public BgViewHolder(View view) {
            super(view);
        }
    }
}
