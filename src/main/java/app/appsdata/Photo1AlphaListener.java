/*
 * Fades Second2Activity's photo1 view as its seek bar moves.
 */
package app.appsdata;

import android.widget.ImageView;
import android.widget.SeekBar;

import com.elrotor.sceneryphotoframes.Second2Activity;

public final class Photo1AlphaListener implements SeekBar.OnSeekBarChangeListener {
    public final Second2Activity activity;

    public Photo1AlphaListener(Second2Activity second2Activity) {
        this.activity = second2Activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ImageView photo1 = (ImageView) this.activity.findCachedViewById(ViewIds.photo1);
        // Adding 10 keeps a floor: progress 0 still gives alpha 0.1, and progress 90 reaches 1.0.
        photo1.setAlpha((progress + 10) / 100.0f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
