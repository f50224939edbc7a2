/*
 * Runs after HandCropActivity has drawn its cut-out into croppedImageView. It trims that bitmap to
 * the box around CropView.points, stores it as the app's photo bitmap, marks RESULT_OK, dismisses
 * progressDialog and finishes the activity.
 */
package app.appsdata;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;

import com.elrotor.sceneryphotoframes.HandCropActivity;

// Hands the cut-out of HandCropActivity (drawn into croppedImageView by saveCroppedImage) back as the photo bitmap.
public final class SaveRunnable implements Runnable {
    public final HandCropActivity activity;

    public SaveRunnable(HandCropActivity handCropActivity) {
        this.activity = handCropActivity;
    }

    @Override
    public final void run() {
        try {
            Bitmap cutout = ((BitmapDrawable) this.activity.croppedImageView.getDrawable()).getBitmap();

            // trim to the bounds of the path
            int left = cutout.getWidth();
            int top = cutout.getHeight();
            int right = 0;
            int bottom = 0;
            for (Point p : CropView.points) {
                left = Math.min(left, p.x);
                top = Math.min(top, p.y);
                right = Math.max(right, p.x + 1);
                bottom = Math.max(bottom, p.y + 1);
            }
            left = Math.max(left, 0);
            top = Math.max(top, 0);
            right = Math.min(right, cutout.getWidth());
            bottom = Math.min(bottom, cutout.getHeight());
            if (right > left && bottom > top) {
                cutout = Bitmap.createBitmap(cutout, left, top, right - left, bottom - top);
            }

            AppConstant.appState.setPhotoBitmap(cutout);
            this.activity.setResult(Activity.RESULT_OK);
        } catch (Exception e) {
            // Any failure skips setResult, so the activity finishes without RESULT_OK.
            new ErrorReporter().execute("SaveRunnable - run", e.getLocalizedMessage());
        }
        // This is a separate try so the activity still finishes when dismissing fails.
        try {
            this.activity.progressDialog.dismiss();
        } catch (Exception e) {
            new ErrorReporter().execute("SaveRunnable - dismiss", e.getLocalizedMessage());
        }
        this.activity.finish();
    }
}
