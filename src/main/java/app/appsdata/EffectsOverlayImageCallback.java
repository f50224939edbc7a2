/*
 * Shows a chosen overlay image as the background of SecondActivity's overlay view, loading it from
 * a file path. Any exception is caught and handed to ErrorReporter with a label naming the method,
 * so it never reaches the caller.
 */
package app.appsdata;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.elrotor.sceneryphotoframes.R;
import com.elrotor.sceneryphotoframes.SecondActivity;

public final class EffectsOverlayImageCallback implements SecondActivity.CallbackListener {
    public final SecondActivity activity;

    public EffectsOverlayImageCallback(SecondActivity secondActivity) {
        this.activity = secondActivity;
    }

    /**
     * A null path throws at the length check inside the try, so it lands in the catch instead of
     * crashing the activity.
     */
    public void changeImage(String path) {
        try {
            // A path this short stands for "no overlay": show the transparent pattern instead.
            if (path.length() <= 3) {
                ((ImageView) this.activity.findCachedViewById(ViewIds.overlay)).setBackgroundResource(R.drawable.transparent25x25);
                return;
            }
            ImageView overlay = (ImageView) this.activity.findCachedViewById(ViewIds.overlay);
            overlay.setBackground(new BitmapDrawable(this.activity.getResources(), path));
        } catch (Exception e) {
            new ErrorReporter().execute(new String[]{"EffectsActivity - changeImage", e.getLocalizedMessage()});
        }
    }
}
