/*
 * Carries an optional forest summary argument between a Bundle and a typed object for the forest
 * screen. Unlike a required argument, null is allowed everywhere: fromBundle stores whatever the
 * key holds, and stores null when the key is missing. toBundle writes the value back through
 * putParcelable or putSerializable, depending on whether the summary type implements Parcelable.
 * The Builder works on its own copy of the argument map, and build() copies it again into a new
 * instance.
 */
package com.velvitix.gecoair.view.fragment.user;

import android.os.Bundle;
import android.os.Parcelable;

import com.velvitix.gecoair.model.WidgetsList;

import java.io.Serializable;
import java.util.HashMap;

public class MyForestFragmentArgs {
    /**
     * Raw map from argument name to value; getForest casts the value back on each read.
     */
    private final HashMap arguments = new HashMap();

    private MyForestFragmentArgs() {
    }

    private MyForestFragmentArgs(HashMap argumentsMap) {
        arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static MyForestFragmentArgs fromBundle(Bundle bundle) {
        MyForestFragmentArgs __result = new MyForestFragmentArgs();
        // Sets this class's loader so the Bundle can unmarshal the app-defined summary type.
        bundle.setClassLoader(MyForestFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("forest")) {
            // Decided by the ForestSummary type, not the stored value; the exception below is
            // raised only when that type implements neither interface.
            if (Parcelable.class.isAssignableFrom(WidgetsList.Forest.ForestSummary.class) || Serializable.class.isAssignableFrom(WidgetsList.Forest.ForestSummary.class)) {
                WidgetsList.Forest.ForestSummary forest = (WidgetsList.Forest.ForestSummary) bundle.get("forest");
                // No null check: a key present with a null value yields a null forest, the same as
                // a missing key.
                __result.arguments.put("forest", forest);
            } else {
                throw new UnsupportedOperationException(WidgetsList.Forest.ForestSummary.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // Null is put under the key on purpose, so the key is always present after fromBundle.
            __result.arguments.put("forest", null);
        }
        return __result;
    }

    public WidgetsList.Forest.ForestSummary getForest() {
        return (WidgetsList.Forest.ForestSummary) arguments.get("forest");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("forest")) {
            WidgetsList.Forest.ForestSummary forest = (WidgetsList.Forest.ForestSummary) arguments.get("forest");
            // A null forest goes through putParcelable, so the cast only ever runs on a non-null
            // value.
            if (Parcelable.class.isAssignableFrom(WidgetsList.Forest.ForestSummary.class) || forest == null) {
                __result.putParcelable("forest", (Parcelable) Parcelable.class.cast(forest));
            } else if (Serializable.class.isAssignableFrom(WidgetsList.Forest.ForestSummary.class)) {
                __result.putSerializable("forest", (Serializable) Serializable.class.cast(forest));
            } else {
                throw new UnsupportedOperationException(WidgetsList.Forest.ForestSummary.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // Reached only by an instance with no key, such as one from an empty Builder; it
            // writes an explicit null entry.
            __result.putSerializable("forest", null);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        MyForestFragmentArgs that = (MyForestFragmentArgs) object;
        // An empty-Builder instance has no key, whereas one read by fromBundle always has it, so
        // the two are unequal even when both forests are null.
        if (arguments.containsKey("forest") != that.arguments.containsKey("forest")) {
            return false;
        }
        if (getForest() != null ? !getForest().equals(that.getForest()) : that.getForest() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // A null forest hashes to 31 * 1 + 0 = 31.
        result = 31 * result + (getForest() != null ? getForest().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MyForestFragmentArgs{" +
                "forest=" + getForest() +
                "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Copies the original's entries so changes here leave the original untouched.
         */
        public Builder(MyForestFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public Builder() {
        }

        public MyForestFragmentArgs build() {
            MyForestFragmentArgs result = new MyForestFragmentArgs(arguments);
            return result;
        }

        /**
         * Null is accepted and makes the key present, matching what fromBundle stores for a
         * missing key.
         */
        public Builder setForest(WidgetsList.Forest.ForestSummary forest) {
            this.arguments.put("forest", forest);
            return this;
        }

        public WidgetsList.Forest.ForestSummary getForest() {
            return (WidgetsList.Forest.ForestSummary) arguments.get("forest");
        }
    }
}
