/*
 * Maps the bitmap into the view with one uniform scale and centring offsets, recomputed by fit on
 * every draw and touch, then converts touches back into picture pixels. ACTION_DOWN picks the
 * grab: edges within touchSize of the touch, else a move if the touch is inside crop; otherwise
 * nothing is consumed. Each ACTION_MOVE works from startRect and the total offset since the down,
 * clamped to the bitmap. Callers set a picture with setImage and read the result with getCropRect.
 */
package com.elrotor.cropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

// Shows the picture fitted into the view with a crop rectangle on it: a drag inside moves the
// rectangle, a drag near an edge or a corner resizes it (keeping aspectX:aspectY when both are > 0).
// The rectangle is kept in the picture's pixel coordinates.
public final class CropAreaView extends View {
    public Bitmap bitmap;
    /**
     * When aspectX or aspectY is zero or less, the ratio is free.
     */
    public int aspectX;
    public int aspectY;
    public final RectF crop = new RectF();

    private final Matrix matrix = new Matrix();
    private final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint edgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 24 dp in view pixels: the grab distance around the edges and, converted to picture pixels,
     * the smallest side a resize allows.
     */
    private final float touchSize;

    // picture -> view: view = offset + picture * scale
    private float scale = 1.0f;
    private float offsetX = 0.0f;
    private float offsetY = 0.0f;

    // the drag going on
    private final RectF startRect = new RectF();
    private float downX;
    private float downY;
    private boolean moving;
    private boolean leftEdge;
    private boolean topEdge;
    private boolean rightEdge;
    private boolean bottomEdge;

    public CropAreaView(Context context) {
        this(context, null);
    }

    public CropAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        this.touchSize = 24.0f * density;
        this.shadePaint.setColor(0x88000000);
        this.edgePaint.setStyle(Paint.Style.STROKE);
        this.edgePaint.setStrokeWidth(2.0f * density);
        this.edgePaint.setColor(Color.WHITE);
    }

    // The picture to crop; the rectangle starts centred on 80% of it.
    public void setImage(Bitmap bitmap, int aspectX, int aspectY) {
        this.bitmap = bitmap;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        float w = bitmap.getWidth() * 0.8f;
        float h = bitmap.getHeight() * 0.8f;
        if (aspectX > 0 && aspectY > 0) {
            // Shrinks one side of the 80% box to reach the ratio. E.g. a 1000x500 picture at 1:1
            // gives 800x400; 800 > 400, so the width becomes 400 and the rectangle is
            // (300,50)-(700,450).
            if (w * aspectY / aspectX <= h) {
                h = w * aspectY / aspectX;
            } else {
                w = h * aspectX / aspectY;
            }
        }
        float l = (bitmap.getWidth() - w) / 2.0f;
        float t = (bitmap.getHeight() - h) / 2.0f;
        setCropRect(new Rect(Math.round(l), Math.round(t), Math.round(l + w), Math.round(t + h)));
    }

    // The crop rectangle in picture pixels.
    public Rect getCropRect() {
        return new Rect(Math.round(this.crop.left), Math.round(this.crop.top), Math.round(this.crop.right), Math.round(this.crop.bottom));
    }

    public void setCropRect(Rect rect) {
        this.crop.set(rect);
        // Clips to the picture bounds; a rectangle wholly outside is left as given, since
        // RectF.intersect changes nothing when there is no overlap.
        this.crop.intersect(0.0f, 0.0f, this.bitmap.getWidth(), this.bitmap.getHeight());
        invalidate();
    }

    private void fit() {
        // Fit-inside scale, e.g. a 1080x1920 view and a 1000x500 picture give scale 1.08, offsetX
        // 0 and offsetY 690.
        this.scale = Math.min(getWidth() / (float) this.bitmap.getWidth(), getHeight() / (float) this.bitmap.getHeight());
        this.offsetX = (getWidth() - this.bitmap.getWidth() * this.scale) / 2.0f;
        this.offsetY = (getHeight() - this.bitmap.getHeight() * this.scale) / 2.0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.bitmap == null) {
            return;
        }
        fit();
        this.matrix.setScale(this.scale, this.scale);
        this.matrix.postTranslate(this.offsetX, this.offsetY);
        canvas.drawBitmap(this.bitmap, this.matrix, this.imagePaint);

        float il = this.offsetX;
        float it = this.offsetY;
        float ir = this.offsetX + this.bitmap.getWidth() * this.scale;
        float ib = this.offsetY + this.bitmap.getHeight() * this.scale;
        float l = this.offsetX + this.crop.left * this.scale;
        float t = this.offsetY + this.crop.top * this.scale;
        float r = this.offsetX + this.crop.right * this.scale;
        float b = this.offsetY + this.crop.bottom * this.scale;
        // Four bands shade everything outside crop: full-width strips above and below, then left
        // and right pieces between its top and bottom.
        canvas.drawRect(il, it, ir, t, this.shadePaint);
        canvas.drawRect(il, b, ir, ib, this.shadePaint);
        canvas.drawRect(il, t, l, b, this.shadePaint);
        canvas.drawRect(r, t, ir, b, this.shadePaint);
        canvas.drawRect(l, t, r, b, this.edgePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        fit();
        // Touch point in picture pixels, the inverse of view = offset + picture * scale.
        float x = (event.getX() - this.offsetX) / this.scale;
        float y = (event.getY() - this.offsetY) / this.scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // touchSize in picture pixels, e.g. 72 px at scale 1.08 is about 66.7.
                float near = this.touchSize / this.scale;
                boolean alongY = y >= this.crop.top - near && y <= this.crop.bottom + near;
                boolean alongX = x >= this.crop.left - near && x <= this.crop.right + near;
                float dl = Math.abs(x - this.crop.left);
                float dr = Math.abs(x - this.crop.right);
                float dt = Math.abs(y - this.crop.top);
                float db = Math.abs(y - this.crop.bottom);
                // Ties go to left and top (<= against <), so opposite edges are never grabbed
                // together, even on a thin rectangle. alongX and alongY stop a far-away point that
                // lines up with an edge from grabbing it.
                this.leftEdge = alongY && dl <= near && dl <= dr;
                this.rightEdge = alongY && dr <= near && dr < dl;
                this.topEdge = alongX && dt <= near && dt <= db;
                this.bottomEdge = alongX && db <= near && db < dt;
                boolean edge = this.leftEdge || this.rightEdge || this.topEdge || this.bottomEdge;
                this.moving = !edge && this.crop.contains(x, y);
                this.downX = x;
                this.downY = y;
                this.startRect.set(this.crop);
                // Returning false for a touch outside the rectangle and its edges lets the view
                // ignore the rest of that gesture.
                return edge || this.moving;
            }
            case MotionEvent.ACTION_MOVE:
                if (this.moving) {
                    move(x - this.downX, y - this.downY);
                } else {
                    resize(x - this.downX, y - this.downY);
                }
                invalidate();
                return true;
            default:
                // Up, cancel and other pointer events end the grab.
                this.moving = false;
                this.leftEdge = false;
                this.topEdge = false;
                this.rightEdge = false;
                this.bottomEdge = false;
                return true;
        }
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(v, max));
    }

    private void move(float dx, float dy) {
        float w = this.startRect.width();
        float h = this.startRect.height();
        // The size is kept and only the position is clamped, so the rectangle stays on the
        // picture.
        float l = clamp(this.startRect.left + dx, 0.0f, this.bitmap.getWidth() - w);
        float t = clamp(this.startRect.top + dy, 0.0f, this.bitmap.getHeight() - h);
        this.crop.set(l, t, l + w, t + h);
    }

    private void resize(float dx, float dy) {
        int bw = this.bitmap.getWidth();
        int bh = this.bitmap.getHeight();
        // Smallest side allowed, capped by the picture's shorter side so the clamps below still
        // have room.
        float min = Math.min(this.touchSize / this.scale, Math.min(bw, bh));
        RectF r = new RectF(this.startRect);
        if (this.leftEdge) {
            r.left = clamp(this.startRect.left + dx, 0.0f, this.startRect.right - min);
        }
        if (this.rightEdge) {
            r.right = clamp(this.startRect.right + dx, this.startRect.left + min, bw);
        }
        if (this.topEdge) {
            r.top = clamp(this.startRect.top + dy, 0.0f, this.startRect.bottom - min);
        }
        if (this.bottomEdge) {
            r.bottom = clamp(this.startRect.bottom + dy, this.startRect.top + min, bh);
        }
        // With a ratio, a side edge drives the height from the new width: a corner keeps the
        // opposite edge fixed, and a lone side edge keeps the centre. A lone top or bottom edge
        // drives the width, centred. E.g. at 4:3, dragging the right edge to width 400 gives
        // height 300, centred on the start centre.
        if (this.aspectX > 0 && this.aspectY > 0) {
            if (this.leftEdge || this.rightEdge) {
                float h = r.width() * this.aspectY / this.aspectX;
                if (this.topEdge) {
                    r.top = r.bottom - h;
                } else if (this.bottomEdge) {
                    r.bottom = r.top + h;
                } else {
                    r.top = this.startRect.centerY() - h / 2.0f;
                    r.bottom = r.top + h;
                }
            } else {
                float w = r.height() * this.aspectX / this.aspectY;
                r.left = this.startRect.centerX() - w / 2.0f;
                r.right = r.left + w;
            }
            // a rectangle of this aspect does not fit: keep the last one
            if (r.left < 0.0f || r.top < 0.0f || r.right > bw || r.bottom > bh || r.width() < min || r.height() < min) {
                return;
            }
        }
        this.crop.set(r);
    }
}
