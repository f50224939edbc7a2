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
    public final int mode;
    public final Object activity;

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                AppConstant.appState.setOverlayVisible(false);
                LinearLayout var13 = (LinearLayout) ((Second2Activity) this.activity).findCachedViewById(ViewIds.overlayLayout);
                var13.setVisibility(8);
                AppConstant.appState.setOpacityVisible(false);
                LinearLayout var14 = (LinearLayout) ((Second2Activity) this.activity).findCachedViewById(ViewIds.opacitylayout);
                var14.setVisibility(8);
                AppConstant.appState.setBackgroundType(BackgroundType.BGSecond);
                ((Second2Activity) this.activity).startActivityForResult(new Intent((Second2Activity) this.activity, BgsActivity.class), Second2Activity.getMoreBgRequestCode((Second2Activity) this.activity));
                return;
            }
            case 1: {
                AppConstant.appState.setOverlayVisible(false);
                LinearLayout var11 = (LinearLayout) ((Second2Activity) this.activity).findCachedViewById(ViewIds.overlayLayout);
                var11.setVisibility(8);
                AppConstant.appState.setOpacityVisible(false);
                LinearLayout var12 = (LinearLayout) ((Second2Activity) this.activity).findCachedViewById(ViewIds.opacitylayout);
                var12.setVisibility(8);
                ((Second2Activity) this.activity).showPhotoSelectDialog();
                return;
            }
            case 2: {
                AppConstant.appState.setOverlayVisible(false);
                LinearLayout var9 = (LinearLayout) ((Second2Activity) this.activity).findCachedViewById(ViewIds.overlayLayout);
                var9.setVisibility(8);
                AppConstant.appState.setOpacityVisible(false);
                LinearLayout var10 = (LinearLayout) ((Second2Activity) this.activity).findCachedViewById(ViewIds.opacitylayout);
                var10.setVisibility(8);
                ((Second2Activity) this.activity).saveLayoutToCache();
                return;
            }
            case 3: {
                if (AppConstant.appState.isOpacityVisible()) {
                    AppConstant.appState.setOpacityVisible(false);
                    LinearLayout var7 = (LinearLayout) ((Second2Activity) this.activity).findCachedViewById(ViewIds.opacitylayout);
                    var7.setVisibility(8);
                } else {
                    AppConstant.appState.setOpacityVisible(true);
                    LinearLayout var8 = (LinearLayout) ((Second2Activity) this.activity).findCachedViewById(ViewIds.opacitylayout);
                    var8.setVisibility(0);
                }

                AppConstant.appState.setOverlayVisible(false);
                LinearLayout var6 = (LinearLayout) ((Second2Activity) this.activity).findCachedViewById(ViewIds.overlayLayout);
                var6.setVisibility(8);
                return;
            }
            case 4: {
                if (AppConstant.appState.isOverlayVisible()) {
                    AppConstant.appState.setOverlayVisible(false);
                    LinearLayout var1 = (LinearLayout) ((Second2Activity) this.activity).findCachedViewById(ViewIds.overlayLayout);
                    var1.setVisibility(8);
                } else {
                    AppConstant.appState.setOverlayVisible(true);
                    LinearLayout var2 = (LinearLayout) ((Second2Activity) this.activity).findCachedViewById(ViewIds.overlayLayout);
                    var2.setVisibility(0);
                }
                return;
            }
            default:
                throw null;
        }
    }

    public Second2ToolbarClickListener(int var1, Object var2) {
        this.mode = var1;
        this.activity = var2;
    }
}
