/*
 * Handles five toolbar buttons in `Second2Activity` that share two panels, overlay and opacity.
 * Each panel's visibility is kept in step with a flag in `AppConstant.appState`. Modes 0 to 2
 * close both panels and then open the background picker, open the photo dialog, or save the
 * layout. Mode 3 toggles the opacity panel and always closes the overlay panel. Mode 4 toggles the
 * overlay panel but leaves the opacity panel as it is, so after mode 4 both panels can be visible.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import app.appsdata.AppConstant;
import app.appsdata.BackgroundType;
import app.appsdata.ViewIds;

import com.elrotor.sceneryphotoframes.BgsActivity;
import com.elrotor.sceneryphotoframes.Second2Activity;

public final class Second2ToolbarClickListener implements View.OnClickListener {
    /**
     * Selects the button, from 0 to 4; other values throw a `NullPointerException`.
     */
    public final int mode;
    public final Object activity;

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                AppConstant.appState.setOverlayVisible(false);
                LinearLayout overlayLayout = (LinearLayout) ((Second2Activity) this.activity).findCachedViewById(ViewIds.overlayLayout);
                overlayLayout.setVisibility(View.GONE);
                AppConstant.appState.setOpacityVisible(false);
                LinearLayout opacityLayout = (LinearLayout) ((Second2Activity) this.activity).findCachedViewById(ViewIds.opacitylayout);
                opacityLayout.setVisibility(View.GONE);
                // The background type is set before `BgsActivity` starts. Its result returns under
                // the more-background request code.
                AppConstant.appState.setBackgroundType(BackgroundType.BGSecond);
                ((Second2Activity) this.activity).startActivityForResult(new Intent((Second2Activity) this.activity, BgsActivity.class), Second2Activity.getMoreBgRequestCode((Second2Activity) this.activity));
                return;
            }
            case 1: {
                AppConstant.appState.setOverlayVisible(false);
                LinearLayout overlayLayout = (LinearLayout) ((Second2Activity) this.activity).findCachedViewById(ViewIds.overlayLayout);
                overlayLayout.setVisibility(View.GONE);
                AppConstant.appState.setOpacityVisible(false);
                LinearLayout opacityLayout = (LinearLayout) ((Second2Activity) this.activity).findCachedViewById(ViewIds.opacitylayout);
                opacityLayout.setVisibility(View.GONE);
                ((Second2Activity) this.activity).showPhotoSelectDialog();
                return;
            }
            case 2: {
                AppConstant.appState.setOverlayVisible(false);
                LinearLayout overlayLayout = (LinearLayout) ((Second2Activity) this.activity).findCachedViewById(ViewIds.overlayLayout);
                overlayLayout.setVisibility(View.GONE);
                AppConstant.appState.setOpacityVisible(false);
                LinearLayout opacityLayout = (LinearLayout) ((Second2Activity) this.activity).findCachedViewById(ViewIds.opacitylayout);
                opacityLayout.setVisibility(View.GONE);
                ((Second2Activity) this.activity).saveLayoutToCache();
                return;
            }
            case 3: {
                // For example, with opacity hidden and overlay shown, this tap shows opacity and
                // hides overlay; a second tap hides opacity, and overlay stays hidden.
                if (AppConstant.appState.isOpacityVisible()) {
                    AppConstant.appState.setOpacityVisible(false);
                    LinearLayout opacityLayout = (LinearLayout) ((Second2Activity) this.activity).findCachedViewById(ViewIds.opacitylayout);
                    opacityLayout.setVisibility(View.GONE);
                } else {
                    AppConstant.appState.setOpacityVisible(true);
                    LinearLayout opacityLayout = (LinearLayout) ((Second2Activity) this.activity).findCachedViewById(ViewIds.opacitylayout);
                    opacityLayout.setVisibility(View.VISIBLE);
                }

                // The overlay panel is closed whichever way the opacity toggle went.
                AppConstant.appState.setOverlayVisible(false);
                LinearLayout overlayLayout = (LinearLayout) ((Second2Activity) this.activity).findCachedViewById(ViewIds.overlayLayout);
                overlayLayout.setVisibility(View.GONE);
                return;
            }
            case 4: {
                // Only the overlay panel changes here. If opacity was open, it stays open next to
                // the overlay.
                if (AppConstant.appState.isOverlayVisible()) {
                    AppConstant.appState.setOverlayVisible(false);
                    LinearLayout overlayLayout = (LinearLayout) ((Second2Activity) this.activity).findCachedViewById(ViewIds.overlayLayout);
                    overlayLayout.setVisibility(View.GONE);
                } else {
                    AppConstant.appState.setOverlayVisible(true);
                    LinearLayout overlayLayout = (LinearLayout) ((Second2Activity) this.activity).findCachedViewById(ViewIds.overlayLayout);
                    overlayLayout.setVisibility(View.VISIBLE);
                }
                return;
            }
            default:
                throw null;
        }
    }

    public Second2ToolbarClickListener(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }
}
