package app.appsdata;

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

    public void changeMask(int i) {
        try {
            ((MaskableFrameLayout) this.activity.findCachedViewById(ViewIds.masklayout)).setMask(this.activity.getMaskIcons()[i].intValue());
            ((ImageView) this.activity.findCachedViewById(ViewIds.frame)).setBackgroundResource(this.activity.getShapeIcons()[i]);
            AppConstant.appState.setMasksShown(false);
            LinearLayout linearLayout = (LinearLayout) this.activity.findCachedViewById(ViewIds.maskslayout);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "maskslayout");
            linearLayout.setVisibility(8);
        } catch (Exception e) {
            new ErrorReporter().execute(new String[]{"PhotoSelActivity - changeMask", e.getLocalizedMessage()});
        }
    }
}
