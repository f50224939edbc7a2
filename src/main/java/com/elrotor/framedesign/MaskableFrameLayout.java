/*
 * Draws its children into an offscreen layer, then draws the mask bitmap over them with DST_IN,
 * which keeps child pixels only as far as the mask's alpha allows. createMaskBitmap renders the
 * mask from a drawable resource at the layout's current size. setMask does this at once when the
 * size is known, else registers a MaskLayoutListener on the view tree observer. Without a mask
 * bitmap the children draw normally.
 */
package com.elrotor.framedesign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.layout.MaskLayoutListener;

// FrameLayout whose children show only where its mask drawable is opaque.
public class MaskableFrameLayout extends FrameLayout {
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap maskBitmap;
    private int maskResId;

    public MaskableFrameLayout(Context context) {
        this(context, null);
    }

    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With DST_IN the result keeps the children's colour scaled by the mask's alpha, so
        // transparent mask areas cut the children out.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    // Uses the drawable as the mask; builds its bitmap now if the size is known, else after layout.
    public void setMask(int drawableRes) {
        maskResId = drawableRes;
        if (getWidth() > 0 && getHeight() > 0) {
            setMaskBitmap(this, createMaskBitmap(this, drawableRes));
        } else {
            ViewTreeObserver observer = getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new MaskLayoutListener(this, observer));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (maskBitmap == null) {
            super.dispatchDraw(canvas);
            return;
        }
        // The layer isolates the children, so DST_IN trims only them and not whatever was drawn
        // beneath this layout.
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        // The mask is stretched to the full layout bounds, matching the size it was built at.
        canvas.drawBitmap(maskBitmap, null, new Rect(0, 0, getWidth(), getHeight()), maskPaint);
        canvas.restoreToCount(saved);
    }

    public static void log(MaskableFrameLayout layout, String message) {
        Log.d("MaskableFrameLayout", message);
    }

    public static void setMaskBitmap(MaskableFrameLayout layout, Bitmap bitmap) {
        layout.maskBitmap = bitmap;
        layout.invalidate();
    }

    // Draws the mask drawable at the layout's size; null when there is no mask or no size yet.
    public static Bitmap createMaskBitmap(MaskableFrameLayout layout, int drawableRes) {
        int width = layout.getWidth();
        int height = layout.getHeight();
        // Resource id 0 or an unmeasured layout returns null, and dispatchDraw treats a null mask
        // as no mask.
        if (drawableRes == 0 || width <= 0 || height <= 0) {
            return null;
        }
        Drawable drawable = ContextCompat.getDrawable(layout.getContext(), drawableRes);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static int getInternalMaskResourceId(MaskableFrameLayout layout) {
        // The id from the last setMask call, stored even when the bitmap could not be built yet.
        return layout.maskResId;
    }
}
