package com.elrotor.sceneryphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.appsdata.AppConstant;
import app.appsdata.ViewIds;

import com.elrotor.cropimage.CropAreaView;
import com.elrotor.cropimage.CropImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

// The crop path: menu, crop, background, photo, crop, hand cut, editor.
@RunWith(RobolectricTestRunner.class)
public class CropTest {

    @Test
    public void galleryPickRunsThroughCropAndHandCutIntoPhoto1() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(Duration.ofMillis(4600));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        main.findViewById(ViewIds.croplayout).performClick();
        BgsActivity bgs = Robolectric.buildActivity(BgsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle(Duration.ZERO);
        ((RecyclerView) bgs.findViewById(ViewIds.bgsRecyclerView)).getChildAt(0).performClick();
        Second2Activity second2 = Robolectric.buildActivity(Second2Activity.class, shadowOf(bgs).getNextStartedActivity()).setup().get();
        idle(Duration.ZERO);

        ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
        Intent pick = shadowOf(second2).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = write(solid(200, 150, Color.RED), new File(second2.getCacheDir(), "picked.png"));
        shadowOf(second2).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent cropIntent = shadowOf(second2).getNextStartedActivityForResult().intent;
        assertEquals(AppConstant.appState.getPrefs().getString("tempfilepath", ""), cropIntent.getStringExtra("image-path"));
        CropImage crop = Robolectric.buildActivity(CropImage.class, cropIntent).setup().get();
        crop.findViewById(ViewIds.save).performClick();
        shadowOf(second2).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        Intent handIntent = shadowOf(second2).getNextStartedActivityForResult().intent;
        HandCropActivity hand = Robolectric.buildActivity(HandCropActivity.class, handIntent).setup().get();
        // the 160x120 crop is shown grown to 309x231; the cut-out is the bounds of the path
        draw(hand.cropView, 0, 0, 300, 0, 0, 230);
        hand.findViewById(R.id.done).performClick();
        idle(Duration.ofMillis(100));
        shadowOf(second2).receiveResult(handIntent, shadowOf(hand).getResultCode(), shadowOf(hand).getResultIntent());

        Bitmap shown = ((BitmapDrawable) ((ImageView) second2.findViewById(ViewIds.photo1)).getDrawable()).getBitmap();
        assertSame(AppConstant.appState.getPhotoBitmap(), shown);
        assertEquals(301, shown.getWidth());
        assertEquals(231, shown.getHeight());
        int inside = shown.getPixel(70, 70);
        assertTrue(Integer.toHexString(inside), Color.alpha(inside) > 240 && Color.red(inside) > 240 && Color.green(inside) < 20);
        assertEquals(0, Color.alpha(shown.getPixel(290, 220)));
    }

    @Test
    public void cropWritesTheRectangleTheFingerMovesAndResizes() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // red where x >= 100 and y >= 15, green elsewhere
        Bitmap picture = solid(200, 100, Color.GREEN);
        for (int x = 100; x < 200; x++) {
            for (int y = 15; y < 100; y++) {
                picture.setPixel(x, y, Color.RED);
            }
        }
        File file = write(picture, new File(splash.getCacheDir(), "crop.png"));
        Intent intent = new Intent(splash, CropImage.class).putExtra("image-path", file.getAbsolutePath())
                .putExtra("scale", true).putExtra("aspectX", 0).putExtra("aspectY", 0);
        CropImage crop = Robolectric.buildActivity(CropImage.class, intent).setup().get();
        idle(Duration.ZERO);

        // the rectangle starts on the middle 80%: (20,10)-(180,90); move it by (10,5), then its left edge to x 100
        CropAreaView area = crop.cropArea;
        float scale = Math.min(area.getWidth() / 200f, area.getHeight() / 100f);
        float left = (area.getWidth() - 200 * scale) / 2;
        float top = (area.getHeight() - 100 * scale) / 2;
        float[][] drags = {{100, 50, 110, 55}, {30, 50, 100, 50}};
        for (float[] d : drags) {
            area.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, left + d[0] * scale, top + d[1] * scale));
            area.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, left + d[2] * scale, top + d[3] * scale));
            area.dispatchTouchEvent(event(MotionEvent.ACTION_UP, left + d[2] * scale, top + d[3] * scale));
        }
        crop.findViewById(ViewIds.save).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertEquals(file.getAbsolutePath(), shadowOf(crop).getResultIntent().getStringExtra("image-path"));
        Bitmap cropped = BitmapFactory.decodeFile(file.getAbsolutePath());
        assertEquals(90, cropped.getWidth());
        assertEquals(80, cropped.getHeight());
        for (int[] p : new int[][]{{0, 0}, {89, 0}, {0, 79}, {89, 79}}) {
            int c = cropped.getPixel(p[0], p[1]);
            assertTrue(Integer.toHexString(c), Color.red(c) > 200 && Color.green(c) < 60);
        }
    }

    @Test
    public void handCutKeepsTheInsideOfThePathAndClearsTheOutside() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Bitmap picture = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 400; y++) {
                picture.setPixel(x, y, Color.rgb(x * 255 / 300, y * 255 / 400, 128));
            }
        }
        AppConstant.appState.setPhotoBitmap(picture);
        HandCropActivity hand = Robolectric.buildActivity(HandCropActivity.class).setup().get();

        // done with no path does nothing
        hand.findViewById(R.id.done).performClick();
        assertNull(hand.progressDialog);
        assertFalse(hand.isFinishing());

        draw(hand.cropView, 0, 0, 299, 0, 0, 399);
        hand.findViewById(R.id.done).performClick();
        idle(Duration.ofMillis(100));

        assertEquals(Activity.RESULT_OK, shadowOf(hand).getResultCode());
        assertTrue(hand.isFinishing());
        assertFalse(hand.progressDialog.isShowing());
        Bitmap cut = AppConstant.appState.getPhotoBitmap();
        assertEquals(300, cut.getWidth());
        assertEquals(400, cut.getHeight());
        assertEquals(hand.bitmap.getPixel(100, 100), cut.getPixel(100, 100));
        assertEquals(0, Color.alpha(cut.getPixel(250, 300)));
        int edge = Color.alpha(cut.getPixel(150, 200));
        assertTrue("edge alpha " + edge, edge > 40 && edge < 215);
    }

    @Test
    public void rotateRefitsThePictureAndResetKeepsOneCropView() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppConstant.appState.setPhotoBitmap(solid(300, 400, Color.RED));
        HandCropActivity hand = Robolectric.buildActivity(HandCropActivity.class).setup().get();

        hand.findViewById(R.id.rotate).performClick();
        assertTrue(hand.bitmap.getWidth() + " wide", hand.bitmap.getWidth() <= hand.screenWidth);
        assertEquals(4 / 3f, hand.bitmap.getWidth() / (float) hand.bitmap.getHeight(), 0.02f);
        hand.findViewById(R.id.reset).performClick();
        assertEquals(1, hand.cropContainer.getChildCount());
        assertSame(hand.cropView, hand.cropContainer.getChildAt(0));
    }

    @Test
    public void doneWritesThePictureAndStartsThirdActivity() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppConstant.appState.setBgPath(write(solid(100, 100, Color.BLUE), new File(splash.getCacheDir(), "bg.png")).getAbsolutePath());
        Second2Activity second2 = Robolectric.buildActivity(Second2Activity.class).setup().get();
        ShadowDialog.getLatestDialog().dismiss();
        AppConstant.appState.setPhotoBitmap(solid(60, 60, Color.RED));
        second2.onActivityResult(second2.getHandCropRequestCode(), Activity.RESULT_OK, null);
        idle(Duration.ZERO);

        second2.findViewById(ViewIds.donebtn).performClick();

        Intent next = shadowOf(second2).getNextStartedActivity();
        assertEquals(ThirdActivity.class.getName(), next.getComponent().getClassName());
        View layout = second2.findViewById(ViewIds.layoutforsaving);
        Bitmap saved = BitmapFactory.decodeFile(second2.getCacheDir().getAbsolutePath() + "temp.jpg");
        assertEquals(layout.getWidth(), saved.getWidth());
        assertEquals(layout.getHeight(), saved.getHeight());
        int photo = saved.getPixel(30, 30);
        int background = saved.getPixel(200, 200);
        assertTrue(Integer.toHexString(photo), Color.red(photo) > 180 && Color.blue(photo) < 80);
        assertTrue(Integer.toHexString(background), Color.blue(background) > 220 && Color.red(background) < 30);
    }

    private static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static File write(Bitmap bitmap, File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static MotionEvent event(int action, float x, float y) {
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    // The finger goes down on the first point, through the others and up.
    private static void draw(View view, int... xy) {
        for (int i = 0; i < xy.length; i += 2) {
            view.dispatchTouchEvent(event(i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]));
        }
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]));
    }
}
