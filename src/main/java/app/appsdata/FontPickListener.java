/*
 * Applies a font choice on click: the preloaded typeface is set on the text editor at once. The
 * fontFiles entry at the same index becomes defaultFont, which TextConfirmClickListener returns as
 * TYPEFACE_NAME.
 */
package app.appsdata;

import android.graphics.Typeface;
import android.view.View;

import com.elrotor.sceneryphotoframes.TextActivity;

public class FontPickListener implements View.OnClickListener {
    public final TextActivity.FontAdapter fontAdapter;
    public final Typeface typeface;
    public final int index;

    public FontPickListener(TextActivity.FontAdapter fontAdapter, Typeface typeface, int index) {
        this.fontAdapter = fontAdapter;
        this.typeface = typeface;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        TextActivity.getEditText(fontAdapter.activity).setTypeface(typeface);
        fontAdapter.activity.defaultFont = fontAdapter.fontFiles[index];
    }
}
