/*
 * Handles three buttons in `PhotoSelActivity`, chosen by `mode`. Mode 0 reopens the photo dialog,
 * mode 1 renders the editing frame into a bitmap and finishes the activity, and mode 2 toggles the
 * masks panel. The shared `masksVisible` flag mirrors the `maskslayout` visibility, and each
 * branch that changes one also sets the other. Failures in modes 1 and 2 are sent to
 * `ErrorReporter` instead of being rethrown.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.appsdata.AppConstant;
import app.appsdata.ErrorReporter;
import app.appsdata.ViewIds;

import com.elrotor.sceneryphotoframes.PhotoSelActivity;

public final class PhotoSelMenuClickListener implements View.OnClickListener {
    /**
     * Selects the button, from 0 to 2; other values throw a `NullPointerException`.
     */
    public final int mode;
    public final Object activity;

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                AppConstant.appState.setMasksVisible(false);
                LinearLayout masksLayout = (LinearLayout) ((PhotoSelActivity) this.activity).findCachedViewById(ViewIds.maskslayout);
                masksLayout.setVisibility(View.GONE);
                ((PhotoSelActivity) this.activity).showPhotoSelectDialog();
                return;
            }
            case 1:
                // render the edited layout into a bitmap and hand it back
                try {
                    // The bitmap takes the view's current size. If the view has not been laid out,
                    // its width or height is 0, `createBitmap` throws, the exception is reported,
                    // and the activity stays open.
                    Bitmap bmFromLayout = Bitmap.createBitmap(((FrameLayout) ((PhotoSelActivity) this.activity).findCachedViewById(ViewIds.layoutforsaving)).getWidth(), ((FrameLayout) ((PhotoSelActivity) this.activity).findCachedViewById(ViewIds.layoutforsaving)).getHeight(), Bitmap.Config.ARGB_8888);
                    // The rendered image is passed on through shared state; `setResult` below
                    // carries only `RESULT_OK`, with no data Intent.
                    AppConstant.appState.setPhotoBitmap(bmFromLayout);
                    ((FrameLayout) ((PhotoSelActivity) this.activity).findCachedViewById(ViewIds.layoutforsaving)).draw(new Canvas(AppConstant.appState.getPhotoBitmap()));
                    ((PhotoSelActivity) this.activity).setResult(Activity.RESULT_OK);
                    ((PhotoSelActivity) this.activity).finish();
                    // `finish` does not stop the method, so the masks panel is still hidden and
                    // its flag cleared afterwards.
                    AppConstant.appState.setMasksVisible(false);
                    LinearLayout masksLayout = (LinearLayout) ((PhotoSelActivity) this.activity).findCachedViewById(ViewIds.maskslayout);
                    masksLayout.setVisibility(View.GONE);
                } catch (Exception e) {
                    new ErrorReporter().execute(new String[]{"PhotoSelActivity-donebtn_click", e.getLocalizedMessage()});
                }
                return;
            case 2:
                try {
                    // The stored flag decides the toggle. For example, if the flag is true, the
                    // panel becomes `GONE` and the flag false, and the next tap reverses both.
                    if (AppConstant.appState.isMasksVisible()) {
                        AppConstant.appState.setMasksVisible(false);
                        LinearLayout masksLayout = (LinearLayout) ((PhotoSelActivity) this.activity).findCachedViewById(ViewIds.maskslayout);
                        masksLayout.setVisibility(View.GONE);
                    } else {
                        AppConstant.appState.setMasksVisible(true);
                        LinearLayout masksLayout = (LinearLayout) ((PhotoSelActivity) this.activity).findCachedViewById(ViewIds.maskslayout);
                        masksLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    new ErrorReporter().execute(new String[]{"PhotoSelActivity-shapesBtn-click", e.getLocalizedMessage()});
                }
                return;
            default:
                throw null;
        }
    }

    public PhotoSelMenuClickListener(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }
}
