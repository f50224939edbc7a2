package unnamed;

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
    public final int mode;
    public final Object activity;

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                AppConstant.appState.setMasksVisible(false);
                LinearLayout var13 = (LinearLayout) ((PhotoSelActivity) this.activity).findCachedViewById(ViewIds.maskslayout);
                var13.setVisibility(8);
                ((PhotoSelActivity) this.activity).showPhotoSelectDialog();
                return;
            case 1:
                // render the edited layout into a bitmap and hand it back
                try {
                    Bitmap bmFromLayout = Bitmap.createBitmap(((FrameLayout) ((PhotoSelActivity) this.activity).findCachedViewById(ViewIds.layoutforsaving)).getWidth(), ((FrameLayout) ((PhotoSelActivity) this.activity).findCachedViewById(ViewIds.layoutforsaving)).getHeight(), Bitmap.Config.ARGB_8888);
                    AppConstant.appState.setBitmap(bmFromLayout);
                    ((FrameLayout) ((PhotoSelActivity) this.activity).findCachedViewById(ViewIds.layoutforsaving)).draw(new Canvas(AppConstant.appState.getBitmap()));
                    ((PhotoSelActivity) this.activity).setResult(-1);
                    ((PhotoSelActivity) this.activity).finish();
                    AppConstant.appState.setMasksVisible(false);
                    LinearLayout var11 = (LinearLayout) ((PhotoSelActivity) this.activity).findCachedViewById(ViewIds.maskslayout);
                    var11.setVisibility(8);
                } catch (Exception e) {
                    new ErrorReporter().execute(new String[]{"PhotoSelActivity-donebtn_click", e.getLocalizedMessage()});
                }
                return;
            case 2:
                try {
                    if (AppConstant.appState.isMasksVisible()) {
                        AppConstant.appState.setMasksVisible(false);
                        LinearLayout var10 = (LinearLayout) ((PhotoSelActivity) this.activity).findCachedViewById(ViewIds.maskslayout);
                        var10.setVisibility(8);
                    } else {
                        AppConstant.appState.setMasksVisible(true);
                        LinearLayout var12 = (LinearLayout) ((PhotoSelActivity) this.activity).findCachedViewById(ViewIds.maskslayout);
                        var12.setVisibility(0);
                    }
                } catch (Exception e) {
                    new ErrorReporter().execute(new String[]{"PhotoSelActivity-shapesBtn-click", e.getLocalizedMessage()});
                }
                return;
            default:
                throw null;
        }
    }

    public PhotoSelMenuClickListener(int var1, Object var2) {
        this.mode = var1;
        this.activity = var2;
    }
}
