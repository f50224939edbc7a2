/*
 * Applies the colour at a fixed index of the colour adapter's list. It becomes the activity's
 * defaultColor, later sent as COLOR_CODE by TextConfirmClickListener, and the edit text's current
 * colour.
 */
package app.appsdata;

import android.view.View;

import com.elrotor.sceneryphotoframes.TextActivity;

public class ColorPickListener implements View.OnClickListener {
    public final TextActivity.ColorAdapter colorAdapter;
    public final int index;

    public ColorPickListener(TextActivity.ColorAdapter colorAdapter, int index) {
        this.colorAdapter = colorAdapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        colorAdapter.activity.defaultColor = colorAdapter.colors.get(index);
        TextActivity.getEditText(colorAdapter.activity).setTextColor(colorAdapter.colors.get(index));
    }
}
