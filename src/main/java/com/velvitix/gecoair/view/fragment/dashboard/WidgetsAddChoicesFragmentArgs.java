/*
 * Reads and holds the navigation arguments of a screen: a required boolean firstChoice and an
 * optional widgetNameSuggestion string, both stored in one untyped map. The constructor is
 * private, so fromBundle is the only way to create an instance and every instance holds both keys.
 * equals, hashCode and toString all work through the getters.
 */
package com.velvitix.gecoair.view.fragment.dashboard;

import android.os.Bundle;

import java.util.HashMap;

public class WidgetsAddChoicesFragmentArgs {
    private final HashMap arguments = new HashMap();

    private WidgetsAddChoicesFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static WidgetsAddChoicesFragmentArgs fromBundle(Bundle bundle) {
        WidgetsAddChoicesFragmentArgs __result = new WidgetsAddChoicesFragmentArgs();
        // Makes the bundle unparcel its values with this app's class loader before anything is
        // read.
        bundle.setClassLoader(WidgetsAddChoicesFragmentArgs.class.getClassLoader());
        // firstChoice has no default, so its absence throws instead of returning a partial object.
        if (bundle.containsKey("firstChoice")) {
            boolean firstChoice;
            firstChoice = bundle.getBoolean("firstChoice");
            __result.arguments.put("firstChoice", firstChoice);
        } else {
            throw new IllegalArgumentException("Required argument \"firstChoice\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("widgetNameSuggestion")) {
            String widgetNameSuggestion;
            widgetNameSuggestion = bundle.getString("widgetNameSuggestion");
            __result.arguments.put("widgetNameSuggestion", widgetNameSuggestion);
        } else {
            // An absent suggestion is stored as null, so the key exists either way and the getter
            // returns null.
            __result.arguments.put("widgetNameSuggestion", null);
        }
        return __result;
    }

    public boolean getFirstChoice() {
        // Unboxes the stored Boolean; the key is always present for instances made by fromBundle.
        return (boolean) arguments.get("firstChoice");
    }

    @SuppressWarnings("unchecked")
    public String getWidgetNameSuggestion() {
        return (String) arguments.get("widgetNameSuggestion");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        WidgetsAddChoicesFragmentArgs that = (WidgetsAddChoicesFragmentArgs) object;
        // Since both instances come from fromBundle these key checks always agree, and the value
        // checks decide the result.
        if (arguments.containsKey("firstChoice") != that.arguments.containsKey("firstChoice")) {
            return false;
        }
        if (getFirstChoice() != that.getFirstChoice()) {
            return false;
        }
        if (arguments.containsKey("widgetNameSuggestion") != that.arguments.containsKey("widgetNameSuggestion")) {
            return false;
        }
        // Null-safe comparison: two null suggestions count as equal.
        if (getWidgetNameSuggestion() != null ? !getWidgetNameSuggestion().equals(that.getWidgetNameSuggestion()) : that.getWidgetNameSuggestion() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: firstChoice true and no suggestion gives 31 * 1 + 1 = 32, then 31 * 32 + 0 =
        // 992.
        result = 31 * result + (getFirstChoice() ? 1 : 0);
        result = 31 * result + (getWidgetNameSuggestion() != null ? getWidgetNameSuggestion().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "WidgetsAddChoicesFragmentArgs{"
                + "firstChoice=" + getFirstChoice()
                + ", widgetNameSuggestion=" + getWidgetNameSuggestion()
                + "}";
    }
}
