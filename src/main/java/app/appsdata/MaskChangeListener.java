/*
 * Applies the chosen mask. The same index picks a mask resource for the maskable frame layout and
 * a matching shape for the frame image; then the mask picker is marked hidden in shared state and
 * its layout is hidden.
 */
package app.appsdata;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elrotor.framedesign.MaskableFrameLayout;
import com.elrotor.sceneryphotoframes.PhotoSelActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MaskChangeListener implements PhotoSelActivity.PhotoSelCallbacks {
    public final PhotoSelActivity activity;

    public MaskChangeListener(PhotoSelActivity photoSelActivity) {
        this.activity = photoSelActivity;
    }

    public void changeMask(int index) {
        try {
            ((MaskableFrameLayout) this.activity.findCachedViewById(ViewIds.masklayout)).setMask(this.activity.getMaskIcons()[index].intValue());
            ((ImageView) this.activity.findCachedViewById(ViewIds.frame)).setBackgroundResource(this.activity.getShapeIcons()[index]);
            AppConstant.appState.setMasksVisible(false);
            LinearLayout masksLayout = (LinearLayout) this.activity.findCachedViewById(ViewIds.maskslayout);
            Intrinsics.checkExpressionValueIsNotNull(masksLayout, "maskslayout");
            masksLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            new ErrorReporter().execute(new String[]{"PhotoSelActivity - changeMask", e.getLocalizedMessage()});
        }
    }
}
