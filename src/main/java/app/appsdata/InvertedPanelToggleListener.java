/*
 * Toggles the fonts panel after closing the colours panel, so at most one of the two is open after
 * this button. Any fonts visibility other than VISIBLE, including INVISIBLE, switches to VISIBLE.
 */
package app.appsdata;

import android.view.View;

import com.elrotor.sceneryphotoframes.TextActivity;

public class InvertedPanelToggleListener implements View.OnClickListener {
    public final TextActivity activity;

    public InvertedPanelToggleListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextActivity.getColorsRecyclerView(activity).getVisibility() == View.VISIBLE) {
            TextActivity.getColorsRecyclerView(activity).setVisibility(View.GONE);
        }

        TextActivity.getFontsRecyclerView(activity).setVisibility(TextActivity.getFontsRecyclerView(activity).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
