package com.elrotor.sceneryphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.appsdata.AppConstant;
import app.appsdata.ViewIds;

import com.elrotor.stickerview.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DecorateTest {

    // Starts the app for its settings, writes a black picture where the editors write it and opens ThirdActivity
    private static ThirdActivity startThird() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLACK);
        try (FileOutputStream out = new FileOutputStream(splash.getCacheDir().getAbsolutePath() + "temp.jpg")) {
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ThirdActivity third = Robolectric.buildActivity(ThirdActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return third;
    }

    // Save button: returns the picture PhotoActivity is started on
    private static Bitmap save(ThirdActivity third) {
        shadowOf(Looper.getMainLooper()).idle();
        third.findViewById(ViewIds.savebtn).performClick();
        Intent next = shadowOf(third).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), next.getComponent().getClassName());
        return BitmapFactory.decodeFile(AppConstant.appState.getPhotoPath());
    }

    // The rectangle of the pixels near the colour
    private static Rect bounds(Bitmap bitmap, int color) {
        Rect r = null;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int p = bitmap.getPixel(x, y);
                if (Math.abs(Color.red(p) - Color.red(color)) + Math.abs(Color.green(p) - Color.green(color))
                        + Math.abs(Color.blue(p) - Color.blue(color)) < 60) {
                    r = r == null ? new Rect(x, y, x, y) : r;
                    r.union(x, y);
                }
            }
        }
        return r;
    }

    @Test
    public void stickerAndTextStickerEndUpInSavedPicture() throws Exception {
        ThirdActivity third = startThird();
        third.findViewById(ViewIds.stickersbtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, third.findViewById(ViewIds.stickersLayout).getVisibility());
        RecyclerView stickers = third.findViewById(ViewIds.stickersRecyclerview);
        stickers.getChildAt(0).performClick();
        assertEquals(View.GONE, third.findViewById(ViewIds.stickersLayout).getVisibility());

        third.findViewById(ViewIds.addtextbtn).performClick();
        Intent text = shadowOf(third).getNextStartedActivity();
        assertEquals(TextActivity.class.getName(), text.getComponent().getClassName());
        shadowOf(third).receiveResult(text, Activity.RESULT_OK, new Intent().putExtra("TEXT", "HH")
                .putExtra("TYPEFACE_NAME", "DejaVuSerif.ttf").putExtra("COLOR_CODE", Color.RED));
        assertEquals(2, ((StickerView) third.findViewById(ViewIds.stickerview)).stickers.size());

        Bitmap saved = save(third);
        // Both were put in the middle of the picture: the sticker (48 px) under the text
        Rect sticker = bounds(saved, 0xFF3366CC);
        assertEquals(48, sticker.width(), 3);
        assertEquals(saved.getWidth() / 2, sticker.centerX(), 3);
        assertEquals(saved.getHeight() / 2, sticker.centerY(), 3);
        Rect words = bounds(saved, Color.RED);
        assertTrue(words.width() > 50);
        assertTrue(words.contains(saved.getWidth() / 2, saved.getHeight() / 2));
        assertNull(bounds(saved, Color.WHITE)); // no selection frame
    }

    @Test
    public void borderAppliesToSavedPicture() throws Exception {
        ThirdActivity third = startThird();
        third.findViewById(ViewIds.bordersbtn).performClick();
        assertEquals(View.VISIBLE, third.findViewById(ViewIds.bordersLayout).getVisibility());
        third.findViewById(R.id.border2).performClick();

        Bitmap saved = save(third);
        // A gold frame round the black picture
        assertEquals(new Rect(0, 0, saved.getWidth() - 1, saved.getHeight() - 1), bounds(saved, 0xFFD4AF37));
        assertNull(bounds(Bitmap.createBitmap(saved, 20, 20, saved.getWidth() - 40, saved.getHeight() - 40), 0xFFD4AF37));
    }

    @Test
    public void saveWritesJpgIntoAlbumFolderAndOpensPhotoActivityOnIt() throws Exception {
        ThirdActivity third = startThird();
        File album = new File(AppConstant.appState.getAlbumDirPath());
        assertNotNull(save(third));
        File saved = new File(AppConstant.appState.getPhotoPath());
        assertEquals(album, saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg"));
        assertEquals(1, album.listFiles().length);
    }

    @Test
    public void textIsRefusedWhenEmptyAndComesBackWithItsFontAndColour() {
        TextActivity activity = Robolectric.buildActivity(TextActivity.class).setup().get();
        activity.findViewById(ViewIds.done).performClick();
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        RecyclerView fonts = TextActivity.getFontsRecyclerView(activity);
        fonts.getChildAt(1).performClick();
        activity.findViewById(ViewIds.colors).performClick();
        assertEquals(View.GONE, fonts.getVisibility());
        RecyclerView colors = TextActivity.getColorsRecyclerView(activity);
        assertEquals(View.VISIBLE, colors.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        colors.getChildAt(2).performClick();
        EditText edit = TextActivity.getEditText(activity);
        edit.setText("Hello");
        assertEquals(Color.RED, edit.getCurrentTextColor());
        activity.findViewById(ViewIds.done).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Hello", result.getStringExtra("TEXT"));
        assertEquals("DejaVuSerif.ttf", result.getStringExtra("TYPEFACE_NAME"));
        assertEquals(Color.RED, result.getIntExtra("COLOR_CODE", 0));
    }

    @Test
    public void fontsButtonSwapsPanelsAndBackFinishesWithoutResult() {
        TextActivity activity = Robolectric.buildActivity(TextActivity.class).setup().get();
        activity.findViewById(ViewIds.colors).performClick();
        activity.findViewById(ViewIds.fonts).performClick();
        assertEquals(View.GONE, TextActivity.getColorsRecyclerView(activity).getVisibility());
        assertEquals(View.VISIBLE, TextActivity.getFontsRecyclerView(activity).getVisibility());
        activity.findViewById(ViewIds.fonts).performClick();
        assertEquals(View.GONE, TextActivity.getFontsRecyclerView(activity).getVisibility());

        activity.findViewById(ViewIds.back).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void fingerDragsAndPinchScalesTheStickerItTouches() throws Exception {
        ThirdActivity third = startThird();
        third.findViewById(ViewIds.stickersbtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) third.findViewById(ViewIds.stickersRecyclerview)).getChildAt(0).performClick();
        StickerView view = third.findViewById(ViewIds.stickerview);
        RectF start = view.stickers.get(0).getMappedBounds();
        float x = start.centerX();
        float y = start.centerY();

        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x + 30, y + 20);
        touch(view, MotionEvent.ACTION_UP, x + 30, y + 20);
        RectF moved = view.stickers.get(0).getMappedBounds();
        assertEquals(start.left + 30, moved.left, 0.5f);
        assertEquals(start.top + 20, moved.top, 0.5f);

        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        touch(view, MotionEvent.ACTION_DOWN, moved.centerX(), moved.centerY());
        view.dispatchTouchEvent(pinch(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), ids, moved, 10));
        view.dispatchTouchEvent(pinch(t, MotionEvent.ACTION_MOVE, ids, moved, 20));
        RectF scaled = view.stickers.get(0).getMappedBounds();
        assertEquals(moved.width() * 2, scaled.width(), 0.5f);
        assertEquals(moved.centerX(), scaled.centerX(), 0.5f);

        // A touch off the stickers reaches the picture, which ends the editing
        touch(view, MotionEvent.ACTION_DOWN, 2, 2);
        touch(view, MotionEvent.ACTION_UP, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.selectionHidden);
    }

    private static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, x + location(view)[0], y + location(view)[1], 0));
    }

    private static int[] location(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        return xy;
    }

    // Two fingers either side of the sticker's centre, each half apart from it
    private static MotionEvent pinch(long t, int action, MotionEvent.PointerProperties[] ids, RectF r, float half) {
        MotionEvent.PointerCoords a = new MotionEvent.PointerCoords();
        MotionEvent.PointerCoords b = new MotionEvent.PointerCoords();
        a.x = r.centerX() - half;
        b.x = r.centerX() + half;
        a.y = b.y = r.centerY();
        return MotionEvent.obtain(t, t, action, 2, ids, new MotionEvent.PointerCoords[]{a, b}, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
