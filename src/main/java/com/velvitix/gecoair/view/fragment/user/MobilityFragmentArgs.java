/*
 * Carries the single defaultSummary navigation argument of the mobility screen between an Android
 * Bundle and a typed object. fromBundle reads the Bundle into a private argument map, rejecting an
 * explicit null and filling in TRIP when the key is absent, and toBundle writes the map back out
 * with the same TRIP fallback. The nested Builder starts empty or from a copy of an existing
 * instance's map, and build() hands that map to a private constructor that copies it. equals and
 * hashCode compare both key presence and the stored value.
 */
package com.velvitix.gecoair.view.fragment.user;

import android.os.Bundle;
import android.os.Parcelable;

import com.velvitix.gecoair.model.WidgetsList.Mobility.MobilitySummaryType;

import java.io.Serializable;
import java.util.HashMap;

public class MobilityFragmentArgs {
    /**
     * Raw map from argument name to value; every reader casts the value back to
     * MobilitySummaryType.
     */
    private final HashMap arguments = new HashMap();

    private MobilityFragmentArgs() {
    }

    /**
     * putAll copies the entries, so a Builder edited after build() does not change instances it
     * already produced.
     */
    private MobilityFragmentArgs(HashMap argumentsMap) {
        arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static MobilityFragmentArgs fromBundle(Bundle bundle) {
        MobilityFragmentArgs __result = new MobilityFragmentArgs();
        // The Bundle must use this class's loader before get(), or it may fail to unmarshal
        // app-defined types such as MobilitySummaryType.
        bundle.setClassLoader(MobilityFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("defaultSummary")) {
            // The test is on the class, not the value, so this branch is fixed by the type alone
            // and passes whenever MobilitySummaryType implements either interface.
            if (Parcelable.class.isAssignableFrom(MobilitySummaryType.class) || Serializable.class.isAssignableFrom(MobilitySummaryType.class)) {
                MobilitySummaryType defaultSummary = (MobilitySummaryType) bundle.get("defaultSummary");
                // A key that is present but holds null is rejected; only a missing key falls back
                // to the default.
                if (defaultSummary == null) {
                    throw new IllegalArgumentException("Argument \"defaultSummary\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("defaultSummary", defaultSummary);
            } else {
                throw new UnsupportedOperationException(MobilitySummaryType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // Because of this default, getDefaultSummary never returns null on an instance from
            // fromBundle; one from a Builder that never called setDefaultSummary does return null.
            __result.arguments.put("defaultSummary", MobilitySummaryType.TRIP);
        }
        return __result;
    }

    public MobilitySummaryType getDefaultSummary() {
        return (MobilitySummaryType) arguments.get("defaultSummary");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("defaultSummary")) {
            MobilitySummaryType defaultSummary = (MobilitySummaryType) arguments.get("defaultSummary");
            // A null value also goes through putParcelable, which keeps this branch from casting
            // null to an interface that the type might not implement.
            if (Parcelable.class.isAssignableFrom(MobilitySummaryType.class) || defaultSummary == null) {
                __result.putParcelable("defaultSummary", (Parcelable) Parcelable.class.cast(defaultSummary));
            } else if (Serializable.class.isAssignableFrom(MobilitySummaryType.class)) {
                __result.putSerializable("defaultSummary", (Serializable) Serializable.class.cast(defaultSummary));
            } else {
                throw new UnsupportedOperationException(MobilitySummaryType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // An instance with no key, such as one from an empty Builder, still writes TRIP, so
            // fromBundle(toBundle()) yields TRIP.
            __result.putSerializable("defaultSummary", MobilitySummaryType.TRIP);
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
        MobilityFragmentArgs that = (MobilityFragmentArgs) object;
        // Key presence is compared before the value, so an empty-Builder instance never equals one
        // read by fromBundle, which always has the key.
        if (arguments.containsKey("defaultSummary") != that.arguments.containsKey("defaultSummary")) {
            return false;
        }
        if (getDefaultSummary() != null ? !getDefaultSummary().equals(that.getDefaultSummary()) : that.getDefaultSummary() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // With no value the hash is 31 * 1 + 0 = 31.
        result = 31 * result + (getDefaultSummary() != null ? getDefaultSummary().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MobilityFragmentArgs{" +
                "defaultSummary=" + getDefaultSummary() +
                "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Copies the original's entries so edits to this Builder leave the original untouched.
         */
        public Builder(MobilityFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public Builder() {
        }

        public MobilityFragmentArgs build() {
            MobilityFragmentArgs result = new MobilityFragmentArgs(arguments);
            return result;
        }

        public Builder setDefaultSummary(MobilitySummaryType defaultSummary) {
            // Null is refused here just as fromBundle refuses it, so a Builder never stores a null
            // summary.
            if (defaultSummary == null) {
                throw new IllegalArgumentException("Argument \"defaultSummary\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("defaultSummary", defaultSummary);
            return this;
        }

        public MobilitySummaryType getDefaultSummary() {
            return (MobilitySummaryType) arguments.get("defaultSummary");
        }
    }
}
