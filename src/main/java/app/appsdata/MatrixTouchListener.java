/*
 * Turns touch events into a translate or scale on matrix and passes it to showMatrix after every
 * event; a subclass may override showMatrix to apply it elsewhere. Each gesture copies the matrix
 * into savedMatrix when it starts, and each drag or zoom step rebuilds matrix from savedMatrix
 * plus the total change since then, so small steps never accumulate. mode records which gesture is
 * active.
 */
package app.appsdata;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.elrotor.sceneryphotoframes.Second2Activity;

// Drags (one finger) and pinch-zooms (two fingers) a photo by its image matrix; Second2Activity's callback shows each matrix.
public class MatrixTouchListener implements View.OnTouchListener {
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;

    public final Second2Activity.TouchCallback callback;
    public final Matrix matrix = new Matrix();
    public final Matrix savedMatrix = new Matrix();
    public final PointF start = new PointF();
    public final PointF mid = new PointF();
    public float oldDist = 1f;
    public int mode = NONE;

    public MatrixTouchListener(Second2Activity activity, Second2Activity.TouchCallback callback) {
        this.callback = callback;
    }

    // Starts over from the identity matrix and returns it.
    public Matrix resetMatrices() {
        matrix.reset();
        savedMatrix.reset();
        mode = NONE;
        // The live matrix itself is returned, so the caller sees later gesture changes in the same
        // instance.
        return matrix;
    }

    protected void showMatrix(ImageView view, Matrix m) {
        ((Photo1MatrixCallback) callback).setMatrix(m);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                // Fingers closer than 10 px don't start a zoom; this also keeps oldDist far enough
                // from zero for the later division.
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture, and a remaining finger then does nothing
                // until a fresh ACTION_DOWN.
                mode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                } else if (mode == ZOOM && event.getPointerCount() > 1) {
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        // Ratio to the spacing at pinch start, e.g. 100 px growing to 150 px gives
                        // 1.5, applied around the midpoint.
                        float scale = newDist / oldDist;
                        matrix.postScale(scale, scale, mid.x, mid.y);
                    }
                }
                break;
            default:
                break;
        }
        showMatrix((ImageView) v, matrix);
        return true;
    }

    static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
