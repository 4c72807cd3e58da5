/*
 * Typed wrapper around a dialog's argument Bundle that reads two required int resource ids, the
 * title and the message, into a private map. It exposes them through getters, with value-based
 * equality, hashing and a readable string. fromBundle is the only way to build one, and it throws
 * rather than create an instance that lacks either key.
 */
package com.velvitix.gecoair.view.dialogs.helps;

import android.os.Bundle;

import java.util.HashMap;

public class DialogSimpleHelpArgs {
    /**
     * Keys are the argument names and values are boxed Integers, which the getters unbox.
     */
    private final HashMap values;

    private DialogSimpleHelpArgs() {
        values = new HashMap();
    }

    @SuppressWarnings("unchecked")
    public static DialogSimpleHelpArgs fromBundle(Bundle bundle) {
        DialogSimpleHelpArgs __result = new DialogSimpleHelpArgs();
        bundle.setClassLoader(DialogSimpleHelpArgs.class.getClassLoader());
        if (bundle.containsKey("titleRes")) {
            int titleRes;
            titleRes = bundle.getInt("titleRes");
            __result.values.put("titleRes", titleRes);
        } else {
            throw new IllegalArgumentException("Required argument \"titleRes\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("messageRes")) {
            int messageRes;
            messageRes = bundle.getInt("messageRes");
            __result.values.put("messageRes", messageRes);
        } else {
            throw new IllegalArgumentException("Required argument \"messageRes\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public int getMessageRes() {
        // Never null here, because fromBundle stores both keys before it returns an instance.
        return (int) values.get("messageRes");
    }

    @SuppressWarnings("unchecked")
    public int getTitleRes() {
        return (int) values.get("titleRes");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        DialogSimpleHelpArgs that = (DialogSimpleHelpArgs) object;
        // Both instances always hold both keys, so these containsKey checks pass and the result
        // rests on the two id comparisons.
        if (values.containsKey("titleRes") != that.values.containsKey("titleRes")) {
            return false;
        }
        if (getTitleRes() != that.getTitleRes()) {
            return false;
        }
        if (values.containsKey("messageRes") != that.values.containsKey("messageRes")) {
            return false;
        }
        if (getMessageRes() != that.getMessageRes()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // For title 2 and message 5 this gives 31 × (31 + 2) + 5 = 1028, while the swapped pair
        // (5, 2) gives 1118, so the order of the ids matters.
        result = 31 * result + getTitleRes();
        result = 31 * result + getMessageRes();
        return result;
    }

    @Override
    public String toString() {
        return "DialogSimpleHelpArgs{"
                + "titleRes=" + getTitleRes()
                + ", messageRes=" + getMessageRes()
                + "}";
    }
}
