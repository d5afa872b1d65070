package com.dranotix.android.shared.tracking;

import androidx.collection.ArrayMap;

import com.mparticle.MParticle;

import java.util.Map;

/**
 * The member opened a tab of the favourites (events, artists or venues); build sets which one.
 */
public class ViewFavoritesParams implements ParamProvider {

    private static final String EVENT_NAME = "View Favorites";
    private static final String CATEGORY = "Category";

    private final Map<String, String> paramMap = new ArrayMap<>();
    private final Map<String, String> customMap = new ArrayMap<>();

    /**
     * @param category the tab viewed, e.g. "Events"
     */
    public void build(String category) {
        paramMap.put(CATEGORY, category);
        customMap.put("Google.Category", "Favorites");
        customMap.put("Google.Label", category);
    }

    @Override
    public Map<String, String> getParams() {
        return paramMap;
    }

    @Override
    public Map<String, String> getCustomFlags() {
        return customMap;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public MParticle.EventType getEventType() {
        return MParticle.EventType.Navigation;
    }
}
