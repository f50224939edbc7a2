/*
 * Re-renders the edited photo whenever any of the contrast, brightness or saturation seek bars
 * moves. It reads all three bars, not just the one that fired. It passes the bitmap held in
 * AppConstant.appState to SecondActivity.applyContrastBrightness, so each render starts from that
 * stored bitmap rather than from the one on screen.
 */
package app.appsdata;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.elrotor.sceneryphotoframes.SecondActivity;

public final class FilterSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final SecondActivity activity;

    public FilterSeekBarListener(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ImageView photo = (ImageView) activity.findCachedViewById(ViewIds.photo);
        Bitmap bitmap = AppConstant.appState.getPhotoBitmap();
        SeekBar contrastseekbar = (SeekBar) activity.findCachedViewById(ViewIds.contrastseekbar);
        // Progress 50 gives contrast 1.0 and 100 gives 2.0. Brightness uses the raw progress, and
        // saturation is divided by 35, so 35 gives 1.0.
        float contrast = contrastseekbar.getProgress() / 50.0F;
        SeekBar brightseekbar = (SeekBar) activity.findCachedViewById(ViewIds.brightseekbar);
        float brightness = brightseekbar.getProgress();
        SeekBar saturationseekbar = (SeekBar) activity.findCachedViewById(ViewIds.saturationseekbar);

        photo.setImageBitmap(SecondActivity.applyContrastBrightness(activity, bitmap,
                contrast,
                brightness,
                saturationseekbar.getProgress() / 35.0F));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
