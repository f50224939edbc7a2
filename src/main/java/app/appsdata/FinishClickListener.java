/*
 * Closes the given activity on any click; no result is set here, so the caller gets whatever was
 * set before.
 */
package app.appsdata;

import android.view.View;

import android.app.Activity;

public class FinishClickListener implements View.OnClickListener {
    public final Activity activity;

    public FinishClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
