/*
 * Text view that renders HTML text after two rewrites: pollutant names get subscript digits, and
 * custom color tags become font tags in the app's deep sky blue. Text given in XML goes through
 * setHtmlString from the constructor, so it gets the same formatting.
 */
package com.velvitix.gecoair.view.widgets;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.StyleableIds;
import com.velvitix.gecoair.util.TextHelper;

public class AutoFormatTextView extends AppCompatTextView {

    public AutoFormatTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setHtmlString(String htmlString){
        // Subscripts are added before colorizing so the color tags wrap the rewritten markup, and
        // HTML parsing comes last.
        setText(TextHelper.fromHtmlCompat(colorize(toSubscriptHtml(htmlString))));
    }

    public void setHtmlStringRes(@StringRes int idRes){
        setText(TextHelper.fromHtmlCompat(colorize(toSubscriptHtml(getResources().getString(idRes)))));
    }

    private String colorize(String str){
        // Masking with 0xFFFFFF drops the alpha byte so only the RGB part goes into the font color
        // attribute; the color is looked up again on each call.
        String hexColor = "#" + Integer.toHexString(ContextCompat.getColor(getContext(), R.color.deep_sky_blue) & 0xFFFFFF);
        // Turns each color tag pair into a font tag with that color, a tag the HTML parser
        // renders.
        return str.replace("<color>","<font color=\"" + hexColor + "\">")
                .replace("</color>","</font>");
    }

    private String toSubscriptHtml(String str){
        if(str == null)
            return null;

        String text = str;
        // Same rewrite as the button: lower case first, and the output no longer holds the matched
        // text, so no name is rewritten twice.
        text = text.replace("co2","CO<sub><small>2</small></sub>");
        text = text.replace("CO2","CO<sub><small>2</small></sub>");
        text = text.replace("o3","O<sub><small>3</small></sub>");
        text = text.replace("O3","O<sub><small>3</small></sub>");
        text = text.replace("no2","NO<sub><small>2</small></sub>");
        text = text.replace("NO2","NO<sub><small>2</small></sub>");
        text = text.replace("so2","SO<sub><small>2</small></sub>");
        text = text.replace("SO2","SO<sub><small>2</small></sub>");
        return text;
    }

    public AutoFormatTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs, defStyleAttr);
    }



    private void applyAttributes(Context context, AttributeSet attrs, int defStyle){
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.AutoFormatTextView, defStyle, 0);
        try{
            // -1 means the attribute is not a resource reference, so the raw string is read
            // instead; a missing attribute gives null and leaves the text alone.
            int textRes = array.getResourceId(0,-1);
            String value = textRes != -1 ? context.getString(textRes) : array.getNonResourceString(0);
            if(value != null){
                setHtmlString(value);
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }finally {
            array.recycle();
        }
    }
}
