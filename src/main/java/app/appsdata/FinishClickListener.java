package app.appsdata;

import android.view.View;

import com.elrotor.sceneryphotoframes.TextActivity;

public class FinishClickListener implements View.OnClickListener {
    public final TextActivity activity;

    public FinishClickListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
