/*
 * Scales a shared photo to fit the screen, lets the user trace a freehand outline over it in a
 * CropView, and previews the traced region cut out of the photo. onCreate fits the bitmap once, by
 * growing or shrinking in 10% steps, and then builds the crop view. The rotate and reset buttons
 * rebuild the crop view from the current bitmap. Done builds a blurred path mask from the static
 * CropView.points list, composites the bitmap through it into the preview, shows a progress dialog
 * and posts a SaveRunnable for this activity.
 */
package com.elrotor.sceneryphotoframes;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.appsdata.AppConstant;
import app.appsdata.CropView;
import app.appsdata.SaveRunnable;

/**
 * Each button press goes through onClick. The bitmap field holds the fitted, possibly rotated
 * image that every crop view and mask is built from.
 */
public class HandCropActivity extends AppCompatActivity implements View.OnClickListener {
    public int imageHeight;
    public int imageWidth;
    public LinearLayout resetButton;
    public CropView cropView;
    public RelativeLayout cropContainer;
    public RelativeLayout rootLayout;
    public LinearLayout doneButton;
    public LinearLayout rotateButton;
    public Bitmap bitmap;
    public int screenWidth;
    public int screenHeight;
    public ImageView croppedImageView;
    public RelativeLayout closeView;
    public ProgressDialog progressDialog;
    public TextView resetText;
    public ImageView resetIcon;
    public TextView doneText;
    public ImageView doneIcon;
    public TextView rotateText;
    public ImageView rotateIcon;
    public ImageView backButton;
    /**
     * Stays 0 until the first rotate press and is then always 90, so each press turns the current
     * bitmap a further quarter turn clockwise rather than setting an absolute angle.
     */
    public int rotation = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hand_crop);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The photo comes from the static AppConstant.photoBitmap, which must be non-null before
        // this activity starts, because getWidth below is called on it without a check.
        this.bitmap = AppConstant.photoBitmap;

        this.cropContainer = findViewById(R.id.crop_it);

        this.resetButton = findViewById(R.id.reset);
        this.resetButton.setOnClickListener(this);
        this.doneButton = findViewById(R.id.done);
        this.doneButton.setOnClickListener(this);
        this.closeView = findViewById(R.id.closeView);
        this.closeView.setOnClickListener(this);
        ImageView closeViewIcon = findViewById(R.id.CloseView);

        ImageView showIcon = findViewById(R.id.show);
        this.croppedImageView = findViewById(R.id.our_image);

        this.rotateButton = findViewById(R.id.rotate);
        this.rotateButton.setOnClickListener(this);
        this.backButton = findViewById(R.id.back);
        this.backButton.setOnClickListener(this);

        this.rootLayout = findViewById(R.id.rootRelative);
        // Kept hidden until Done is pressed; Done shows it even when no outline has been drawn.
        this.rootLayout.setVisibility(View.INVISIBLE);

        this.resetText = findViewById(R.id.tv_reset);
        this.resetIcon = findViewById(R.id.iv_reset);
        this.doneText = findViewById(R.id.tv_done);
        this.doneIcon = findViewById(R.id.iv_done);
        this.rotateText = findViewById(R.id.tv_rotate);
        this.rotateIcon = findViewById(R.id.iv_rotate);

        this.tintButtons();

        this.imageWidth = this.bitmap.getWidth();
        this.imageHeight = this.bitmap.getHeight();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        float scale = getResources().getDisplayMetrics().density;
        // The target area is the full screen width less 1dp and the height less 60dp; at density 3
        // on a 1080x1920 screen that is 1077x1740 pixels.
        int reqWidth = this.screenWidth - ((int) (1.0f * scale));
        int reqHeight = this.screenHeight - ((int) (60.0f * scale));

        // Grow or shrink the image in steps until it fits the available area.
        double dimension;
        // Growing is tried only when the image is strictly smaller than the area in both
        // dimensions; any image touching or exceeding a limit takes the shrinking branch.
        if (this.imageWidth < reqWidth && this.imageHeight < reqHeight) {
            while (true) {
                int width = this.imageWidth;
                // Growth stops once the width is within 20px of the limit or another 10% would
                // overshoot either limit. For example, 400x300 against 1077x1740 grows ten times
                // to 1032x772, because 1032*1.1 exceeds 1077.
                if (width >= reqWidth - 20 || (int) (width * 1.1d) > reqWidth) {
                    break;
                } else if ((int) (this.imageHeight * 1.1d) > reqHeight) {
                    break;
                } else {
                    dimension = width;
                    // Math.max forces at least one pixel of growth, so a tiny size such as 5
                    // (5*1.1 truncates to 5) still becomes 6 and the loop cannot spin forever.
                    this.imageWidth = Math.max(width + 1, (int) (dimension * 1.1d));
                    dimension = this.imageHeight;
                    this.imageHeight = Math.max(this.imageHeight + 1, (int) (dimension * 1.1d));
                    StringBuilder stringBuilder = new StringBuilder("mImageWidth");
                    stringBuilder.append(this.imageWidth);
                    stringBuilder.append("mImageHeight");
                    stringBuilder.append(this.imageHeight);
                    System.out.println(stringBuilder.toString());
                }
            }
            // Only the final size is applied, and the scaling is done once from the source bitmap
            // rather than at every step.
            this.bitmap = Bitmap.createScaledBitmap(this.bitmap, this.imageWidth, this.imageHeight, true);
            System.out.println("mImageWidth" + this.imageWidth + "mImageHeight" + this.imageHeight);
        } else {
            while (true) {
                int width = this.imageWidth;
                // An image that already fits, for example exactly 1077 wide, passes on the first
                // check and is only copied at its own size.
                if (width <= reqWidth && this.imageHeight <= reqHeight) {
                    this.bitmap = Bitmap.createScaledBitmap(this.bitmap, width, this.imageHeight, true);
                    System.out.println("mImageWidth" + this.imageWidth + "mImageHeight" + this.imageHeight);
                    break;
                } else {
                    dimension = this.imageWidth;
                    // Both sides are cut by the same factor and truncated, so the aspect ratio
                    // holds to within rounding; 3000x2000 against 1077x1740 needs ten steps and
                    // ends at 1044x695.
                    this.imageWidth = (int) (dimension * 0.9d);
                    dimension = this.imageHeight;
                    this.imageHeight = (int) (dimension * 0.9d);
                    StringBuilder stringBuilder = new StringBuilder("mImageWidth");
                    stringBuilder.append(this.imageWidth);
                    stringBuilder.append("mImageHeight");
                    stringBuilder.append(this.imageHeight);
                    System.out.println(stringBuilder.toString());
                }
            }
        }

        // This has to run after the bitmap reaches its final size, because updateCropView sizes
        // the container from the bitmap.
        this.updateCropView();
    }

    /**
     * Sizes the container to the current bitmap and puts a fresh CropView on that bitmap in it;
     * onCreate, reset and rotate all call this after changing or keeping the bitmap.
     */
    public void updateCropView() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.cropContainer.getLayoutParams();
        params.height = this.bitmap.getHeight();
        params.width = this.bitmap.getWidth();
        this.cropContainer.setLayoutParams(params);

        this.cropView = new CropView(this, this.bitmap);
        // Clearing the container first ensures it holds only the new CropView and never stacks it
        // over an old one.
        this.cropContainer.removeAllViews();
        this.cropContainer.addView(this.cropView);
    }

    /**
     * Resets the icon and label colors of all three action buttons to white.
     */
    public final void tintButtons() {
        this.resetIcon.setColorFilter(getResources().getColor(R.color.white));
        this.resetText.setTextColor(getResources().getColor(R.color.white));
        this.rotateIcon.setColorFilter(getResources().getColor(R.color.white));
        this.rotateText.setTextColor(getResources().getColor(R.color.white));
        this.doneIcon.setColorFilter(getResources().getColor(R.color.white));
        this.doneText.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.closeView:
                this.closeView.setVisibility(View.GONE);
                break;

            case R.id.done:
                this.tintButtons();
                this.doneIcon.setColorFilter(getResources().getColor(R.color.white));
                this.doneText.setTextColor(getResources().getColor(R.color.white));
                this.rootLayout.setVisibility(View.VISIBLE);
                // With an empty point list there is no path to mask with, so the press only shows
                // the root layout and stops.
                if (CropView.points.size() == 0) {
                    return;
                }

                boolean firstTouch;
                // Called before saveCroppedImage, which reads CropView.points to build the mask
                // path.
                CropView.finishSelection();
                firstTouch = true;
                System.out.println("boolean_value" + firstTouch);
                // firstTouch is always true here, so the preview takes the SRC_IN branch and keeps
                // the inside of the outline.
                saveCroppedImage(firstTouch);
                progressDialog = ProgressDialog.show(HandCropActivity.this, "Please Wait", "Image is saving");
                Handler handler = new Handler();
                // The dialog is shown after the preview is set. A no-argument Handler posts to the
                // looper of the calling thread, which for a click is the main thread, so the
                // SaveRunnable runs there about 100 ms later.
                handler.postDelayed(new SaveRunnable(HandCropActivity.this), 100);
                break;

            case R.id.reset:
                this.tintButtons();
                this.resetIcon.setColorFilter(getResources().getColor(R.color.white));
                this.resetText.setTextColor(getResources().getColor(R.color.white));
                this.croppedImageView.setImageBitmap(null);
                this.updateCropView();
                break;

            case R.id.rotate:
                this.tintButtons();
                this.rotateIcon.setColorFilter(getResources().getColor(R.color.white));
                this.rotateText.setTextColor(getResources().getColor(R.color.white));
                this.rotation = 90;

                Matrix matrix = new Matrix();
                matrix.postRotate(this.rotation);
                // refit the turned picture into the area onCreate fitted it to
                float scale = getResources().getDisplayMetrics().density;
                // The scale checks the rotated size, with height and width swapped, against the
                // same area that onCreate used, and never enlarges. A 1500x1000 bitmap becomes
                // 1000x1500 on a 1077x1740 area: fit = min(1, 1077/1000, 1740/1500) = 1.0, so it
                // stays 1000x1500. A 1000x1500 bitmap becomes 1500x1000: fit = min(1, 1077/1500,
                // 1740/1000) = 0.718, so it comes out about 1077x718.
                float fit = Math.min(1.0f, Math.min((float) (this.screenWidth - (int) (1.0f * scale)) / this.bitmap.getHeight(),
                        (float) (this.screenHeight - (int) (60.0f * scale)) / this.bitmap.getWidth()));
                matrix.postScale(fit, fit);
                // Rotation and scaling happen in one filtered createBitmap call, and the result
                // replaces the working bitmap, so the following rotates build on it.
                this.bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(),
                        this.bitmap.getHeight(), matrix, true);

                // Any earlier cut-out preview is cleared, and a new crop view is built on the
                // rotated bitmap.
                this.croppedImageView.setImageBitmap(null);
                this.updateCropView();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void saveCroppedImage(boolean firstTouch) {
        System.out.println("ImageCrop=-=-=-=-=-");


        // The output is screen-sized, not image-sized, and uses the working bitmap's config; areas
        // outside the image and outside the mask stay transparent.
        Bitmap bitmap = Bitmap.createBitmap(this.screenWidth, this.screenHeight, this.bitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        // The 45px normal blur feathers the mask edge, so the cut-out fades out over its border
        // instead of ending in a hard line.
        paint.setMaskFilter(new BlurMaskFilter(45, BlurMaskFilter.Blur.NORMAL));
        paint.setAntiAlias(true);

        Path path = new Path();
        // The first point starts the contour, and each later point adds a straight segment; with a
        // single point the path has no area.
        for (int i = 0; i < CropView.points.size(); i++) {
            if (i == 0) {
                path.moveTo(CropView.points.get(i).x, CropView.points.get(i).y);
            } else {
                path.lineTo(CropView.points.get(i).x, CropView.points.get(i).y);
            }
        }
        System.out.println("points" + CropView.points.size());
        // A new Paint fills by default, and filling closes the contour implicitly, so the traced
        // outline becomes a solid, blurred region of alpha on the canvas.
        canvas.drawPath(path, paint);

        // SRC_IN keeps bitmap pixels only where the mask has alpha, scaled by that alpha; SRC_OUT
        // keeps only the pixels outside it.
        if (firstTouch) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        }


        // The bitmap is drawn at the canvas origin, the same origin the path points are plotted
        // from.
        canvas.drawBitmap(this.bitmap, 0, 0, paint);


        croppedImageView.setImageBitmap(bitmap);

    }

    //create mask image
    public Bitmap createMaskBitmap(View view) {
        // Does the same masking as saveCroppedImage, but the canvas takes the given view's size in
        // ARGB_8888, the blur is a softer 25, SRC_IN is always used, and the result is returned
        // instead of shown.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.NORMAL));
        paint.setAntiAlias(true);

        Path path = new Path();
        for (int i = 0; i < CropView.points.size(); i++) {
            if (i == 0) {
                path.moveTo(CropView.points.get(i).x, CropView.points.get(i).y);
            } else {
                path.lineTo(CropView.points.get(i).x, CropView.points.get(i).y);
            }
        }

        canvas.drawPath(path, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(this.bitmap, 0, 0, paint);
        return bitmap;
    }
}
