/*
 * Spinner adapter over a fixed string array that styles the first entry differently from the rest.
 * createFromResource loads the array and sets the standard platform spinner layouts, whose rows
 * are TextViews. getView colors the selected-item view, and getDropDownView sets the typeface of
 * each dropdown row. Both fonts are loaded once in the constructor and reused for every row.
 */
package com.velvitix.gecoair.view.fragment.challenges;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velvitix.gecoair.R;

import java.util.Arrays;
import java.util.List;

public class StringSpinnerAdapter extends ArrayAdapter<String> {

    private List<String> items;
    /**
     * A color resource id, resolved with ContextCompat.getColor each time a view is built.
     */
    private int highlightColor = R.color.light_text;

    private Typeface regularTypeface;
    private Typeface boldTypeface;

    public StringSpinnerAdapter(Context context, int resource, String[] objects) {
        super(context, resource, objects);
        // Arrays.asList gives a fixed-size list backed by the array, so getItem and getCount read
        // the array passed in.
        items = Arrays.asList(objects);
        regularTypeface = ResourcesCompat.getFont(context, R.font.titilliumweb_regular);
        boldTypeface = ResourcesCompat.getFont(context, R.font.titilliumweb_bold);
    }

    public static StringSpinnerAdapter createFromResource(Context context,
                                                          int textArrayResId) {
        String[] elements = context.getResources().getStringArray(textArrayResId);
        StringSpinnerAdapter adapter = new StringSpinnerAdapter(context, android.R.layout.simple_spinner_item, elements);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        // Position 0 is drawn bold in the dropdown and every other position in the regular font.
        // The TextView cast holds for adapters made through createFromResource, since the platform
        // spinner layouts are TextViews.
        if (position == 0) {
            ((TextView) view).setTypeface(boldTypeface);
        } else {
            ((TextView) view).setTypeface(regularTypeface);
        }
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // In the closed spinner, position 0 uses the highlight color and the other positions use
        // the dark text color, so the first entry looks different when it is the selection.
        if (position == 0) {
            ((TextView) view).setTextColor(ContextCompat.getColor(getContext(), highlightColor));
        } else {
            ((TextView) view).setTextColor(ContextCompat.getColor(getContext(), R.color.dark_text));
        }
        return view;
    }
}
