/*
 * Sets up the frames editor's photo screen. onCreate wires three menu buttons to
 * PhotoSelMenuClickListener by index, puts the first mask and the first shape frame in place and
 * hides the mask picker. It then loads a banner and opens the camera or gallery dialog at once.
 * The dialog's buttons go to PhotoSelDialogClickListener, and the picture comes back through
 * onActivityResult under request code 21 or 22. setBannerHeight and refreshLayoutParams let
 * outside listeners fit the square layout around the banner.
 */
package com.elrotor.sceneryphotoframes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.appsdata.AppConstant;
import app.appsdata.BannerAdListener;
import app.appsdata.ErrorReporter;
import app.appsdata.MaskAdapter;
import app.appsdata.MaskChangeListener;
import app.appsdata.ViewIds;

import com.elrotor.framedesign.MaskableFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.InputStream;
import java.util.HashMap;

import kotlin.jvm.internal.Ref;
import unnamed.PhotoSelDialogClickListener;
import unnamed.PhotoSelMenuClickListener;

// The photo of the frames editor: camera or gallery picture inside a mask under its shape frame.
public final class PhotoSelActivity extends AppCompatActivity {
    /**
     * onActivityResult compares against these two codes; the static getters expose them to other
     * classes.
     */
    public int cameraRequestCode = 21;
    public int galleryRequestCode = 22;
    /**
     * Stays 0 until setBannerHeight is called.
     */
    public int bannerHeight;
    public HashMap<Integer, View> viewCache;

    public static final int getCameraRequestCode(PhotoSelActivity activity) {
        return activity.cameraRequestCode;
    }

    public static final int getGalleryRequestCode(PhotoSelActivity activity) {
        return activity.galleryRequestCode;
    }

    // Stores the banner's height (BannerAdListener: the loaded banner's height, 0 when none).
    public static final void setBannerHeight(PhotoSelActivity activity, int bannerHeight) {
        activity.bannerHeight = bannerHeight;
    }

    // Sizes the square picture layout to the screen width, leaving room for the menu and the banner.
    public static final void refreshLayoutParams(PhotoSelActivity activity) {
        int screenWidth = AppConstant.appState.getScreenWidth();
        // The square is as wide as the screen unless the height left over after the banner and
        // half a width is smaller. Example: 1080 x 1920 with a 150 banner gives min(1080, 1230) =
        // 1080; 1080 x 1600 gives min(1080, 910) = 910.
        int size = Math.min(screenWidth, AppConstant.appState.getScreenHeight() - activity.bannerHeight - screenWidth / 2);
        FrameLayout layout = (FrameLayout) activity.findCachedViewById(ViewIds.layoutforsaving);
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.width = size;
        params.height = size;
        layout.setLayoutParams(params);
    }

    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null result is stored but still looked up again next time, because get returns null
        // for it.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Each call builds a new array; element 0 is the starting mask and MaskAdapter receives the
     * whole array.
     */
    public Integer[] getMaskIcons() {
        return new Integer[]{R.drawable.mask1, R.drawable.mask2, R.drawable.mask3};
    }

    /**
     * Element 0 is the starting frame shape set in onCreate.
     */
    public int[] getShapeIcons() {
        return new int[]{R.drawable.shape1, R.drawable.shape2, R.drawable.shape3};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_photo_sel);
            findCachedViewById(ViewIds.photobtn).setOnClickListener(new PhotoSelMenuClickListener(0, this));
            findCachedViewById(ViewIds.donebtn).setOnClickListener(new PhotoSelMenuClickListener(1, this));
            findCachedViewById(ViewIds.shapesbtn).setOnClickListener(new PhotoSelMenuClickListener(2, this));

            ((MaskableFrameLayout) findCachedViewById(ViewIds.masklayout)).setMask(getMaskIcons()[0]);
            findCachedViewById(ViewIds.frame).setBackgroundResource(getShapeIcons()[0]);

            // The app-state flag and the panel's visibility both start hidden, so they agree from
            // the start.
            AppConstant.appState.setMasksVisible(false);
            findCachedViewById(ViewIds.maskslayout).setVisibility(View.GONE);
            RecyclerView masks = (RecyclerView) findCachedViewById(ViewIds.masksRecyclerView);
            masks.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            masks.setAdapter(new MaskAdapter(this, getMaskIcons(), new MaskChangeListener(this)));

            ((AdView) findCachedViewById(ViewIds.adView)).setAdListener(new BannerAdListener(this));
            ((AdView) findCachedViewById(ViewIds.adView)).loadAd(new AdRequest.Builder().build());
            // The screen opens by asking for a photo; the photo view stays empty until a pick
            // returns.
            showPhotoSelectDialog();
        } catch (Exception e) {
            new ErrorReporter().execute("PhotoSelActivity - onCreate", e.getLocalizedMessage());
        }
    }

    public void showPhotoSelectDialog() {
        try {
            View dialogView = getLayoutInflater().inflate(R.layout.photodialoglayout, null);
            Ref.ObjectRef<AlertDialog> dialog = new Ref.ObjectRef<>();
            dialog.element = new AlertDialog.Builder(this).setView(dialogView).create();
            // Each icon is a quarter of the screen width, e.g. 270 px on a 1080 px wide screen.
            int size = AppConstant.appState.getScreenWidth() / 4;
            ImageView camera = dialogView.findViewById(ViewIds.camera);
            camera.getLayoutParams().width = size;
            camera.getLayoutParams().height = size;
            // Both listeners get the same dialog holder, with index 0 for camera and 1 for
            // gallery.
            camera.setOnClickListener(new PhotoSelDialogClickListener(0, this, dialog));
            ImageView gallery = dialogView.findViewById(ViewIds.gallery);
            gallery.getLayoutParams().width = size;
            gallery.getLayoutParams().height = size;
            gallery.setOnClickListener(new PhotoSelDialogClickListener(1, this, dialog));
            dialog.element.show();
        } catch (Exception e) {
            new ErrorReporter().execute("PhotoSelActivity - photo_select_dialog", e.getLocalizedMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            Bitmap bitmap = null;
            if (requestCode == cameraRequestCode) {
                // The camera picture is read from the path stored in prefs under tempfilepath; a
                // missing file decodes to null.
                bitmap = BitmapFactory.decodeFile(AppConstant.appState.getPrefs().getString("tempfilepath", ""));
            } else if (requestCode == galleryRequestCode) {
                // The gallery picture is streamed through the content resolver from the returned
                // Uri; a null intent throws into the catch.
                InputStream in = getContentResolver().openInputStream(data.getData());
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            }
            // Any other request code, or an undecodable picture, leaves the current photo as it
            // is.
            if (bitmap != null) {
                ((ImageView) findCachedViewById(ViewIds.photo)).setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            new ErrorReporter().execute("PhotoSelActivity - onActivityResult", e.getLocalizedMessage());
        }
    }

    public interface PhotoSelCallbacks {
    }
}
