/*
 * Hosts the photo-frame editor. It sizes a toolbar from the screen width, wires the buttons and
 * seek bars to listener classes, and at the end of onCreate opens the photo picker for a result.
 * Views are looked up through a map keyed by resource id that fills as views are requested. Shared
 * state such as the background, the picked photo bitmap, the overlay paths and the panel flags is
 * read from and written to AppConstant.appState. Picker results come back through
 * onActivityResult, which either shows the new photo and resets the seek bars and image matrix, or
 * reloads the background. Contrast, brightness and saturation are applied by redrawing bitmaps
 * through colour-matrix filters, and saveImage renders the framed layout to a JPEG before starting
 * the next screen.
 */
package com.elrotor.sceneryphotoframes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.appsdata.BackgroundAdapter;
import app.appsdata.ViewIds;
import app.appsdata.StringOrder;
import app.appsdata.EffectsOverlayImageCallback;
import app.appsdata.FilterAdjustListener;
import app.appsdata.OverlayAlphaListener2;
import app.appsdata.FilterSeekBarListener;
import app.appsdata.AppConstant;
import app.appsdata.DirectMatrixTouchListener;
import app.appsdata.ErrorReporter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import unnamed.SecondActivityClickListener;

public final class SecondActivity extends AppCompatActivity {

    /**
     * Created in onCreate and attached to the photo view; onActivityResult asks it for reset
     * matrices, so it must exist before a gallery result arrives, or the Kotlin check throws.
     */
    public DirectMatrixTouchListener touchListener;
    /**
     * Sent with the PhotoSelActivity launch at the end of onCreate and compared in
     * onActivityResult to recognise a picked photo.
     */
    public int galleryRequestCode = 10;
    /**
     * Compared in onActivityResult to trigger a background reload; other classes read it through
     * getBgRequestCode.
     */
    public int bgRequestCode = 14;
    /**
     * Handed to the BackgroundAdapter built in onCreate; its declared type is the empty interface
     * at the bottom of this class.
     */
    public final CallbackListener callbackListener = new EffectsOverlayImageCallback(this);

    /**
     * Raw map from boxed resource id to View, created on the first findCachedViewById call.
     */
    public HashMap viewCache;

    /**
     * Static accessors that take the activity as an argument, so other classes can read the
     * request codes, run the filter or reset the seek bars.
     */
    public static final int getBgRequestCode(SecondActivity activity) {
        return activity.bgRequestCode;
    }

    /**
     * Forwards unchanged to changeContrastBrightness, which holds the matrix maths.
     */
    public static final Bitmap applyContrastBrightness(SecondActivity activity, Bitmap bmp, float contrast, float brightness, float saturation) {
        return activity.changeContrastBrightness(bmp, contrast, brightness, saturation);
    }

    public static final int getGalleryRequestCode(SecondActivity activity) {
        return activity.galleryRequestCode;
    }

    public static final void resetSeekbars(SecondActivity activity) {
        activity.setDefaultSeekbarValues();
    }

    /**
     * Checks the cache first and calls findViewById only on a miss, storing what it gets. A null
     * result is stored too, but get then returns null again, so the next call repeats the lookup
     * and a view that appears later is still found.
     */
    public View findCachedViewById(int resId) {
        if (viewCache == null) {
            viewCache = new java.util.HashMap();
        }
        View viewFound = (View) viewCache.get(resId);
        if (viewFound == null) {
            viewFound = findViewById(resId);
            viewCache.put(resId, viewFound);
        }
        return viewFound;
    }

    /**
     * Restores the starting positions onCreate gives the filter bars: brightness 0 of 75, contrast
     * 50 of 100, saturation 35 of 100. SeekBar.setProgress notifies an attached listener when the
     * value changes, so once onCreate has wired the listeners this can run their handlers. A
     * missing view makes the Kotlin check throw; the error is reported and the later bars are left
     * as they were.
     */
    public final void setDefaultSeekbarValues() {
        try {
            SeekBar seekBar = (SeekBar) this.findCachedViewById(ViewIds.brightseekbar);
            Intrinsics.checkExpressionValueIsNotNull(seekBar, "brightseekbar");
            seekBar.setProgress(0);
            seekBar = (SeekBar) this.findCachedViewById(ViewIds.contrastseekbar);
            Intrinsics.checkExpressionValueIsNotNull(seekBar, "contrastseekbar");
            seekBar.setProgress(50);
            seekBar = (SeekBar) this.findCachedViewById(ViewIds.saturationseekbar);
            Intrinsics.checkExpressionValueIsNotNull(seekBar, "saturationseekbar");
            seekBar.setProgress(35);
        } catch (Exception e) {
            new ErrorReporter().execute(new String[]{"SecondActivity - setDefaultSeekbarValues", e.getLocalizedMessage()});
        }

    }

    // Scales each colour channel by the contrast, offsets it by the brightness, then applies the saturation
    public final Bitmap changeContrastBrightness(Bitmap bmp, float contrast, float brightness, float saturation) {
        try {
            // Each of the R, G and B rows multiplies its own channel by contrast and adds
            // brightness in 0–255 units, clamping the result, while alpha passes through. Example:
            // with contrast 1.5 and brightness 10, a red of 100 becomes 160 and a red of 200
            // becomes 310, clamped to 255. Contrast 1 with brightness 0 leaves colours unchanged.
            ColorMatrix cmContrast = new ColorMatrix( new float[] {contrast, 0f, 0f, 0f, brightness, 0f, contrast, 0f, 0f, brightness, 0f, 0f, contrast, 0f, brightness,  0f,  0f,  0f,  1f,  0f } );
            Canvas canvas;
            Paint paint;
            // A null input throws here and is reported; the fallback below then passes null on,
            // and adjustSaturation reports again and returns null.
            if (bmp == null) {
                Intrinsics.throwNpe();
            }
            // Draws into a new bitmap of the same size and config, so the input bitmap is not
            // modified.
            Bitmap bitmap_cpy = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
            canvas = new Canvas(bitmap_cpy);
            paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(cmContrast));
            canvas.drawBitmap(bmp, 0, 0, paint);
            // Saturation is a second pass over the contrast/brightness output, so the two filters
            // apply in that order.
            return adjustSaturation(bitmap_cpy, saturation);
        } catch (Exception e) {
            new ErrorReporter().execute(new String[]{"SecondActivity - changeBitmapContrastBrightness", e.getLocalizedMessage()});

        }
        // Reached only after a failure: saturation is applied to the original bitmap, so contrast
        // and brightness are skipped for this call.
        return adjustSaturation(bmp, saturation);
    }

    /**
     * Draws src through ColorMatrix.setSaturation into a new bitmap: 0 gives greyscale, 1 keeps
     * the colours and larger values strengthen them. Returns null, after reporting, when src is
     * null or the copy cannot be created.
     */
    public final Bitmap adjustSaturation(Bitmap src, float value) {
        Bitmap bitmap = null;
        try {
            if (src == null) {
                Intrinsics.throwNpe();
            }
            bitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());
            Canvas myCanvas = new Canvas(bitmap);
            Paint paint = new Paint();
            android.graphics.ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(value);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            paint.setColorFilter(filter);
            myCanvas.drawBitmap(src, 0f, 0f, paint);
        }catch(Exception e){
            new ErrorReporter().execute(new String[]{"SecondActivity - adjustSatur", e.getLocalizedMessage()});
        }

        return bitmap;
    }
// Lists the .webp overlay files kept in the "o" folder of the cache directory, sorted
    public final ArrayList<String> getOverlaysFromStorage() {
        ArrayList<String> fileUrlList = new ArrayList();

        try {

            File droidRoot = this.getCacheDir();
            Intrinsics.checkExpressionValueIsNotNull(droidRoot, "cacheDir");
            // Only files directly inside this folder are listed; contents of subfolders are not
            // searched.
            String overlayPath = droidRoot.getAbsolutePath() + "/o";
            File droidRootOverlays = new File(overlayPath);
            if (droidRootOverlays.exists()) {
                File[] files = droidRootOverlays.listFiles();
                // listFiles returns null on an I/O error or when the path is not a directory; that
                // case and an empty folder both yield an empty list.
                if (files != null) {
                    if (files.length != 0) {
                        int i = 0;
                        int count = files.length;

                        while (true) {
                            if (i >= count) {
                                break;
                            }

                            File file = files[i];
                            Intrinsics.checkExpressionValueIsNotNull(file, "ff");
                            String absolutePath = file.getAbsolutePath();
                            Intrinsics.checkExpressionValueIsNotNull(absolutePath, "ff.absolutePath");
                            // The suffix test is case-sensitive, so a name ending in ".WEBP" is
                            // skipped.
                            if (absolutePath.endsWith(".webp")) {
                                fileUrlList.add(file.getAbsolutePath());
                            }

                            ++i;
                        }
                    }
                }
            } else {
                // When the folder does not exist yet it is created, and the returned list stays
                // empty.
                droidRootOverlays.mkdirs();
            }

            // The order comes from the StringOrder comparator; onCreate stores the result in app
            // state.
            Collections.sort(fileUrlList, StringOrder.INSTANCE);
        } catch (Exception e) {
            // If an exception occurs before the sort, the entries collected so far are returned
            // unsorted.
            new ErrorReporter().execute(new String[]{"SecondActivity-getOvrlaysFromStorage", e.getLocalizedMessage()});
        }

        return fileUrlList;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // All setup after super.onCreate sits in one try, so a failure at any step skips every
        // later step, including the ad load and the picker launch, and is only reported.
        try {

            setContentView(R.layout.activity_second);

            ImageView bgframe = (ImageView) this.findCachedViewById(ViewIds.bgframe);
            Intrinsics.checkExpressionValueIsNotNull(bgframe, "bgframe");
            // The background comes from the path kept in app state; onActivityResult repeats this
            // after a background pick.
            bgframe.setBackground(new BitmapDrawable(this.getResources(), AppConstant.appState.getBgPath()));
            this.touchListener = new DirectMatrixTouchListener(this);
            ImageView photo = (ImageView) this.findCachedViewById(ViewIds.photo);
            DirectMatrixTouchListener touchListener = this.touchListener;
            if (touchListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("touch");
            }

            photo.setOnTouchListener(touchListener);

            // Resets the shared flags for this screen and keeps them in step with the views: ad
            // not loaded, overlay panel hidden, autoplay off, brightness panel hidden.
            AppConstant.appState.setAdLoaded(false);
            LinearLayout overlayLayout = (LinearLayout) this.findCachedViewById(ViewIds.overlayLayout);
            Intrinsics.checkExpressionValueIsNotNull(overlayLayout, "overlayLayout");
            overlayLayout.setVisibility(View.GONE);
            AppConstant.appState.setOverlayVisible(false);
            AppConstant.appState.setAutoPlay(false);
            LinearLayout brightLayout = (LinearLayout) this.findCachedViewById(ViewIds.brightLayout);
            Intrinsics.checkExpressionValueIsNotNull(brightLayout, "brightLayout");
            brightLayout.setVisibility(View.GONE);
            AppConstant.appState.setBrightnessShown(false);
            LinearLayout buttonsLayout = (LinearLayout) this.findCachedViewById(ViewIds.buttonslayout);
            Intrinsics.checkExpressionValueIsNotNull(buttonsLayout, "buttonslayout");
            ViewGroup.LayoutParams layoutParams = buttonsLayout.getLayoutParams();
            // On a 1080-pixel-wide screen the toolbar is 216 px tall and each square button is
            // 1080 / 10.0 = 108 px, the double being truncated by the int cast.
            layoutParams.height = AppConstant.appState.getScreenWidth() / 5;
            double buttonSize = AppConstant.appState.getScreenWidth() / 10.0D;
            ImageView imageView = (ImageView) this.findCachedViewById(ViewIds.donebtn);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "donebtn");
            imageView.getLayoutParams().width = (int) buttonSize;

            imageView = (ImageView) this.findCachedViewById(ViewIds.donebtn);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "donebtn");
            imageView.getLayoutParams().height = (int) buttonSize;
            imageView = (ImageView) this.findCachedViewById(ViewIds.bgbtn);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "bgbtn");
            imageView.getLayoutParams().width = (int) buttonSize;
            imageView = (ImageView) this.findCachedViewById(ViewIds.bgbtn);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "bgbtn");
            imageView.getLayoutParams().height = (int) buttonSize;
            imageView = (ImageView) this.findCachedViewById(ViewIds.overlaybtn);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "overlaybtn");
            imageView.getLayoutParams().width = (int) buttonSize;
            imageView = (ImageView) this.findCachedViewById(ViewIds.overlaybtn);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "overlaybtn");
            imageView.getLayoutParams().height = (int) buttonSize;
            imageView = (ImageView) this.findCachedViewById(ViewIds.photobtn);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "photobtn");
            imageView.getLayoutParams().width = (int) buttonSize;
            imageView = (ImageView) this.findCachedViewById(ViewIds.photobtn);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "photobtn");
            imageView.getLayoutParams().height = (int) buttonSize;
            imageView = (ImageView) this.findCachedViewById(ViewIds.brightbtn);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "brightbtn");
            imageView.getLayoutParams().width = (int) buttonSize;
            imageView = (ImageView) this.findCachedViewById(ViewIds.brightbtn);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "brightbtn");
            imageView.getLayoutParams().height = (int) buttonSize;
            imageView = (ImageView) this.findCachedViewById(ViewIds.defaultvalues);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "defaultvalues");
            layoutParams = imageView.getLayoutParams();
            // Same 1080 px example: the reset button becomes 337.5 → 337 px wide and 84.375 → 84
            // px tall. The close button uses integer division, 1080 / 10 = 108 px per side.
            buttonSize = AppConstant.appState.getScreenWidth() / 3.2D;
            layoutParams.width = (int) buttonSize;
            imageView = (ImageView) this.findCachedViewById(ViewIds.defaultvalues);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "defaultvalues");
            layoutParams = imageView.getLayoutParams();
            buttonSize = AppConstant.appState.getScreenWidth() / 12.8D;
            layoutParams.height = (int) buttonSize;
            imageView = (ImageView) this.findCachedViewById(ViewIds.close);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "close");
            imageView.getLayoutParams().width = AppConstant.appState.getScreenWidth() / 10;
            imageView = (ImageView) this.findCachedViewById(ViewIds.close);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "close");
            imageView.getLayoutParams().height = AppConstant.appState.getScreenWidth() / 10;

            imageView = (ImageView) this.findCachedViewById(ViewIds.photobtn);
            // The seven buttons get separate SecondActivityClickListener instances that differ
            // only in the index, 0 to 6, passed along with this activity.
            OnClickListener photoListener = new SecondActivityClickListener(0, this);
            imageView.setOnClickListener(photoListener);
            imageView = (ImageView) this.findCachedViewById(ViewIds.bgbtn);
            OnClickListener backgroundListener = new SecondActivityClickListener(1, this);
            imageView.setOnClickListener(backgroundListener);
            imageView = (ImageView) this.findCachedViewById(ViewIds.overlaybtn);
            OnClickListener overlaysListener = new SecondActivityClickListener(2, this);
            imageView.setOnClickListener(overlaysListener);
            imageView = (ImageView) this.findCachedViewById(ViewIds.donebtn);
            OnClickListener saveListener = new SecondActivityClickListener(3, this);
            imageView.setOnClickListener(saveListener);
            imageView = (ImageView) this.findCachedViewById(ViewIds.brightbtn);
            OnClickListener brightnessAdjustListener = new SecondActivityClickListener(4, this);
            imageView.setOnClickListener(brightnessAdjustListener);
            imageView = (ImageView) this.findCachedViewById(ViewIds.close);
            OnClickListener closeButtonListener = new SecondActivityClickListener(5, this);
            imageView.setOnClickListener(closeButtonListener);
            imageView = (ImageView) this.findCachedViewById(ViewIds.defaultvalues);
            OnClickListener defaultValuesListener = new SecondActivityClickListener(6, this);
            imageView.setOnClickListener(defaultValuesListener);
            // Overlay paths are scanned from the cache folder and stored in shared state before
            // the horizontal list and its adapter are set up; the adapter receives
            // callbackListener.
            AppConstant.appState.setOverlayPaths(this.getOverlaysFromStorage());
            RecyclerView overlayRecyclerView = (RecyclerView) this.findCachedViewById(ViewIds.overlayRecyclerview);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            overlayRecyclerView.setLayoutManager(linearLayoutManager);
            overlayRecyclerView = (RecyclerView) this.findCachedViewById(ViewIds.overlayRecyclerview);
            BackgroundAdapter backgroundAdapter = new BackgroundAdapter(this, this.callbackListener);
            overlayRecyclerView.setAdapter(backgroundAdapter);
            SeekBar opacityseekbar = (SeekBar) this.findCachedViewById(ViewIds.opacityseekbar);
            Intrinsics.checkExpressionValueIsNotNull(opacityseekbar, "opacityseekbar");
            // The opacity bar runs 0–75 and starts at 35. The overlay alpha is set to 0.35
            // directly because its listener is attached only afterwards and so is not called for
            // this initial progress.
            opacityseekbar.setMax(75);
            opacityseekbar = (SeekBar) this.findCachedViewById(ViewIds.opacityseekbar);
            Intrinsics.checkExpressionValueIsNotNull(opacityseekbar, "opacityseekbar");
            opacityseekbar.setProgress(35);
            ImageView overlay = (ImageView) this.findCachedViewById(ViewIds.overlay);
            Intrinsics.checkExpressionValueIsNotNull(overlay, "overlay");
            overlay.setAlpha(0.35F);

            OverlayAlphaListener2 alphaChangeListener = new OverlayAlphaListener2(this);
            opacityseekbar = (SeekBar) this.findCachedViewById(ViewIds.opacityseekbar);
            opacityseekbar.setOnSeekBarChangeListener(alphaChangeListener);

            SeekBar brightseekbar = (SeekBar) this.findCachedViewById(ViewIds.brightseekbar);
            Intrinsics.checkExpressionValueIsNotNull(brightseekbar, "brightseekbar");
            // Brightness runs 0–75 from 0, contrast 0–100 from 50 and saturation 0–100 from 35,
            // the same values setDefaultSeekbarValues restores. Each progress is set before its
            // listener is attached, so no filter runs during setup.
            brightseekbar.setMax(75);

            brightseekbar = (SeekBar) this.findCachedViewById(ViewIds.brightseekbar);
            Intrinsics.checkExpressionValueIsNotNull(brightseekbar, "brightseekbar");
            brightseekbar.setProgress(0);
            brightseekbar = (SeekBar) this.findCachedViewById(ViewIds.brightseekbar);
            FilterSeekBarListener brightnessChangeListener = new FilterSeekBarListener(this);
            brightseekbar.setOnSeekBarChangeListener(brightnessChangeListener);
            SeekBar contrastseekbar = (SeekBar) this.findCachedViewById(ViewIds.contrastseekbar);
            Intrinsics.checkExpressionValueIsNotNull(contrastseekbar, "contrastseekbar");
            contrastseekbar.setMax(100);
            contrastseekbar = (SeekBar) this.findCachedViewById(ViewIds.contrastseekbar);
            Intrinsics.checkExpressionValueIsNotNull(contrastseekbar, "contrastseekbar");
            contrastseekbar.setProgress(50);
            contrastseekbar = (SeekBar) this.findCachedViewById(ViewIds.contrastseekbar);
            // Contrast and saturation each get their own FilterAdjustListener instance, while
            // brightness uses a FilterSeekBarListener.
            FilterAdjustListener contrastChangeListener = new FilterAdjustListener(this);
            contrastseekbar.setOnSeekBarChangeListener(contrastChangeListener);
            SeekBar saturationseekbar = (SeekBar) this.findCachedViewById(ViewIds.saturationseekbar);
            Intrinsics.checkExpressionValueIsNotNull(saturationseekbar, "saturationseekbar");
            saturationseekbar.setMax(100);
            saturationseekbar = (SeekBar) this.findCachedViewById(ViewIds.saturationseekbar);
            Intrinsics.checkExpressionValueIsNotNull(saturationseekbar, "saturationseekbar");
            saturationseekbar.setProgress(35);
            saturationseekbar = (SeekBar) this.findCachedViewById(ViewIds.saturationseekbar);
            FilterAdjustListener saturationChangeListener = new FilterAdjustListener(this);
            saturationseekbar.setOnSeekBarChangeListener(saturationChangeListener);
            ((AdView) this.findCachedViewById(ViewIds.adView)).loadAd(new AdRequest.Builder().build());

            // The picker opens right away with request code 10; its result is handled in
            // onActivityResult.
            Intent photoSelActivity = new Intent(this, PhotoSelActivity.class);
            this.startActivityForResult(photoSelActivity, this.galleryRequestCode);
        } catch (Exception e) {
            new ErrorReporter().execute(new String[]{"SecondActivity - onCreate", e.getLocalizedMessage()});
        }

    }

    /**
     * Draws the layoutforsaving frame and everything inside it into an ARGB_8888 bitmap of the
     * frame's current size, writes it as a JPEG at quality 75 and then starts ThirdActivity. If
     * the frame has not been laid out its width or height is 0, createBitmap throws, and the error
     * is reported without ThirdActivity being started.
     */
    public final void saveImage() {
        try {
            FrameLayout layoutForSaving = (FrameLayout) this.findCachedViewById(ViewIds.layoutforsaving);
            int width = layoutForSaving.getWidth();
            layoutForSaving = (FrameLayout) this.findCachedViewById(ViewIds.layoutforsaving);
            Bitmap bitmap = Bitmap.createBitmap(width, layoutForSaving.getHeight(), Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            layoutForSaving = (FrameLayout) this.findCachedViewById(ViewIds.layoutforsaving);
            layoutForSaving.draw(canvas);
            File cacheDir = this.getCacheDir();
            Intrinsics.checkExpressionValueIsNotNull(cacheDir, "cacheDir");
            String path = cacheDir.getAbsolutePath() + "temp.jpg";
            File file = new File(path);
            // try-with-resources closes the stream even when compress or flush throws; JPEG has no
            // alpha channel, so the alpha of the rendered bitmap is dropped.
            try (OutputStream fOut = new FileOutputStream(file)) {
                bitmap.compress(CompressFormat.JPEG, 75, fOut);
                fOut.flush();
            }
            // Reached only after the file has been written and closed.
            Intent thirdActivity = new Intent(this, ThirdActivity.class);
            this.startActivity(thirdActivity);
        } catch (Exception e) {
            new ErrorReporter().execute(new String[]{"SecondActivity - save", e.getLocalizedMessage()});
        }

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);



        // Only RESULT_OK results are handled; a cancelled picker keeps the current photo and
        // background, and unknown request codes do nothing.
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == this.galleryRequestCode) {
                    try {
                        // The seek bars are reset before the new photo is shown, and the matrix
                        // from resetMatrices then replaces the photo's current image matrix.
                        this.setDefaultSeekbarValues();
                        ImageView photo = (ImageView) this.findCachedViewById(ViewIds.photo);
                        // The picked bitmap is read from shared app state, not from the result
                        // Intent.
                        photo.setImageBitmap(AppConstant.appState.getPhotoBitmap());
                        photo = (ImageView) this.findCachedViewById(ViewIds.photo);
                        Intrinsics.checkExpressionValueIsNotNull(photo, "photo");
                        DirectMatrixTouchListener touchListener = this.touchListener;
                        if (touchListener == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("touch");
                        }

                        photo.setImageMatrix(touchListener.resetMatrices());
                    } catch (Exception e) {
                        Log.e("rk", e.getMessage());
                        new ErrorReporter().execute(new String[]{"SecondActivity - onactivityresult-gallery", e.getLocalizedMessage()});
                    }

                } else {
                    if (requestCode == this.bgRequestCode) {
                        try {
                            ImageView bgframe = (ImageView) this.findCachedViewById(ViewIds.bgframe);
                            Intrinsics.checkExpressionValueIsNotNull(bgframe, "bgframe");
                            bgframe.setBackground(new BitmapDrawable(this.getResources(), AppConstant.appState.getBgPath()));
                        } catch (Exception e) {
                            new ErrorReporter().execute(new String[]{"SecondActivity-onactivityresut-REQUEST_CODE_MORE_BGIMAGE", e.getLocalizedMessage()});
                        }

                    }
                }
            }
            catch(Exception e){
                new ErrorReporter().execute(new String[]{"SecondActivity - onActivityResult", e.getLocalizedMessage()});
            }
        }

    }

    @Override
    public void onPause() {
        // The banner is paused here and resumed in onResume, following the activity lifecycle.
        super.onPause();
        ((AdView) this.findCachedViewById(ViewIds.adView)).pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            ((AdView) this.findCachedViewById(ViewIds.adView)).resume();
        } catch (Exception e) {
            new ErrorReporter().execute(new String[]{"SecondActivity - onResume", e.getLocalizedMessage()});
        }
    }

    /**
     * Empty interface, used only as the declared type of callbackListener.
     */
    public interface CallbackListener  {
    }
}
