/*
 * Handles the two buttons of the photo-source dialog in `PhotoSelActivity`: mode 0 starts the
 * camera and mode 1 starts a gallery picker. The dialog is read from the `element` of a
 * `Ref.ObjectRef` only at click time, so that holder must be filled before any tap. Results come
 * back to the activity's result handling under the request codes that the activity supplies.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AlertDialog;

import app.appsdata.AppConstant;
import app.appsdata.ErrorReporter;

import com.elrotor.sceneryphotoframes.PhotoSelActivity;
import com.elrotor.sceneryphotoframes.R;

import java.io.File;

import kotlin.jvm.internal.Ref;

public final class PhotoSelDialogClickListener implements View.OnClickListener {
    /**
     * Picks the button, 0 for camera and 1 for gallery; any other value throws a
     * `NullPointerException`.
     */
    public final int mode;
    public final Object activity;
    public final Object dialog;

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                // camera: write the shot to the temp file through the FileProvider
                try {
                    // The camera target path is read from the `tempfilepath` preference each time
                    // the button is tapped.
                    File photoFile = new File(String.valueOf(AppConstant.appState.getPrefs().getString("tempfilepath", "")));
                    if (!photoFile.exists()) {
                        // The file is created up front so that `FileProvider` has a real file to
                        // map to a content URI. A path outside the provider's configured paths
                        // makes `getUriForFile` throw, and that is caught below.
                        photoFile.createNewFile();
                    }
                    Uri photoUri = FileProvider.getUriForFile((PhotoSelActivity) this.activity, ((PhotoSelActivity) this.activity).getString(R.string.fileprovider_authorities), photoFile);
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // `EXTRA_OUTPUT` makes the camera app write the full image to that URI instead
                    // of returning a thumbnail.
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    ((PhotoSelActivity) this.activity).startActivityForResult(cameraIntent, PhotoSelActivity.getCameraRequestCode((PhotoSelActivity) this.activity));
                    ((AlertDialog) ((Ref.ObjectRef) this.dialog).element).dismiss();
                } catch (Exception e) {
                    // Because `dismiss` comes after `startActivityForResult`, any failure leaves
                    // the dialog open.
                    new ErrorReporter().execute(new String[]{"SecondActivity - photo_select_dialog-Camera click", e.getLocalizedMessage()});
                    e.printStackTrace();
                }
                return;
            case 1:
                // gallery
                try {
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK);
                    // Limits the picker to image types.
                    galleryIntent.setType("image/*");
                    ((PhotoSelActivity) this.activity).startActivityForResult(galleryIntent, PhotoSelActivity.getGalleryRequestCode((PhotoSelActivity) this.activity));
                    ((AlertDialog) ((Ref.ObjectRef) this.dialog).element).dismiss();
                } catch (Exception e) {
                    new ErrorReporter().execute(new String[]{"SecondActivity - photo_select_dialog-Gallery click", e.getLocalizedMessage()});
                    e.printStackTrace();
                }
                return;
            default:
                throw null;
        }
    }

    public PhotoSelDialogClickListener(int mode, Object activity, Object dialog) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }
}
