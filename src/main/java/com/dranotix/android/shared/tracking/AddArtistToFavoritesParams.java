/*
 * Describes the mParticle UserPreference event for favoriting an artist. The constructor puts the
 * artist id and name into the attribute map and the id alone into the custom map as the Google
 * label. The getters return those same maps, so changes a caller makes show up in later reads.
 */
package com.dranotix.android.shared.tracking;

import androidx.collection.ArrayMap;

import com.mparticle.MParticle;

import java.util.Map;

public class AddArtistToFavoritesParams implements ParamProvider {

    private static final String EVENT_NAME = "Add Artist to Favorites";
    private final ArrayMap<String, String> paramMap = new ArrayMap<>();
    private final ArrayMap<String, String> customMap = new ArrayMap<>();

    public AddArtistToFavoritesParams(String id, String name) {
        paramMap.put("Artist ID", id);
        paramMap.put("Artist Name", name);
        customMap.put("Google.Label", id);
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
        return MParticle.EventType.UserPreference;
    }
}
