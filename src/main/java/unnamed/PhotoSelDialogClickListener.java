package unnamed;

import android.content.Intent;
import android.net.Uri;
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
    public final int mode;
    public final Object activity;
    public final Object dialog;

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                // camera: write the shot to the temp file through the FileProvider
                try {
                    File f = new File(String.valueOf(AppConstant.appState.getPreferences().getString("tempfilepath", "")));
                    if (!f.exists()) {
                        f.createNewFile();
                    }
                    Uri puri = FileProvider.getUriForFile((PhotoSelActivity) this.activity, ((PhotoSelActivity) this.activity).getString(R.string.fileprovider_authorities), f);
                    Intent pictureIntent2 = new Intent("android.media.action.IMAGE_CAPTURE");
                    pictureIntent2.putExtra("output", puri);
                    ((PhotoSelActivity) this.activity).startActivityForResult(pictureIntent2, PhotoSelActivity.getCameraRequestCode((PhotoSelActivity) this.activity));
                    ((AlertDialog) ((Ref.ObjectRef) this.dialog).element).dismiss();
                } catch (Exception e) {
                    new ErrorReporter().execute(new String[]{"SecondActivity - photo_select_dialog-Camera click", e.getLocalizedMessage()});
                    e.printStackTrace();
                }
                return;
            case 1:
                // gallery
                try {
                    Intent pictureIntent2 = new Intent("android.intent.action.PICK");
                    pictureIntent2.setType("image/*");
                    ((PhotoSelActivity) this.activity).startActivityForResult(pictureIntent2, PhotoSelActivity.getGalleryRequestCode((PhotoSelActivity) this.activity));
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

    public PhotoSelDialogClickListener(int var1, Object var2, Object var3) {
        this.mode = var1;
        this.activity = var2;
        this.dialog = var3;
    }
}
