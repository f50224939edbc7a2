/*
 * Toggles the colours panel after closing the fonts panel if shown. The test is on GONE, so a
 * colours panel left INVISIBLE becomes GONE rather than VISIBLE, unlike the fonts toggle.
 */
package app.appsdata;

import android.view.View;

import com.elrotor.sceneryphotoframes.TextActivity;

public class PanelToggleListener implements View.OnClickListener {
    public final TextActivity activity;

    public PanelToggleListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextActivity.getFontsRecyclerView(activity).getVisibility() == View.VISIBLE) {
            TextActivity.getFontsRecyclerView(activity).setVisibility(View.GONE);
        }

        TextActivity.getColorsRecyclerView(activity).setVisibility(TextActivity.getColorsRecyclerView(activity).getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }
}
