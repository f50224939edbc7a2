/*
 * Sets the overlay image's opacity from a seek bar's progress as the user drags it; start and stop
 * of tracking do nothing.
 */
package app.appsdata;

import android.widget.ImageView;
import android.widget.SeekBar;

import com.elrotor.sceneryphotoframes.SecondActivity;

public final class OverlayAlphaListener2 implements SeekBar.OnSeekBarChangeListener {
    public final SecondActivity activity;

    public OverlayAlphaListener2(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ImageView overlay = (ImageView) activity.findCachedViewById(ViewIds.overlay);
        // Progress is divided by 100, so 50 gives alpha 0.5 and 100 gives full opacity.
        overlay.setAlpha(progress / 100.0F);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
