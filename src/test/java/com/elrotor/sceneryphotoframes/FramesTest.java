/*
 * Drives the frames flow through Robolectric, from the splash and main menu through the background
 * picker into SecondActivity, or into Second2Activity in the crop mode, and PhotoSelActivity. Each
 * screen is built from the intent the previous one started. The screens share state through
 * AppConstant.appState: the background type, the background path and the photo bitmap. The tests
 * also set and read that state directly to stand in for a screen they skip. Work posted to the
 * paused main looper runs only when idle() drains it, so clicks that post their effects are
 * followed by idle() before any assertion.
 */
package com.elrotor.sceneryphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import app.appsdata.AppConstant;
import app.appsdata.BackgroundType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

// The frames path: background picker, photo in a mask, frame editor.
@RunWith(RobolectricTestRunner.class)
public class FramesTest {

    /**
     * Runs every task queued on the paused main looper, so effects that a click posts rather than
     * performs inline have happened before the caller asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops the activity's most recently started intent, checks that it targets the expected class,
     * and builds that class from the same intent so its extras carry over. If nothing was started,
     * next is null and the test fails at getComponent.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static void clickItem(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
        // position must be a row the list has already bound.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    // From the app's start: the main menu's button opens the background picker in its mode.
    private static BgsActivity picker(int menuButton) {
        // The splash is set up first so that the app-wide state it prepares exists before the menu
        // runs.
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(menuButton).performClick();
        return follow(main, BgsActivity.class);
    }

    private static SecondActivity frames() {
        // The frame button puts the picker in BGFirst mode, as the first test checks.
        BgsActivity bgs = picker(R.id.framelayout);
        // Position 0 opens without the rewarded video, unlike the locked fifth item.
        clickItem(bgs, R.id.bgsRecyclerView, 0);
        return follow(bgs, SecondActivity.class);
    }

    // The editor with the photo PhotoSelActivity hands back.
    private static SecondActivity editor(Bitmap photo) {
        SecondActivity editor = frames();
        // SecondActivity asks for a photo as soon as it starts. The test takes that request
        // without running PhotoSelActivity. It stores the photo in appState as that screen would,
        // then answers RESULT_OK with no data. The photo must be stored before receiveResult,
        // because the editor shows it on the result.
        Intent photoSel = shadowOf(editor).getNextStartedActivity();
        AppConstant.appState.setPhotoBitmap(photo);
        shadowOf(editor).receiveResult(photoSel, Activity.RESULT_OK, null);
        idle();
        return editor;
    }

    private static Bitmap solid(int color) {
        // Every pixel is the one colour, and ARGB_8888 keeps exact channel values, so pixel reads
        // can be compared exactly.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void openBackgroundGoesOnToTheEditorOfTheMode() {
        BgsActivity bgs = picker(R.id.framelayout);
        assertEquals(BackgroundType.BGFirst, AppConstant.appState.getBackgroundType());
        clickItem(bgs, R.id.bgsRecyclerView, 1);
        // Position 1 maps to the file b2.webp under the cache's b folder: the stored name is the
        // position plus one.
        assertEquals(new File(bgs.getCacheDir(), "b/b2.webp").getAbsolutePath(), AppConstant.appState.getBgPath());
        // In frames mode the picker finishes itself once it has started the editor.
        assertTrue(bgs.isFinishing());
        follow(bgs, SecondActivity.class);

        bgs = picker(R.id.croplayout);
        clickItem(bgs, R.id.bgsRecyclerView, 0);
        // The crop button's mode sends the same choice to Second2Activity instead.
        assertEquals(Second2Activity.class.getName(), shadowOf(bgs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lockedBackgroundAsksForTheVideoAndTheRewardOpensIt() {
        BgsActivity bgs = picker(R.id.framelayout);
        RecyclerView grid = bgs.findViewById(R.id.bgsRecyclerView);
        // Position 4 is the fifth background, which is locked and shows the video badge until it
        // is earned.
        View bg5 = grid.findViewHolderForAdapterPosition(4).itemView;
        assertEquals(View.VISIBLE, bg5.findViewById(R.id.videoad).getVisibility());
        bg5.performClick();
        // The loading dialog shows at once on the click, before any looper work runs.
        assertTrue(bgs.loadingDialog.isShowing());
        idle(); // the stand-in's video fails to load
        // A failed load leaves the picker open, shows a toast and closes the dialog.
        assertFalse(bgs.isFinishing());
        assertEquals(" Video loading failed. Please on WiFi or Mobile data and Try again.", ShadowToast.getTextOfLatestToast());
        assertFalse(bgs.loadingDialog.isShowing());

        // Calling the reward callback directly stands for a watched video. It stores the flag
        // "bg5" in prefs, hides the badge and lets the next click go through.
        bgs.onRewardedVideoCompleted();
        idle();
        assertTrue(AppConstant.appState.getPrefs().getBoolean("bg5", false));
        // The holder is looked up again rather than reusing bg5, because the list may rebind that
        // row after the unlock.
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.videoad).getVisibility());
        clickItem(bgs, R.id.bgsRecyclerView, 4);
        follow(bgs, SecondActivity.class);
    }

    @Test
    public void galleryPictureBecomesTheMaskedPhoto() throws Exception {
        // frames() leaves PhotoSelActivity's start intent queued, and follow builds that screen
        // from it.
        PhotoSelActivity photoSel = follow(frames(), PhotoSelActivity.class);
        // A red PNG in the cache dir is what the gallery pick hands back, as a file Uri.
        File png = new File(photoSel.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            solid(Color.RED).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // PhotoSelActivity shows a source dialog on start; its gallery button closes the dialog
        // and starts an ACTION_PICK intent.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.gallery).performClick();
        assertFalse(dialog.isShowing());
        Intent pick = shadowOf(photoSel).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(photoSel).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Idle so that the picked picture is decoded and shown before the mask is chosen.
        idle();

        photoSel.findViewById(R.id.shapesbtn).performClick();
        idle();
        clickItem(photoSel, R.id.masksRecyclerView, 1); // the oval
        assertEquals(View.GONE, photoSel.findViewById(R.id.maskslayout).getVisibility());
        // Done returns RESULT_OK, finishes, and leaves the masked bitmap in appState.
        photoSel.findViewById(R.id.donebtn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(photoSel).getResultCode());
        assertTrue(photoSel.isFinishing());
        Bitmap masked = AppConstant.appState.getPhotoBitmap();
        View layout = photoSel.findViewById(R.id.layoutforsaving);
        // sized through the banner's failed load (no banner height): the square the screen leaves
        int width = AppConstant.appState.getScreenWidth();
        // Example: for a 320 wide, 470 high screen, the side is min(320, 470 - 160) = 310.
        assertEquals(Math.min(width, AppConstant.appState.getScreenHeight() - width / 2), layout.getWidth());
        assertEquals(layout.getWidth(), masked.getWidth());
        // The centre keeps the photo's red, while pixel (2, 2) lies outside the oval and is fully
        // transparent.
        assertEquals(Color.RED, masked.getPixel(masked.getWidth() / 2, masked.getHeight() / 2));
        assertEquals(0, Color.alpha(masked.getPixel(2, 2)));
    }

    @Test
    public void barsRecolourThePhotoAsTheColourMatrixSaysAndResetRestoresIt() {
        // Traced with the bars below: contrast 75 / 50 = 1.5 gives 150, 90, 30, and brightness 30
        // then gives 180, 120, 60.
        Bitmap photo = solid(Color.rgb(100, 60, 20));
        SecondActivity editor = editor(photo);
        // The brightness button opens the panel holding all three bars.
        editor.findViewById(R.id.brightbtn).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.brightLayout).getVisibility());
        ImageView shown = editor.findViewById(R.id.photo);
        ((SeekBar) editor.findViewById(R.id.brightseekbar)).setProgress(30);
        ((SeekBar) editor.findViewById(R.id.contrastseekbar)).setProgress(75);
        // each channel times the contrast (75 / 50) plus the brightness (30); saturation 35 / 35 keeps it
        assertEquals(Color.rgb(180, 120, 60), ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(5, 5));
        ((SeekBar) editor.findViewById(R.id.saturationseekbar)).setProgress(0);
        // With saturation 0 the pixel is grey, so its three channels are equal.
        int grey = ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(5, 5);
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));

        // Reset puts the bars back to 0, 50 and 35 and shows the very bitmap given, not a
        // recoloured copy.
        editor.findViewById(R.id.defaultvalues).performClick();
        assertEquals(0, ((SeekBar) editor.findViewById(R.id.brightseekbar)).getProgress());
        assertEquals(50, ((SeekBar) editor.findViewById(R.id.contrastseekbar)).getProgress());
        assertEquals(35, ((SeekBar) editor.findViewById(R.id.saturationseekbar)).getProgress());
        assertSame(photo, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    @Test
    public void overlayChosenFromTheListIsSetAndTheFirstItemRemovesIt() {
        SecondActivity editor = editor(solid(Color.BLUE));
        editor.findViewById(R.id.overlaybtn).performClick();
        // Idle so that the overlay list binds its rows before one is clicked.
        idle();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.overlayLayout).getVisibility());
        ImageView overlay = editor.findViewById(R.id.overlay);
        clickItem(editor, R.id.overlayRecyclerview, 1); // o1: the first overlay after the no-overlay slot
        // The expected pixel comes straight from o1.webp in the cache, so this checks which file
        // was set, not a fixed colour.
        int o1 = BitmapFactory.decodeFile(editor.getCacheDir() + "/o/o1.webp").getPixel(0, 0);
        assertEquals(o1, ((BitmapDrawable) overlay.getBackground()).getBitmap().getPixel(0, 0));
        ((SeekBar) editor.findViewById(R.id.opacityseekbar)).setProgress(60);
        // Opacity progress maps to alpha as progress / 100, so 60 gives 0.6.
        assertEquals(0.6f, overlay.getAlpha(), 0.001f);
        clickItem(editor, R.id.overlayRecyclerview, 0);
        // Slot 0 replaces the overlay with the transparent25x25 drawable resource.
        assertEquals(R.drawable.transparent25x25, shadowOf(overlay.getBackground()).getCreatedFromResId());

        // a new editor starts with the panel closed: the button's first tap opens it
        SecondActivity again = Robolectric.buildActivity(SecondActivity.class).setup().get();
        // This editor is built without an intent or photo, yet the button still opens the panel.
        again.findViewById(R.id.overlaybtn).performClick();
        assertEquals(View.VISIBLE, again.findViewById(R.id.overlayLayout).getVisibility());
    }

    @Test
    public void doneWritesThePictureAndOpensThirdActivity() {
        SecondActivity editor = editor(solid(Color.rgb(0, 0, 200)));
        editor.findViewById(R.id.donebtn).performClick();
        // The picture is JPEG, so the colour is checked within a margin (blue above 190, red below
        // 10) rather than exactly.
        Bitmap picture = BitmapFactory.decodeFile(editor.getCacheDir().getAbsolutePath() + "temp.jpg");
        assertEquals(editor.findViewById(R.id.layoutforsaving).getWidth(), picture.getWidth());
        assertTrue(Color.blue(picture.getPixel(20, 20)) > 190 && Color.red(picture.getPixel(20, 20)) < 10);
        // Done moves on to ThirdActivity once the picture is written.
        assertEquals(ThirdActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backgroundButtonPicksANewBackgroundForTheEditor() throws Exception {
        SecondActivity editor = editor(solid(Color.BLUE));
        // A 7 by 5 image written as b3.webp makes the new background recognisable by its width of
        // 7; position 2 maps to b3.
        try (FileOutputStream out = new FileOutputStream(new File(editor.getCacheDir(), "b/b3.webp"))) {
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The background button sets the BGSecond mode. In that mode the picker finishes with
        // RESULT_OK instead of starting an editor.
        editor.findViewById(R.id.bgbtn).performClick();
        assertEquals(BackgroundType.BGSecond, AppConstant.appState.getBackgroundType());
        Intent toPicker = shadowOf(editor).getNextStartedActivity();
        BgsActivity bgs = Robolectric.buildActivity(BgsActivity.class, toPicker).setup().get();
        clickItem(bgs, R.id.bgsRecyclerView, 2);
        assertTrue(bgs.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(bgs).getResultCode());
        shadowOf(editor).receiveResult(toPicker, Activity.RESULT_OK, null);
        // After the result, bgframe's background is the 7 pixel wide file, so the editor reloaded
        // the chosen path.
        assertEquals(7, ((BitmapDrawable) editor.findViewById(R.id.bgframe).getBackground()).getBitmap().getWidth());
    }

    @Test
    public void dragAndPinchMoveThePhotoAndANewPhotoStartsOver() {
        SecondActivity editor = editor(solid(Color.BLUE));
        ImageView photo = editor.findViewById(R.id.photo);
        // The drag from (10, 10) to (30, 40) moves the photo by (20, 30).
        touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
        touch(photo, MotionEvent.ACTION_MOVE, 30, 40);
        touch(photo, MotionEvent.ACTION_UP, 30, 40);
        touch(photo, MotionEvent.ACTION_DOWN, 0, 0);
        // A second pointer goes down at (100, 0), its index shifted into the action's index bits.
        // It then moves to (200, 0), so the span doubles from 100 to 200, giving scale 2 about the
        // midpoint (50, 0).
        touch(photo, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 100, 0);
        touch(photo, MotionEvent.ACTION_MOVE, 0, 0, 200, 0);
        Matrix expected = new Matrix();
        expected.postTranslate(20, 30);
        expected.postScale(2, 2, 50, 0);
        assertEquals(expected, photo.getImageMatrix());

        // The photo button opens PhotoSelActivity again. A new result resets the photo's matrix to
        // identity.
        editor.findViewById(R.id.photobtn).performClick();
        Intent photoSel = shadowOf(editor).getNextStartedActivity();
        assertEquals(PhotoSelActivity.class.getName(), photoSel.getComponent().getClassName());
        shadowOf(editor).receiveResult(photoSel, Activity.RESULT_OK, null);
        assertTrue(photo.getImageMatrix().isIdentity());
    }

    /**
     * Each pair of values in xy is one pointer's x and y, with ids 0, 1 and so on. An odd trailing
     * value is ignored, since count is length / 2.
     */
    private static void touch(View view, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down and event time are the same. The remaining fields are zero or one: no meta or
        // button state, precision 1 and no device, edge flags, source or flags.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }
}
