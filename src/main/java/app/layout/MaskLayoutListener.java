/*
 * Builds a maskable frame layout's mask bitmap once, on the first global layout pass after this
 * listener is registered.
 */
package app.layout;

import android.view.ViewTreeObserver;

import com.elrotor.framedesign.MaskableFrameLayout;

public class MaskLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final MaskableFrameLayout layout;
    public final ViewTreeObserver observer;

    public MaskLayoutListener(MaskableFrameLayout layout, ViewTreeObserver observer) {
        this.layout = layout;
        this.observer = observer;
    }

    @Override
    public void onGlobalLayout() {
        // A stored observer that is no longer alive can't be used, so the listener is removed
        // through the layout's current observer instead. Removing it keeps later layout passes
        // from rebuilding the mask.
        ViewTreeObserver vto = observer.isAlive() ? observer : layout.getViewTreeObserver();
        if (vto != null) {
            vto.removeOnGlobalLayoutListener(this);
        } else {
            MaskableFrameLayout.log(this.layout, "GlobalLayoutListener not removed as ViewTreeObserver is not valid");
        }
        MaskableFrameLayout.setMaskBitmap(layout,
                MaskableFrameLayout.createMaskBitmap(layout, MaskableFrameLayout.getInternalMaskResourceId(layout)));
    }
}
