package app.appsdata;

import android.view.View;

import com.elrotor.sceneryphotoframes.MainActivity;

public final class ExitYesListener implements android.view.View.OnClickListener {
    public final MainActivity activity;
    public final d.c.b.e dialog;

    public ExitYesListener(MainActivity mainActivity, d.c.b.e dialogRef) {
        this.activity = mainActivity;
        this.dialog = dialogRef;
    }

    @Override
    public final void onClick(View view) {
        try {
            ((b.a.a.l) this.dialog.a).dismiss();
            this.activity.finish();
        } catch (Exception e) {
            new ErrorReporter().execute(new String[]{"MainActivity - yes-Click", e.getLocalizedMessage()});
        }
    }
}
