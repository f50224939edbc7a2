/*
 * Handles taps in the photo editing screen by action number: picking a photo, picking a
 * background, toggling the overlay panel, saving, showing or hiding the brightness panel, and
 * resetting adjustments. Panel visibility is kept twice: as flags in the shared
 * AppConstant.appState, and as the View visibility of layouts found through findCachedViewById.
 * Every branch that changes one of these also updates the other. The picking branches start
 * activities for a result with request codes read from the SecondActivity host, so results return
 * to that activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.appsdata.AppConstant;
import app.appsdata.BackgroundType;
import app.appsdata.ViewIds;

import com.elrotor.sceneryphotoframes.BgsActivity;
import com.elrotor.sceneryphotoframes.PhotoSelActivity;
import com.elrotor.sceneryphotoframes.SecondActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SecondActivityClickListener implements View.OnClickListener {
    /**
     * Branch selector, 0 to 6; any other value reaches the default and throws
     * NullPointerException.
     */
    public final int action;
    /**
     * Always cast to SecondActivity, which supplies the cached view lookups, the request codes,
     * and the save and reset operations.
     */
    public final Object host;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                AppConstant.appState.setBrightnessShown(false);
                // If the lookup returns null, Intrinsics.checkExpressionValueIsNotNull throws an
                // exception naming the view, so a missing layout fails here rather than at
                // setVisibility.
                LinearLayout brightLayout = (LinearLayout) ((SecondActivity) this.host).findCachedViewById(ViewIds.brightLayout);
                Intrinsics.checkExpressionValueIsNotNull(brightLayout, "brightLayout");
                brightLayout.setVisibility(View.GONE);
                AppConstant.appState.setOverlayVisible(false);
                LinearLayout overlayLayout = (LinearLayout) ((SecondActivity) this.host).findCachedViewById(ViewIds.overlayLayout);
                Intrinsics.checkExpressionValueIsNotNull(overlayLayout, "overlayLayout");
                overlayLayout.setVisibility(View.GONE);
                // Both panels are closed, in state and on screen, before the picker opens.
                SecondActivity activity = (SecondActivity) this.host;
                Intent intent = new Intent(activity, PhotoSelActivity.class);
                // The request code comes from the activity, so its onActivityResult can match the
                // returned photo against the same value.
                int requestCode = SecondActivity.getGalleryRequestCode(activity);
                activity.startActivityForResult(intent, requestCode);
                break;
            }
            case 1: {
                AppConstant.appState.setBrightnessShown(false);
                LinearLayout brightLayout = (LinearLayout) ((SecondActivity) this.host).findCachedViewById(ViewIds.brightLayout);
                Intrinsics.checkExpressionValueIsNotNull(brightLayout, "brightLayout");
                brightLayout.setVisibility(View.GONE);
                AppConstant.appState.setOverlayVisible(false);
                LinearLayout overlayLayout = (LinearLayout) ((SecondActivity) this.host).findCachedViewById(ViewIds.overlayLayout);
                Intrinsics.checkExpressionValueIsNotNull(overlayLayout, "overlayLayout");
                overlayLayout.setVisibility(View.GONE);
                // BGSecond is stored before the picker starts, replacing any type stored earlier
                // from the main screen.
                AppConstant.appState.setBackgroundType(BackgroundType.BGSecond);
                SecondActivity activity = (SecondActivity) this.host;
                Intent intent = new Intent(activity, BgsActivity.class);
                int requestCode = SecondActivity.getBgRequestCode(activity);
                activity.startActivityForResult(intent, requestCode);
                break;
            }
            case 2: {
                // Toggle the overlay panel
                if (AppConstant.appState.isOverlayVisible()) {
                    AppConstant.appState.setOverlayVisible(false);
                    LinearLayout overlayLayout = (LinearLayout) ((SecondActivity) this.host).findCachedViewById(ViewIds.overlayLayout);
                    Intrinsics.checkExpressionValueIsNotNull(overlayLayout, "overlayLayout");
                    overlayLayout.setVisibility(View.GONE);
                } else {
                    AppConstant.appState.setOverlayVisible(true);
                    LinearLayout overlayLayout = (LinearLayout) ((SecondActivity) this.host).findCachedViewById(ViewIds.overlayLayout);
                    Intrinsics.checkExpressionValueIsNotNull(overlayLayout, "overlayLayout");
                    overlayLayout.setVisibility(View.VISIBLE);
                }

                // Brightness is hidden after either outcome, so a shown overlay never shares the
                // screen with the brightness panel.
                AppConstant.appState.setBrightnessShown(false);
                LinearLayout brightLayout = (LinearLayout) ((SecondActivity) this.host).findCachedViewById(ViewIds.brightLayout);
                Intrinsics.checkExpressionValueIsNotNull(brightLayout, "brightLayout");
                brightLayout.setVisibility(View.GONE);
                break;
            }
            case 3: {
                AppConstant.appState.setBrightnessShown(false);
                LinearLayout brightLayout = (LinearLayout) ((SecondActivity) this.host).findCachedViewById(ViewIds.brightLayout);
                Intrinsics.checkExpressionValueIsNotNull(brightLayout, "brightLayout");
                brightLayout.setVisibility(View.GONE);
                AppConstant.appState.setOverlayVisible(false);
                LinearLayout overlayLayout = (LinearLayout) ((SecondActivity) this.host).findCachedViewById(ViewIds.overlayLayout);
                Intrinsics.checkExpressionValueIsNotNull(overlayLayout, "overlayLayout");
                overlayLayout.setVisibility(View.GONE);
                ((SecondActivity) this.host).saveImage();
                break;
            }
            case 4: {
                // The only branch that shows the brightness panel. It hides the overlay in the
                // same step, so the two panels stay exclusive.
                AppConstant.appState.setBrightnessShown(true);
                LinearLayout brightLayout = (LinearLayout) ((SecondActivity) this.host).findCachedViewById(ViewIds.brightLayout);
                Intrinsics.checkExpressionValueIsNotNull(brightLayout, "brightLayout");
                brightLayout.setVisibility(View.VISIBLE);
                AppConstant.appState.setOverlayVisible(false);
                LinearLayout overlayLayout = (LinearLayout) ((SecondActivity) this.host).findCachedViewById(ViewIds.overlayLayout);
                Intrinsics.checkExpressionValueIsNotNull(overlayLayout, "overlayLayout");
                overlayLayout.setVisibility(View.GONE);
                break;
            }
            case 5: {
                // Closes only the brightness panel; the overlay flag and layout are left
                // unchanged.
                AppConstant.appState.setBrightnessShown(false);
                LinearLayout brightLayout = (LinearLayout) ((SecondActivity) this.host).findCachedViewById(ViewIds.brightLayout);
                Intrinsics.checkExpressionValueIsNotNull(brightLayout, "brightLayout");
                brightLayout.setVisibility(View.GONE);
                break;
            }
            case 6:
                // The seekbars are reset first, then the photo view is given the bitmap held in
                // shared state again.
                SecondActivity.resetSeekbars((SecondActivity) this.host);
                ((ImageView) ((SecondActivity) this.host).findCachedViewById(ViewIds.photo)).setImageBitmap(AppConstant.appState.getPhotoBitmap());
                break;
            default:
                // Unknown actions throw NullPointerException through throw null.
                throw null;
        }

    }

    /**
     * No checks are made here; a wrong action or host fails only when the view is clicked.
     */
    public SecondActivityClickListener(int action, Object host) {
        this.action = action;
        this.host = host;

    }
}
