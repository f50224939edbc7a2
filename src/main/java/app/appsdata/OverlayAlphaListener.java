/*
 * Fades Second2Activity's overlay view as its seek bar moves, turning progress straight into view
 * alpha.
 */
package app.appsdata;

import android.widget.ImageView;
import android.widget.SeekBar;

import com.elrotor.sceneryphotoframes.Second2Activity;

public final class OverlayAlphaListener implements SeekBar.OnSeekBarChangeListener {
    public final Second2Activity activity;

    public OverlayAlphaListener(Second2Activity second2Activity) {
        this.activity = second2Activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ImageView overlay = (ImageView) this.activity.findCachedViewById(ViewIds.overlay);
        // Alpha is progress divided by 150, so 75 gives 0.5 and full opacity needs a progress of
        // 150.
        overlay.setAlpha(progress / 150.0f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
