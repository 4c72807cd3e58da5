/*
 * Button whose text is parsed as HTML after brace replacement, and whose setter methods also
 * rewrite pollutant names such as CO2 with subscript digits. Text given in XML is read once in the
 * constructor, may be wrapped in underline tags, and goes through brace replacement but not the
 * subscript rewrite.
 */
package com.velvitix.gecoair.view.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;

import com.velvitix.gecoair.StyleableIds;
import com.velvitix.gecoair.util.TextHelper;

public class AutoFormatButton extends AppCompatButton {

    public AutoFormatButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setHtmlString(String htmlString){
        // Braces are replaced before subscripts are added, then the HTML is parsed into styled
        // text; the resource variant below skips the brace step.
        setText(TextHelper.fromHtmlCompat(toSubscriptHtml(decodeText(htmlString))));
    }

    public void setHtmlStringRes(@StringRes int idRes){
        setText(TextHelper.fromHtmlCompat(toSubscriptHtml(getResources().getString(idRes))));
    }

    private String decodeText(String text){
        return TextHelper.replaceBraces(text);
    }

    private String toSubscriptHtml(String str){
        if(str == null)
            return null;

        String text = str;
        // Each name is matched in lower then upper case; "co2" becomes
        // "CO<sub><small>2</small></sub>", whose digit no longer sits next to "CO", so the
        // upper-case pass does not rewrite it again.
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

    public AutoFormatButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs, defStyleAttr);
    }

    private String underline(String text){
        return "<u>"+text+"</u>";
    }

    private void applyAttributes(Context context, AttributeSet attrs, int defStyle){
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.AutoFormatButton, defStyle, 0);
        try{
            boolean underline = array.getBoolean(1, false);
            // Index 0 holds the text and index 1 the underline flag; -1 marks a literal string
            // rather than a string resource.
            int textRes = array.getResourceId(0,-1);
            String value = textRes != -1 ? context.getString(textRes) : array.getNonResourceString(0);
            if(value != null){
                if(underline){
                    setText(TextHelper.fromHtmlCompat(underline(decodeText(value))));
                }else{
                    setText(TextHelper.fromHtmlCompat(decodeText(value)));
                }
            }
        }
        catch (Exception ex){
            // Any failure while reading is printed and ignored, leaving the text the superclass
            // set; the array is recycled in all cases.
            ex.printStackTrace();
        }finally {
            array.recycle();
        }
    }
}
