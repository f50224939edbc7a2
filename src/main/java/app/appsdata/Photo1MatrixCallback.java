/*
 * Applies each matrix passed in through Second2Activity's TouchCallback to the photo1 view.
 * Failures are printed and sent to ErrorReporter.
 */
package app.appsdata;

import android.graphics.Matrix;
import android.widget.ImageView;

import com.elrotor.sceneryphotoframes.Second2Activity;

public final class Photo1MatrixCallback implements Second2Activity.TouchCallback {
    public final Second2Activity activity;

    public Photo1MatrixCallback(Second2Activity second2Activity) {
        this.activity = second2Activity;
    }

    public void setMatrix(Matrix matrix) {
        try {
            ImageView photo1 = (ImageView) this.activity.findCachedViewById(ViewIds.photo1);
            photo1.setImageMatrix(matrix);
        } catch (Exception e) {
            e.printStackTrace();
            // String.valueOf turns a null message into the text "null", so the array never holds a
            // null entry.
            new ErrorReporter().execute(new String[]{"Second2Activity - setMatrix", String.valueOf(e.getMessage())});
        }
    }
}
