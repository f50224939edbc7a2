/*
 * Handles the two album-screen actions for AlbumActivity: opening PhotoActivity when a photo is
 * selected, and sharing the current image through a chooser. Each action catches any exception and
 * hands a tag and the message to ErrorReporter instead of letting it reach the caller.
 */
package app.appsdata;

import android.content.Intent;

import com.elrotor.sceneryphotoframes.AlbumActivity;
import com.elrotor.sceneryphotoframes.PhotoActivity;

public final class AlbumActions implements AlbumActivity.ScreenNavigator {
    public final AlbumActivity activity;

    public AlbumActions(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoSelected() {
        try {
            activity.startActivity(new Intent(activity, PhotoActivity.class));
        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text "null", so the reported
            // array never holds a null entry.
            new ErrorReporter().execute(new String[]{"AlbumActivity - photoSelected-Click", String.valueOf(e.getMessage())});
        }
    }

    @Override
    public void onMoreShare() {
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The attached stream is whatever Uri AlbumActivity.imageUriOf returns for this
            // activity, and the text is built from the package name.
            shareIntent.putExtra(Intent.EXTRA_STREAM, AlbumActivity.imageUriOf(activity));
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    "\n Let me recommend you this application\n\nhttps://play.google.com/store/apps/details?id="
                    + activity.getPackageName() + "\n\n");
            shareIntent.setType("image/png");
            activity.startActivity(Intent.createChooser(shareIntent, "Send to..."));
        } catch (Exception e) {
            new ErrorReporter().execute(new String[]{"AlbumActivity - moreshare", String.valueOf(e.getMessage())});
        }
    }
}
