/*
 * Text helpers for Android views. They turn brace-escaped or HTML text into displayable Spanned
 * content and look up string resources by name, with fallbacks. They also build advice messages
 * from a key, an AdviceMsg suffix and up to three integer parameters.
 */
package com.velvitix.gecoair.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.velvitix.gecoair.model.AdviceMsg;

public class TextHelper {

    public static String replaceBraces(String str) {
        // Curly braces in the text stand for angle brackets; turn them back into < and >.
        if(str == null  || str.isEmpty())
            return "";
        return str.replace("{", "<").replace("}", ">");
    }

    /**
     * The flags argument of Html.fromHtml exists from API 24; FROM_HTML_MODE_LEGACY keeps the
     * one-argument parsing behaviour on those devices.
     */
    @SuppressWarnings("deprecation") // we're checking SDK levels
    public static Spanned fromHtmlCompat(String html) {
        if(Build.VERSION.SDK_INT >= 24) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    /**
     * getIdentifier returns 0 when this package has no string of that name, so an unknown name,
     * like a null context, gives defaultValue.
     */
    public static String getStringResourceOrDefault(Context context, String resourceName, String defaultValue) {
        if(context == null) return defaultValue;
        final int resId = context.getResources().getIdentifier(resourceName, "string", context.getPackageName());
        if(resId > 0) return context.getString(resId);
        return defaultValue;
    }

    /**
     * The resource name is messageKey followed by the advice's msg, e.g. "advice_" and "speed"
     * give "advice_speed". If that resource exists, zero to three parameters are converted with
     * intValue and passed as format arguments, while four or more leave the string unformatted. If
     * the resource does not exist, the composed name itself is returned.
     */
    public static String buildAdviceMessage(String messageKey, AdviceMsg adviceMsg, Resources resources, String packageName) {
        String defaultString = messageKey; // Return messageKey as the default
        if(adviceMsg == null) return defaultString; // Return default string if advice message is null
        String message = messageKey + adviceMsg.getMsg();
        if(packageName == null) return message; // Return the unresolved message key if packageName is null
        final int resId = resources.getIdentifier(message, "string", packageName);
        if (resId > 0) {
            if (adviceMsg.getParamList() == null || adviceMsg.getParamList().size() == 0) return resources.getString(resId);
            if (adviceMsg.getParamList().size() == 1) {
                return resources.getString(resId, adviceMsg.getParamList().get(0).intValue());
            }
            if (adviceMsg.getParamList().size() == 2) {
                return resources.getString(resId, adviceMsg.getParamList().get(0).intValue(), adviceMsg.getParamList().get(1).intValue()); // TODO : better use double and add %
            }
            if (adviceMsg.getParamList().size() == 3) {
                return resources.getString(resId, adviceMsg.getParamList().get(0).intValue(), adviceMsg.getParamList().get(1).intValue(), adviceMsg.getParamList().get(2).intValue());  // TODO : see above
            }
            message = resources.getString(resId);
        }
        return message;
    }


    public static void setHtmlText(TextView element, String html) {
        element.setText(fromHtmlCompat(html));
    }

    /**
     * null and empty strings come back unchanged; the first character is upper-cased in the
     * default locale.
     */
    @SuppressWarnings("ConstantConditions") // We check for empty strings...
    public static String capitalizeFirst(String str) {
        return str == null || str.isEmpty() ? str : str.substring(0, 1).toUpperCase() + str.substring(1);
    }
}
