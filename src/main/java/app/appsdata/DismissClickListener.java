/*
 * Closes the dialog held in a shared reference when clicked. The reference is read at click time,
 * and any exception from the cast or the dismiss is silently ignored.
 */
package app.appsdata;

import android.view.View;

public final class DismissClickListener implements android.view.View.OnClickListener {
    public final kotlin.jvm.internal.Ref.ObjectRef dialog;

    public DismissClickListener(kotlin.jvm.internal.Ref.ObjectRef dialogRef) {
        this.dialog = dialogRef;
    }

    @Override
    public final void onClick(View view) {
        try {
            ((androidx.appcompat.app.AlertDialog) this.dialog.element).dismiss();
        } catch (Exception ignored) {
        }
    }
}
