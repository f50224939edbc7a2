/*
 * Handles five buttons in `ThirdActivity`. Mode 0 refreshes the sticker view. Modes 1 and 2 close
 * the borders and stickers panels and then save the image or open `TextActivity` for text entry.
 * Modes 3 and 4 toggle one panel and always close the other, so these two toggles never leave both
 * panels visible. Each panel's visibility is mirrored by a flag in `AppConstant.appState`, and
 * both are set together.
 */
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
    /**
     * Selects the button, from 0 to 4; other values throw a `NullPointerException`.
     */
    public final int mode;
    public final Object activity;

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                ((StickerView) ((ThirdActivity) this.activity).findCachedViewById(ViewIds.stickerview)).update(true);
                return;
            case 1: {
                // Both panels are closed and their flags cleared before `saveImage`.
                AppConstant.appState.setBordersVisible(false);
                LinearLayout bordersLayout = (LinearLayout) ((ThirdActivity) this.activity).findCachedViewById(ViewIds.bordersLayout);
                bordersLayout.setVisibility(View.GONE);
                AppConstant.appState.setStickersVisible(false);
                LinearLayout stickersLayout = (LinearLayout) ((ThirdActivity) this.activity).findCachedViewById(ViewIds.stickersLayout);
                stickersLayout.setVisibility(View.GONE);
                ((ThirdActivity) this.activity).saveImage();
                return;
            }
            case 2: {
                // The panels are closed before switching to `TextActivity`, whose result returns
                // under the text request code.
                AppConstant.appState.setBordersVisible(false);
                LinearLayout bordersLayout = (LinearLayout) ((ThirdActivity) this.activity).findCachedViewById(ViewIds.bordersLayout);
                bordersLayout.setVisibility(View.GONE);
                AppConstant.appState.setStickersVisible(false);
                LinearLayout stickersLayout = (LinearLayout) ((ThirdActivity) this.activity).findCachedViewById(ViewIds.stickersLayout);
                stickersLayout.setVisibility(View.GONE);
                ((ThirdActivity) this.activity).startActivityForResult(new Intent((ThirdActivity) this.activity, TextActivity.class), ThirdActivity.getTextRequestCode((ThirdActivity) this.activity));
                return;
            }
            case 3: {
                // For example, with stickers shown and borders hidden, this tap shows borders and
                // then hides stickers, leaving only borders visible.
                if (AppConstant.appState.isBordersVisible()) {
                    AppConstant.appState.setBordersVisible(false);
                    LinearLayout bordersLayout = (LinearLayout) ((ThirdActivity) this.activity).findCachedViewById(ViewIds.bordersLayout);
                    bordersLayout.setVisibility(View.GONE);
                } else {
                    AppConstant.appState.setBordersVisible(true);
                    LinearLayout bordersLayout = (LinearLayout) ((ThirdActivity) this.activity).findCachedViewById(ViewIds.bordersLayout);
                    bordersLayout.setVisibility(View.VISIBLE);
                }

                // The stickers panel closes whether borders were just opened or just closed.
                AppConstant.appState.setStickersVisible(false);
                LinearLayout stickersLayout = (LinearLayout) ((ThirdActivity) this.activity).findCachedViewById(ViewIds.stickersLayout);
                stickersLayout.setVisibility(View.GONE);
                return;
            }
            case 4: {
                // This mirrors mode 3 with the roles swapped: stickers toggle, and borders always
                // close afterwards.
                if (AppConstant.appState.isStickersVisible()) {
                    AppConstant.appState.setStickersVisible(false);
                    LinearLayout stickersLayout = (LinearLayout) ((ThirdActivity) this.activity).findCachedViewById(ViewIds.stickersLayout);
                    stickersLayout.setVisibility(View.GONE);
                } else {
                    AppConstant.appState.setStickersVisible(true);
                    LinearLayout stickersLayout = (LinearLayout) ((ThirdActivity) this.activity).findCachedViewById(ViewIds.stickersLayout);
                    stickersLayout.setVisibility(View.VISIBLE);
                }

                // Closing borders here keeps at most one of the two panels open.
                AppConstant.appState.setBordersVisible(false);
                LinearLayout bordersLayout = (LinearLayout) ((ThirdActivity) this.activity).findCachedViewById(ViewIds.bordersLayout);
                bordersLayout.setVisibility(View.GONE);
                return;
            }
            default:
                throw null;
        }
    }

    public ThirdActivityClickListener(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }
}
