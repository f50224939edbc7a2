/*
 * Handles the two buttons of the rate prompt in `MainActivity`. Mode 0 dismisses the dialog, and
 * any failure while doing so is ignored. Mode 1 opens the app's store page, preferring the Play
 * Store app and falling back to any handler for the web URL.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.appsdata.ClickTracker;
import app.appsdata.ErrorReporter;

import com.elrotor.sceneryphotoframes.MainActivity;

import kotlin.jvm.internal.Ref;

public final class RateItClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * The type depends on `mode`: mode 0 expects a `Ref.ObjectRef` holding the `AlertDialog`, and
     * mode 1 expects the `MainActivity`.
     */
    public final Object activity;

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                try {
                    ((AlertDialog) ((Ref.ObjectRef) this.activity).element).dismiss();
                } catch (Exception e) {
                    // ignored
                }
                return;
            case 1:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The store URL ends with this app's own package name, so it points at this
                    // app's listing.
                    intent.setData(Uri.parse((new StringBuilder()).append("https://play.google.com/store/apps/details?id=").append(((MainActivity) this.activity).getPackageName()).toString()));
                    // Pinning the package limits the Intent to the Play Store app; if that app is
                    // absent, `ActivityNotFoundException` leads to the unpinned web fallback.
                    intent.setPackage("com.android.vending");
                    ((MainActivity) this.activity).startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no Play Store app: open the store page in any viewer
                    ((MainActivity) this.activity).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + ((MainActivity) this.activity).getPackageName())));
                    (new ClickTracker()).execute(new String[]{"Rate it :http"});
                } catch (Exception e) {
                    // Failures other than a missing Play Store app are reported, and no page is
                    // opened.
                    new ErrorReporter().execute(new String[]{"MainActivity - rateit", e.getLocalizedMessage()});
                }
                return;
            default:
                throw null;
        }
    }

    public RateItClickListener(int mode, Object target) {
        this.mode = mode;
        this.activity = target;
    }
}
