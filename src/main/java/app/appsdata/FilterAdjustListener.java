/*
 * Redraws SecondActivity's photo whenever one of its adjustment seek bars moves. All three bars
 * are read on every change, so contrast, brightness and saturation are applied together. Each
 * render starts from the photo bitmap stored in AppConstant.appState, not from the image currently
 * shown.
 */
package app.appsdata;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.elrotor.sceneryphotoframes.SecondActivity;

public final class FilterAdjustListener implements SeekBar.OnSeekBarChangeListener {
    public final SecondActivity activity;

    public FilterAdjustListener(SecondActivity secondActivity) {
        this.activity = secondActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ImageView photo = (ImageView) this.activity.findCachedViewById(ViewIds.photo);
        Bitmap bitmap = AppConstant.appState.getPhotoBitmap();
        SeekBar contrastseekbar = (SeekBar) this.activity.findCachedViewById(ViewIds.contrastseekbar);
        // Contrast is progress divided by 50, so a progress of 50 gives a factor of 1.0.
        float contrast = contrastseekbar.getProgress() / 50.0f;
        SeekBar brightseekbar = (SeekBar) this.activity.findCachedViewById(ViewIds.brightseekbar);
        float brightness = brightseekbar.getProgress();
        SeekBar saturationseekbar = (SeekBar) this.activity.findCachedViewById(ViewIds.saturationseekbar);
        // Saturation divides by 35 instead, so a progress of 35 gives 1.0.
        photo.setImageBitmap(SecondActivity.applyContrastBrightness(this.activity, bitmap, contrast, brightness, saturationseekbar.getProgress() / 35.0f));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
