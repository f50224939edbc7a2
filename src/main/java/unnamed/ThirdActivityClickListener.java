package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import app.appsdata.AppConstant;
import app.appsdata.ViewIds;

import com.elrotor.sceneryphotoframes.TextActivity;
import com.elrotor.sceneryphotoframes.ThirdActivity;
import com.elrotor.stickerview.StickerView;

public final class ThirdActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final Object activity;

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                ((StickerView) ((ThirdActivity) this.activity).findCachedViewById(ViewIds.stickerview)).update(true);
                return;
            case 1: {
                AppConstant.appState.setBordersVisible(false);
                LinearLayout var8 = (LinearLayout) ((ThirdActivity) this.activity).findCachedViewById(ViewIds.bordersLayout);
                var8.setVisibility(8);
                AppConstant.appState.setStickersVisible(false);
                LinearLayout var9 = (LinearLayout) ((ThirdActivity) this.activity).findCachedViewById(ViewIds.stickersLayout);
                var9.setVisibility(8);
                ((ThirdActivity) this.activity).showBackgroundsDialog();
                return;
            }
            case 2: {
                AppConstant.appState.setBordersVisible(false);
                LinearLayout var6 = (LinearLayout) ((ThirdActivity) this.activity).findCachedViewById(ViewIds.bordersLayout);
                var6.setVisibility(8);
                AppConstant.appState.setStickersVisible(false);
                LinearLayout var7 = (LinearLayout) ((ThirdActivity) this.activity).findCachedViewById(ViewIds.stickersLayout);
                var7.setVisibility(8);
                ((ThirdActivity) this.activity).startActivityForResult(new Intent((ThirdActivity) this.activity, TextActivity.class), ThirdActivity.getTextRequestCode((ThirdActivity) this.activity));
                return;
            }
            case 3: {
                if (AppConstant.appState.isBordersVisible()) {
                    AppConstant.appState.setBordersVisible(false);
                    LinearLayout var2 = (LinearLayout) ((ThirdActivity) this.activity).findCachedViewById(ViewIds.bordersLayout);
                    var2.setVisibility(8);
                } else {
                    AppConstant.appState.setBordersVisible(true);
                    LinearLayout var5 = (LinearLayout) ((ThirdActivity) this.activity).findCachedViewById(ViewIds.bordersLayout);
                    var5.setVisibility(0);
                }

                AppConstant.appState.setStickersVisible(false);
                LinearLayout var3 = (LinearLayout) ((ThirdActivity) this.activity).findCachedViewById(ViewIds.stickersLayout);
                var3.setVisibility(8);
                return;
            }
            case 4: {
                if (AppConstant.appState.isStickersVisible()) {
                    AppConstant.appState.setStickersVisible(false);
                    LinearLayout var1 = (LinearLayout) ((ThirdActivity) this.activity).findCachedViewById(ViewIds.stickersLayout);
                    var1.setVisibility(8);
                } else {
                    AppConstant.appState.setStickersVisible(true);
                    LinearLayout var7 = (LinearLayout) ((ThirdActivity) this.activity).findCachedViewById(ViewIds.stickersLayout);
                    var7.setVisibility(0);
                }

                AppConstant.appState.setBordersVisible(false);
                LinearLayout var9 = (LinearLayout) ((ThirdActivity) this.activity).findCachedViewById(ViewIds.bordersLayout);
                var9.setVisibility(8);
                return;
            }
            default:
                throw null;
        }
    }

    public ThirdActivityClickListener(int var1, Object var2) {
        this.mode = var1;
        this.activity = var2;
    }
}
