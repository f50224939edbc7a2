package app.appsdata;

import android.view.View;

public final class DismissClickListener implements android.view.View.OnClickListener {
    public final d.c.b.e dialog;

    public DismissClickListener(d.c.b.e dialogRef) {
        this.dialog = dialogRef;
    }

    @Override
    public final void onClick(View view) {
        try {
            ((b.a.a.l) this.dialog.a).dismiss();
        } catch (Exception ignored) {
        }
    }
}
