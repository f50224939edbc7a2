/*
 * Applies a resource picked in ThirdActivity. Type 2 replaces the frame border's background; every
 * other type adds the drawable as a new sticker on the sticker view and closes the stickers panel.
 * Any exception is passed to ErrorReporter instead of propagating.
 */
package app.appsdata;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elrotor.sceneryphotoframes.ThirdActivity;
import com.elrotor.stickerview.StickerView;

import com.frames.sticker.StickerImage;

import kotlin.jvm.internal.Intrinsics;

final public class ThirdActivityImageListener implements ThirdActivity.StickerActionListener {
    public final ThirdActivity activity;
    public ThirdActivityImageListener(ThirdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void changeImage(int resource, int type) {
        try {
            // Only the value 2 selects the border; type 1 or 0, for example, both go to the
            // sticker branch.
            if (type == 2) {
                ImageView border = (ImageView) activity.findCachedViewById(ViewIds.border);
                border.setBackgroundResource(resource);
            } else {
                ((StickerView)activity.findCachedViewById(ViewIds.stickerview)).addSticker(new StickerImage(androidx.core.content.ContextCompat.getDrawable(activity, resource)));
                // The flag is cleared together with hiding the layout, so the shared state matches
                // the panel's GONE state.
                AppConstant.appState.setStickersVisible(false);
                LinearLayout stickersLayout = (LinearLayout)activity.findCachedViewById(ViewIds.stickersLayout);
                Intrinsics.checkExpressionValueIsNotNull(stickersLayout, "stickersLayout");
                stickersLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            new ErrorReporter().execute("ThirdActivity - changeImage", e.getLocalizedMessage());
        }
    }
}
