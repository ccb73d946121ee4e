/*
 * Wraps a single required "filter" string and moves it between this holder and either a Bundle or
 * a SavedStateHandle. Both readers throw IllegalArgumentException if "filter" is not present,
 * while a present null value is allowed through. Builder works on its own copy of the map. equals
 * and hashCode consider nothing but the filter.
 */
package com.galvato.plus.ui.fragments.home;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import java.util.HashMap;

public class FilteredHomeArgs {
    /**
     * Argument map whose only key in every shown path is "filter"; reads cast the stored value to
     * String.
     */
    private final HashMap arguments = new HashMap();

    private FilteredHomeArgs() {
    }

    private FilteredHomeArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    public static FilteredHomeArgs fromBundle(Bundle bundle) {
        FilteredHomeArgs filteredHomeArgs = new FilteredHomeArgs();
        // The loader must be set before containsKey, because that call triggers unparcelling of
        // the Bundle's contents.
        bundle.setClassLoader(FilteredHomeArgs.class.getClassLoader());
        if (!bundle.containsKey("filter")) {
            throw new IllegalArgumentException("Required argument \"filter\" is missing and does not have an android:defaultValue");
        } else {
            // getString returns null for a null or non-String value, so the result can hold a null
            // filter.
            filteredHomeArgs.arguments.put("filter", bundle.getString("filter"));
            return filteredHomeArgs;
        }
    }

    public static FilteredHomeArgs fromSavedStateHandle(SavedStateHandle handle) {
        FilteredHomeArgs filteredHomeArgs = new FilteredHomeArgs();
        // "filter" has no default, so a false result from handle.contains("filter") is an error.
        if (handle.contains("filter")) {
            filteredHomeArgs.arguments.put("filter", (String) handle.get("filter"));
            return filteredHomeArgs;
        } else {
            throw new IllegalArgumentException("Required argument \"filter\" is missing and does not have an android:defaultValue");
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            FilteredHomeArgs filteredHomeArgs = (FilteredHomeArgs) obj;
            // Matching key presence is required before values are compared, so an empty map and a
            // null-valued "filter" are unequal.
            boolean containsKey = this.arguments.containsKey("filter");
            if (containsKey != filteredHomeArgs.arguments.containsKey("filter")) {
                return false;
            } else {
                return getFilter() != null ? getFilter().equals(filteredHomeArgs.getFilter()) : filteredHomeArgs.getFilter() == null;
            }
        } else {
            return false;
        }
    }

    public String getFilter() {
        return (String) this.arguments.get("filter");
    }

    @Override
    public int hashCode() {
        // Only the filter feeds the hash, matching equals: null becomes 0 + 31 = 31, and "b"
        // becomes 98 + 31 = 129.
        return (getFilter() != null ? getFilter().hashCode() : 0) + 31;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // The copy depends on the key being present, so a null filter is carried into the Bundle
        // as null.
        if (this.arguments.containsKey("filter")) {
            bundle.putString("filter", (String) this.arguments.get("filter"));
        }
        return bundle;
    }

    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle handle = new SavedStateHandle();
        if (this.arguments.containsKey("filter")) {
            handle.set("filter", (String) this.arguments.get("filter"));
        }
        return handle;
    }

    @Override
    public String toString() {
        return "FilteredHomeArgs{filter=" + getFilter() + "}";
    }

    /**
     * Each constructor fills a private map, and build() copies that map into a new args instance,
     * which has no setters.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(FilteredHomeArgs filteredHomeArgs) {
            this.arguments.putAll(filteredHomeArgs.arguments);
        }

        public Builder(String str) {
            this.arguments.put("filter", str);
        }

        public FilteredHomeArgs build() {
            return new FilteredHomeArgs(this.arguments);
        }

        public String getFilter() {
            return (String) this.arguments.get("filter");
        }

        public Builder setFilter(String str) {
            this.arguments.put("filter", str);
            return this;
        }
    }
}
