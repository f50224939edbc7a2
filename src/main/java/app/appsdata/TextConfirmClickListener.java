/*
 * Returns the typed text with its chosen font and colour to the calling activity as RESULT_OK
 * extras TEXT, TYPEFACE_NAME and COLOR_CODE, then finishes. Empty text only shows a toast.
 */
package app.appsdata;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.elrotor.sceneryphotoframes.TextActivity;

public class TextConfirmClickListener implements View.OnClickListener {
    public final TextActivity activity;
    public TextConfirmClickListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only a zero-length string is rejected; text of just spaces, such as "  ", is accepted
        // and returned unchanged.
        if (!TextActivity.getEditText(activity).getText().toString().isEmpty()) {
            Intent data = new Intent();
            data.putExtra("TYPEFACE_NAME", activity.defaultFont);
            data.putExtra("COLOR_CODE", activity.defaultColor);
            data.putExtra("TEXT", TextActivity.getEditText(activity).getText().toString());
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else {
            Toast.makeText(activity, "Please enter text", Toast.LENGTH_SHORT).show();
        }
    }
}
