/*
 * Builds the analytics event for filtering the discover view. A Builder starts with each of the
 * five group categories mapped to "false". Callers mark chosen categories "true" and may add from
 * and to dates. addCustomFlags then joins every key whose value is "true" into a comma-separated
 * Google label. build passes both builder maps to the event by reference.
 */
package com.dranotix.android.shared.tracking;

import androidx.collection.ArrayMap;

import com.mparticle.MParticle;
import com.dranotix.android.shared.util.TmUtil;

import java.util.HashMap;
import java.util.Map;

public class FilterDiscoverViewParams implements ParamProvider {
    private static final String EVENT_NAME = "Filter - Discover View";
    private static final String[] GROUP_CATEGORIES = new String[]{"Music", "Sports", "Arts & Theater", "Family", "Miscellaneous"};
    private static final String FROM_DATE = "From Date";
    private static final String TO_DATE = "To Date";

    private Map<String, String> params = new ArrayMap<>();
    private Map<String, String> customFlags = new ArrayMap<>();

    private FilterDiscoverViewParams(Builder builder) {
        params = builder.params;
        customFlags = builder.flags;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getCustomFlags() {
        return customFlags;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public MParticle.EventType getEventType() {
        return MParticle.EventType.UserPreference;
    }

    public static class Builder {
        private Map<String, String> params = new ArrayMap<>();
        private Map<String, String> flags = new HashMap<>();

        public Builder() {
            // Presetting every category to "false" makes each one appear in the params even when
            // it was not chosen.
            for (String categoryId : GROUP_CATEGORIES) {
                params.put(categoryId, "false");
            }
        }

        public Builder addFromDate(String fromDate) {
            params.put(FROM_DATE, fromDate);
            return this;
        }

        public Builder addToDate(String toDate) {
            params.put(TO_DATE, toDate);
            return this;
        }

        /**
         * Any string is accepted, so a name outside the preset list adds a new key. Unlike the
         * date setters, this returns nothing and cannot be chained.
         */
        public void addTrueCategory(String category) {
            params.put(category, "true");
        }

        /**
         * Run this after all categories are marked and before build, because the label reflects
         * only what is set at the time. With Music and Family true, the label holds both names
         * separated by a comma, in the map's iteration order.
         */
        public void addCustomFlags() {
            StringBuilder sb = new StringBuilder();
            if (!TmUtil.isEmpty(params) && !TmUtil.isEmpty(params.keySet())) {
                String prefix = "";
                for (String key : params.keySet()) {
                    // Each value is compared by calling equals on it, so a date added as null
                    // makes this throw.
                    if (params.get(key).equals("true")) {
                        sb.append(prefix).append(key);
                        prefix = ",";
                    }
                }
            }
            // With no category marked true, the label is the empty string.
            flags.put("Google.Label", sb.toString());
        }

        public FilterDiscoverViewParams build() {
            return new FilterDiscoverViewParams(this);
        }
    }
}
