/*
 * Confirms leaving the app: on click it closes the exit dialog held in a shared reference, then
 * finishes the main activity.
 */
package app.appsdata;

import android.view.View;

import com.elrotor.sceneryphotoframes.MainActivity;

public final class ExitYesListener implements android.view.View.OnClickListener {
    public final MainActivity activity;
    public final kotlin.jvm.internal.Ref.ObjectRef dialog;

    public ExitYesListener(MainActivity mainActivity, kotlin.jvm.internal.Ref.ObjectRef dialogRef) {
        this.activity = mainActivity;
        this.dialog = dialogRef;
    }

    @Override
    public final void onClick(View view) {
        // If the cast or the dismiss fails, finish is skipped and the error is reported instead of
        // thrown.
        try {
            ((androidx.appcompat.app.AlertDialog) this.dialog.element).dismiss();
            this.activity.finish();
        } catch (Exception e) {
            new ErrorReporter().execute(new String[]{"MainActivity - yes-Click", e.getLocalizedMessage()});
        }
    }
}
