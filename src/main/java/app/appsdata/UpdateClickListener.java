/*
 * Handles the update button. It closes the update dialog from the shared reference, then opens
 * this app's store details page, built from the app's own package name.
 */
package app.appsdata;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elrotor.sceneryphotoframes.MainActivity;

public final class UpdateClickListener implements android.view.View.OnClickListener {
    public final MainActivity activity;
    public final kotlin.jvm.internal.Ref.ObjectRef dialog;

    public UpdateClickListener(MainActivity mainActivity, kotlin.jvm.internal.Ref.ObjectRef dialogRef) {
        this.activity = mainActivity;
        this.dialog = dialogRef;
    }

    @Override
    public final void onClick(View view) {
        try {
            ((androidx.appcompat.app.AlertDialog) this.dialog.element).dismiss();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            StringBuilder sb = new StringBuilder();
            sb.append("https://play.google.com/store/apps/details?id=");
            sb.append(this.activity.getPackageName());
            intent.setData(Uri.parse(sb.toString()));
            // Restricting the intent to the store app's package makes a missing store app raise
            // ActivityNotFoundException. The fallback then opens the same page with no package
            // set, so any handler can take it.
            intent.setPackage("com.android.vending");
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException notFound) {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.activity.getPackageName())));
        } catch (Exception e) {
            // Other failures, including a failed dismiss, skip the launch and are reported.
            new ErrorReporter().execute(new String[]{"MainActivity - Update-Click", e.getLocalizedMessage()});
        }
    }
}
