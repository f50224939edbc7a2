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
        ImageView photo = (ImageView) this.activity.findViewCached(ViewIds.photo);
        SecondActivity secondActivity = this.activity;
        Bitmap bitmap = AppConstant.appState.getPhotoBitmap();
        SeekBar contrastseekbar = (SeekBar) this.activity.findViewCached(ViewIds.contrastseekbar);
        float progress2 = ((float) contrastseekbar.getProgress()) / 50.0f;
        SeekBar brightseekbar = (SeekBar) this.activity.findViewCached(ViewIds.brightseekbar);
        float progress3 = (float) brightseekbar.getProgress();
        SeekBar saturationseekbar = (SeekBar) this.activity.findViewCached(ViewIds.saturationseekbar);
        photo.setImageBitmap(SecondActivity.applyContrastBrightness(secondActivity, bitmap, progress2, progress3, ((float) saturationseekbar.getProgress()) / 35.0f));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
