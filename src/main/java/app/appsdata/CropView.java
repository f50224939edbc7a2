/*
 * Draws a bitmap at its own pixel size and, until the selection is closed, records each touch-down
 * and move point into the static points list, painting them as a dashed white polyline.
 * finishSelection closes the list by repeating the first point and blocks further touches.
 * SaveRunnable later reads the same static list, so only one selection exists at a time.
 */
package app.appsdata;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

// Shows the picture of HandCropActivity and keeps the path the finger draws on it (view = bitmap coordinates).
public final class CropView extends View {
    public static List<Point> points = new ArrayList<>();
    private static boolean closed = false;

    public final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public CropView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        // Each new view clears the shared list and the closed flag, so a previous selection never
        // carries over.
        points = new ArrayList<>();
        closed = false;
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(5.0f);
        this.paint.setColor(Color.WHITE);
        this.paint.setPathEffect(new DashPathEffect(new float[]{10.0f, 20.0f}, 0.0f));
    }

    // Closes the path: its last point is its first; later touches are ignored.
    public static void finishSelection() {
        if (!closed && !points.isEmpty()) {
            points.add(new Point(points.get(0)));
        }
        closed = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored, so view pixels equal bitmap pixels and touch points need no
        // scaling.
        setMeasuredDimension(this.bitmap.getWidth(), this.bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, null);
        // The path is rebuilt from the list on each draw; a single point only moves the pen, so
        // nothing shows until a second point arrives.
        this.path.reset();
        for (int i = 0; i < points.size(); i++) {
            Point p = points.get(i);
            if (i == 0) {
                this.path.moveTo(p.x, p.y);
            } else {
                this.path.lineTo(p.x, p.y);
            }
        }
        canvas.drawPath(this.path, this.paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (closed) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            points.add(new Point((int) event.getX(), (int) event.getY()));
            invalidate();
        }
        return true;
    }
}
