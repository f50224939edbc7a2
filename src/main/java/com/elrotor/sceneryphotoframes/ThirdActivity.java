/*
 * onCreate loads the cached picture, hides the stickers and borders panels and wires the picture
 * and four buttons to ThirdActivityClickListener by index. It fills the sticker list and three
 * border buttons, all through one ThirdActivityImageListener whose changeImage takes a drawable
 * and a type, 2 for borders. saveImage flattens layoutforsaving to a bitmap, writes it as a JPEG
 * into the album folder and opens PhotoActivity. Text from TextActivity comes back under request
 * code 12 and is drawn into a bitmap that becomes a new sticker.
 */
package com.elrotor.sceneryphotoframes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.appsdata.AppConstant;
import app.appsdata.ErrorReporter;
import app.appsdata.StickerAdapter;
import app.appsdata.ThirdActivityImageListener;
import app.appsdata.ViewIds;

import com.elrotor.stickerview.StickerView;
import com.frames.sticker.StickerImage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import unnamed.ThirdActivityClickListener;

// Decorates the picture an editor saved (stickers, border, text) and saves it into the album
public final class ThirdActivity extends AppCompatActivity {
    /**
     * onActivityResult compares against it; the static getTextRequestCode exposes it to other
     * classes.
     */
    public int textRequestCode = 12;
    /**
     * One instance serves the sticker adapter and every border button.
     */
    public final StickerActionListener imageListener = new ThirdActivityImageListener(this);
    public HashMap viewCache;

    public interface StickerActionListener {
        /**
         * type tells the listener what kind of resource it gets; border buttons pass 2.
         */
        void changeImage(int resource, int type);
    }

    // A border of the borders panel: puts its drawable on the border view
    public static final class BorderClickListener implements View.OnClickListener {
        public final StickerActionListener listener;
        public final int resource;

        /**
         * resource is the drawable id forwarded on each click.
         */
        public BorderClickListener(StickerActionListener listener, int resource) {
            this.listener = listener;
            this.resource = resource;
        }

        @Override
        public void onClick(View v) {
            listener.changeImage(resource, 2);
        }
    }

    public static final int getTextRequestCode(ThirdActivity activity) {
        return activity.textRequestCode;
    }

    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_third);

            ImageView photo = (ImageView) findCachedViewById(ViewIds.photo);
            // Reads the file the earlier editor left in the cache folder; a missing file decodes
            // to null and the view shows nothing.
            photo.setImageBitmap(BitmapFactory.decodeFile(getCacheDir().getAbsolutePath() + "temp.jpg"));

            // The panel flags and the panel visibility both start hidden, so they agree from the
            // start.
            AppConstant.appState.setStickersVisible(false);
            findCachedViewById(ViewIds.stickersLayout).setVisibility(View.GONE);
            AppConstant.appState.setBordersVisible(false);
            findCachedViewById(ViewIds.bordersLayout).setVisibility(View.GONE);

            // A tap on the picture (off the stickers) ends the sticker editing
            photo.setOnClickListener(new ThirdActivityClickListener(0, this));
            // Indexes 1 to 4 cover the save, add text, borders and stickers buttons; 0 is the
            // picture above.
            findCachedViewById(ViewIds.savebtn).setOnClickListener(new ThirdActivityClickListener(1, this));
            findCachedViewById(ViewIds.addtextbtn).setOnClickListener(new ThirdActivityClickListener(2, this));
            findCachedViewById(ViewIds.bordersbtn).setOnClickListener(new ThirdActivityClickListener(3, this));
            findCachedViewById(ViewIds.stickersbtn).setOnClickListener(new ThirdActivityClickListener(4, this));

            RecyclerView stickersRecyclerview = (RecyclerView) findCachedViewById(ViewIds.stickersRecyclerview);
            stickersRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // Sticker picks reach imageListener, the same listener the border buttons use.
            stickersRecyclerview.setAdapter(new StickerAdapter(this, imageListener));

            findViewById(R.id.border1).setOnClickListener(new BorderClickListener(imageListener, R.drawable.border1));
            findViewById(R.id.border2).setOnClickListener(new BorderClickListener(imageListener, R.drawable.border2));
            findViewById(R.id.border3).setOnClickListener(new BorderClickListener(imageListener, R.drawable.border3));
        } catch (Exception e) {
            new ErrorReporter().execute("ThirdActivity - onCreate", e.getLocalizedMessage());
        }
    }

    // The save step of the save button: renders the picture with its stickers and border into a new
    // .jpg of the album folder and shows it in PhotoActivity
    public final void saveImage() {
        try {
            ((StickerView) findCachedViewById(ViewIds.stickerview)).update(true);
            FrameLayout layoutForSaving = (FrameLayout) findCachedViewById(ViewIds.layoutforsaving);
            // The bitmap takes the layout's current pixel size; a layout not yet measured has
            // width or height 0, and createBitmap throws into the catch.
            Bitmap bitmap = Bitmap.createBitmap(layoutForSaving.getWidth(), layoutForSaving.getHeight(), Bitmap.Config.ARGB_8888);
            layoutForSaving.draw(new Canvas(bitmap));

            File albumDir = new File(AppConstant.appState.getAlbumDirPath());
            if (!albumDir.exists()) {
                // mkdirs also creates any missing parent folders of the album path.
                albumDir.mkdirs();
            }
            // Names come from the current time in milliseconds, so each save normally gets a new
            // file.
            File file = new File(albumDir, System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            }

            // The path goes into the shared app state before PhotoActivity starts, because the
            // intent carries no extra.
            AppConstant.appState.setPhotoPath(file.getAbsolutePath());
            startActivity(new Intent(this, PhotoActivity.class));
        } catch (Exception e) {
            new ErrorReporter().execute("ThirdActivity - save", e.getLocalizedMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the text request that carries data adds a sticker.
        if (requestCode == textRequestCode && resultCode == RESULT_OK && data != null) {
            try {
                String text = data.getStringExtra("TEXT");
                String typefaceName = data.getStringExtra("TYPEFACE_NAME");
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // White when the colour extra is missing.
                paint.setColor(data.getIntExtra("COLOR_CODE", 0xFFFFFFFF));
                // 48 density-independent pixels, e.g. 96 px on a density 2.0 screen.
                paint.setTextSize(getResources().getDisplayMetrics().density * 48f);
                // A null or empty name keeps the default typeface.
                if (typefaceName != null && !typefaceName.isEmpty()) {
                    paint.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + typefaceName));
                }
                Paint.FontMetrics metrics = paint.getFontMetrics();
                int padding = 8;
                // Example: text measuring 200.4 px with ascent -44.5 and descent 11.7 gives width
                // ceil(200.4) + 16 = 217 and height ceil(56.2) + 16 = 73.
                int width = (int) Math.ceil(paint.measureText(text)) + 2 * padding;
                int height = (int) Math.ceil(metrics.descent - metrics.ascent) + 2 * padding;
                // Each side is clamped to at least 1, so createBitmap never gets a zero size.
                Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
                // The ascent is negative, so a baseline at padding minus ascent puts the tallest
                // glyphs padding pixels below the top. The finished bitmap is then wrapped as a
                // drawable and added as a new sticker.
                new Canvas(bitmap).drawText(text, padding, padding - metrics.ascent, paint);
                ((StickerView) findCachedViewById(ViewIds.stickerview)).addSticker(new StickerImage(new BitmapDrawable(getResources(), bitmap)));
            } catch (Exception e) {
                // A failure adds no sticker and is only reported.
                new ErrorReporter().execute("ThirdActivity - onActivityResult-text", e.getLocalizedMessage());
            }
        }
    }
}
