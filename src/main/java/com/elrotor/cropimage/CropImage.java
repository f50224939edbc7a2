/*
 * Runs a crop screen. onCreate reads the extras, decodes the file and hands the bitmap with the
 * aspect pair to CropAreaView. Save and cancel both reach onClick. Save asks the view for its
 * rectangle, cuts that region from the full bitmap and overwrites the source file. Cancel or an
 * undecodable file ends with RESULT_CANCELED.
 */
package com.elrotor.cropimage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.appsdata.ErrorReporter;
import app.appsdata.ViewIds;

import com.elrotor.sceneryphotoframes.R;

import java.io.FileOutputStream;

// Crops the picture at the extra "image-path" to the rectangle chosen on CropAreaView and writes it back
// there (JPEG): RESULT_OK with "image-path". "aspectX"/"aspectY" 0 and 0 leave the rectangle free.
public final class CropImage extends AppCompatActivity implements View.OnClickListener {
    public String imagePath;
    public boolean scale;
    public int aspectX;
    public int aspectY;
    public Bitmap bitmap;
    public CropAreaView cropArea;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.cropimage);
            Intent intent = getIntent();
            this.imagePath = intent.getStringExtra("image-path");
            this.scale = intent.getBooleanExtra("scale", true);
            this.aspectX = intent.getIntExtra("aspectX", 0);
            this.aspectY = intent.getIntExtra("aspectY", 0);

            this.bitmap = BitmapFactory.decodeFile(this.imagePath);
            // A missing or undecodable file ends the screen with RESULT_CANCELED before any view
            // is wired, so cropArea stays null.
            if (this.bitmap == null) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            this.cropArea = findViewById(ViewIds.image);
            this.cropArea.setImage(this.bitmap, this.aspectX, this.aspectY);

            findViewById(ViewIds.save).setOnClickListener(this);
            findViewById(ViewIds.cancel).setOnClickListener(this);
        } catch (Exception e) {
            new ErrorReporter().execute("CropImage - onCreate", e.getLocalizedMessage());
        }
    }

    @Override
    public void onClick(View view) {
        // Any click that isn't save cancels; only save and cancel get this listener.
        if (view.getId() == ViewIds.save) {
            saveCrop();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    public void saveCrop() {
        try {
            Rect r = this.cropArea.getCropRect();
            // createBitmap throws if the rectangle is empty or reaches outside the bitmap. The
            // catch then reports the error, and the screen stays open with no result set.
            Bitmap cropped = Bitmap.createBitmap(this.bitmap, r.left, r.top, r.width(), r.height());
            // Writes over the original file at JPEG quality 90, so the caller reads the crop from
            // the same path it passed in.
            try (FileOutputStream outputStream = new FileOutputStream(this.imagePath)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                outputStream.flush();
            }

            Intent data = new Intent();
            data.putExtra("image-path", this.imagePath);
            setResult(RESULT_OK, data);
            finish();
        } catch (Exception e) {
            new ErrorReporter().execute("CropImage - save", e.getLocalizedMessage());
        }
    }
}
