package com.dranotix.mobile.android.library.recommendations.model;

import com.dranotix.voltron.NetworkCall;
import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.Recommendation;
import com.dranotix.voltron.datamodel.ArtistRecommendations;
import com.dranotix.voltron.datamodel.EventRecommendations;
import com.dranotix.voltron.datamodel.PersonalizedRecommendations;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the artists recommended to the user from the recommendations service and turns each into
 * the item a row shows. One request runs at a time; a new one cancels the one before.
 */
public class RecommendationsModel {

    /**
     * What a row shows of a recommended artist: its name, its image and how many of its events
     * are recommended (the first one's name and date as the row's detail).
     */
    public static class ArtistItem {
        private final String artistId;
        private final String name;
        private final String imageUrl;
        private final int eventCount;
        private final String firstEventName;
        private final Long firstEventUtc;

        public ArtistItem(String artistId, String name, String imageUrl, int eventCount,
                          String firstEventName, Long firstEventUtc) {
            this.artistId = artistId;
            this.name = name;
            this.imageUrl = imageUrl;
            this.eventCount = eventCount;
            this.firstEventName = firstEventName;
            this.firstEventUtc = firstEventUtc;
        }

        public String getArtistId() {
            return artistId;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getEventCount() {
            return eventCount;
        }

        public String getFirstEventName() {
            return firstEventName;
        }

        public Long getFirstEventUtc() {
            return firstEventUtc;
        }
    }

    private NetworkCall<PersonalizedRecommendations> pendingCall;

    public void fetch(Map<String, String> query, NetworkCallback<PersonalizedRecommendations> callback) {
        cancel();
        pendingCall = Recommendation.getInstance().getArtistRecommendations(query);
        pendingCall.execute(callback);
    }

    public void cancel() {
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }
    }

    /**
     * The row items of the artists, keyed by artist id, in the artists' order.
     */
    public static Map<String, ArtistItem> toItems(List<ArtistRecommendations> artists) {
        Map<String, ArtistItem> items = new LinkedHashMap<>();
        if (artists == null) {
            return items;
        }
        for (ArtistRecommendations artist : artists) {
            List<EventRecommendations> events = artist.eventList();
            EventRecommendations first = events == null || events.isEmpty() ? null : events.get(0);
            items.put(artist.artistId(), new ArtistItem(artist.artistId(), artist.artistName(), artist.artistImageUrl(),
                    events == null ? 0 : events.size(),
                    first == null ? null : first.eventName(), first == null ? null : first.eventUtc()));
        }
        return items;
    }
}
