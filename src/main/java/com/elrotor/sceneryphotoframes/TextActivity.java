/*
 * onCreate lists the files in assets/fonts and shows the text field in the first font, in white.
 * It fills two horizontal lists: FontAdapter builds a typeface for each row, and ColorAdapter
 * shows eleven colour swatches. Row taps go to FontPickListener and ColorPickListener with the
 * adapter and the position. The fonts and colours buttons toggle their panels, done goes to
 * TextConfirmClickListener and back to FinishClickListener. defaultFont and defaultColor hold the
 * starting choice.
 */
package com.elrotor.sceneryphotoframes;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.appsdata.ColorPickListener;
import app.appsdata.ErrorReporter;
import app.appsdata.FinishClickListener;
import app.appsdata.FontPickListener;
import app.appsdata.InvertedPanelToggleListener;
import app.appsdata.PanelToggleListener;
import app.appsdata.TextConfirmClickListener;
import app.appsdata.ViewIds;

import java.util.Arrays;
import java.util.List;

// Asks for a text, its font (assets/fonts) and its colour; hands them back as TEXT, TYPEFACE_NAME, COLOR_CODE
public final class TextActivity extends AppCompatActivity {
    /**
     * Stays empty when assets/fonts has no files, and the field then keeps the system typeface.
     */
    public String defaultFont = "";
    public int defaultColor = Color.WHITE;

    /**
     * These getters call findViewById on every use; this screen has no view cache.
     */
    public static final EditText getEditText(TextActivity activity) {
        return activity.findViewById(ViewIds.edittextForText);
    }

    public static final RecyclerView getFontsRecyclerView(TextActivity activity) {
        return activity.findViewById(ViewIds.fontsRecyclerview);
    }

    public static final RecyclerView getColorsRecyclerView(TextActivity activity) {
        return activity.findViewById(ViewIds.colorsRecyclerview);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_text);

            String[] fontFiles = getAssets().list("fonts");
            // A null listing becomes an empty array, so the font list shows 0 rows and no default
            // font is set.
            if (fontFiles == null) {
                fontFiles = new String[0];
            }
            if (fontFiles.length > 0) {
                defaultFont = fontFiles[0];
                // Font paths are "fonts/" plus the file name, the same form FontAdapter builds and
                // ThirdActivity reads back.
                getEditText(this).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + defaultFont));
            }
            getEditText(this).setTextColor(defaultColor);

            RecyclerView fonts = getFontsRecyclerView(this);
            fonts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            fonts.setAdapter(new FontAdapter(this, fontFiles));

            RecyclerView colors = getColorsRecyclerView(this);
            colors.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // The list's order is the order the swatches appear in; the two hex literals are fully
            // opaque ARGB colours.
            colors.setAdapter(new ColorAdapter(this, Arrays.asList(Color.WHITE, Color.BLACK, Color.RED, Color.GREEN,
                    Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA, 0xFFFF9800, 0xFF795548, Color.GRAY)));

            findViewById(ViewIds.fonts).setOnClickListener(new InvertedPanelToggleListener(this));
            findViewById(ViewIds.colors).setOnClickListener(new PanelToggleListener(this));
            findViewById(ViewIds.done).setOnClickListener(new TextConfirmClickListener(this));
            findViewById(ViewIds.back).setOnClickListener(new FinishClickListener(this));
        } catch (Exception e) {
            new ErrorReporter().execute("TextActivity - onCreate", e.getLocalizedMessage());
        }
    }

    /**
     * One plain holder type serves both lists; the row's views are found by id at bind time.
     */
    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public ItemHolder(View itemView) {
            super(itemView);
        }
    }

    // The fonts list: each item shows a sample in its font
    public static final class FontAdapter extends RecyclerView.Adapter<ItemHolder> {
        public final TextActivity activity;
        public final String[] fontFiles;

        public FontAdapter(TextActivity activity, String[] fontFiles) {
            this.activity = activity;
            this.fontFiles = fontFiles;
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.font_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            try {
                // A new Typeface is built from assets on every bind; a bad font file throws into
                // the catch and that row is not restyled.
                Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/" + fontFiles[position]);
                ((TextView) holder.itemView.findViewById(ViewIds.fontsItemTextv)).setTypeface(typeface);
                // The listener gets the adapter, the typeface just built and the row position.
                holder.itemView.setOnClickListener(new FontPickListener(this, typeface, position));
            } catch (Exception e) {
                new ErrorReporter().execute("TextActivity - FontAdapter", e.getLocalizedMessage());
            }
        }

        @Override
        public int getItemCount() {
            // Equals the number of listed font files, 0 for an empty folder.
            return fontFiles.length;
        }
    }

    // The colours list: each item is a swatch of its colour
    public static final class ColorAdapter extends RecyclerView.Adapter<ItemHolder> {
        public final TextActivity activity;
        public final List<Integer> colors;

        public ColorAdapter(TextActivity activity, List<Integer> colors) {
            this.activity = activity;
            this.colors = colors;
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.color_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            // colors.get unboxes to the ARGB int painted behind the swatch image.
            holder.itemView.findViewById(ViewIds.color_item_imgv).setBackgroundColor(colors.get(position));
            holder.itemView.setOnClickListener(new ColorPickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return colors.size();
        }
    }
}
