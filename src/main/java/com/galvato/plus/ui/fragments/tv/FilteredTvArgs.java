/*
 * Holds the required "filter" navigation argument for the filtered TV screen and converts it to
 * and from a Bundle or a SavedStateHandle. The string is kept in a private map under the key
 * "filter", filled by fromBundle, fromSavedStateHandle or the Builder. The two from-methods throw
 * when the key is missing. Equality and hashing depend only on the stored filter value.
 */
package com.galvato.plus.ui.fragments.tv;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import java.util.HashMap;

public class FilteredTvArgs {
    /**
     * The map keeps key presence apart from the value, so a filter stored as null is still written
     * out by toBundle and toSavedStateHandle.
     */
    private final HashMap arguments = new HashMap();

    private FilteredTvArgs() {
    }

    private FilteredTvArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    public static FilteredTvArgs fromBundle(Bundle bundle) {
        FilteredTvArgs args = new FilteredTvArgs();
        // Sets the class loader on the bundle first, so the reads below unparcel with this app's
        // classes.
        bundle.setClassLoader(FilteredTvArgs.class.getClassLoader());
        if (bundle.containsKey("filter")) {
            String filter = bundle.getString("filter");
            args.arguments.put("filter", filter);
            return args;
        }
        throw new IllegalArgumentException("Required argument \"filter\" is missing and does not have an android:defaultValue");
    }

    public static FilteredTvArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        FilteredTvArgs args = new FilteredTvArgs();
        // contains is true even when the key maps to null, so null gets through as a filter and
        // only a missing key reaches the throw below.
        if (savedStateHandle.contains("filter")) {
            String filter = (String) savedStateHandle.get("filter");
            args.arguments.put("filter", filter);
            return args;
        }
        throw new IllegalArgumentException("Required argument \"filter\" is missing and does not have an android:defaultValue");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null) {
            if (this.getClass() != object.getClass()) {
                return false;
            }
            FilteredTvArgs other = (FilteredTvArgs)object;
            if (this.arguments.containsKey("filter") != other.arguments.containsKey("filter")) {
                return false;
            }
            // Two null filters compare equal; otherwise String.equals decides.
            return this.getFilter() != null ? this.getFilter().equals(other.getFilter()) : other.getFilter() == null;
        }
        return false;
    }

    public String getFilter() {
        return (String)this.arguments.get("filter");
    }

    public int hashCode() {
        // The result is 31 plus the filter's String hash, or just 31 when the filter is null; for
        // example "ab" (hash 3105) gives 3136.
        int result = 31;
        String filter = this.getFilter();
        int filterHash = 0;
        if (filter != null) {
            filterHash = this.getFilter().hashCode();
        }
        result += filterHash;
        return result;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("filter")) {
            String filter = (String)this.arguments.get("filter");
            bundle.putString("filter", filter);
        }
        return bundle;
    }

    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("filter")) {
            String filter = (String)this.arguments.get("filter");
            savedStateHandle.set("filter", filter);
        }
        return savedStateHandle;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("FilteredTvArgs{filter=");
        stringBuilder.append(this.getFilter());
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    public static final class Builder {
        private final HashMap arguments;

        public Builder(FilteredTvArgs filteredTvArgs) {
            this.arguments = new HashMap<>();
            // Copies the source's map, so setFilter on this builder does not modify the source
            // args.
            this.arguments.putAll(filteredTvArgs.arguments);
        }

        public Builder(String filter) {
            this.arguments = new HashMap<>();
            this.arguments.put("filter", filter);
        }

        public FilteredTvArgs build() {
            // The constructor copies this map into the new instance, so the builder can be reused
            // without changing earlier results.
            return new FilteredTvArgs(this.arguments);
        }

        public String getFilter() {
            return (String)this.arguments.get("filter");
        }

        public Builder setFilter(String filter) {
            this.arguments.put("filter", filter);
            return this;
        }
    }

}
