/*
 * Gson model for a paged list of events in a light form: pagination data plus events that each
 * carry only ids, names, host, type, venue, date, artists and categories. Artists hold bare image
 * links instead of sized image objects, unlike the full event detail model.
 */
package com.dranotix.voltron.internal.response;

import com.dranotix.voltron.internal.response.common.CategoryResponse;
import com.dranotix.voltron.internal.response.common.EventDateResponse;
import com.dranotix.voltron.internal.response.common.PaginationResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LightEventsListResponse {
    /**
     * A trimmed event entry; only purchase_organization and eventdate need key renaming.
     */
    public static class LightEventDetailResponse {
        public static class Type {
            public String name;
            public long id;
        }

        public static class LightArtistResponse {
            public long id;
            public String name;
            public String url;

            public List<LightImageResponse> images;

            /**
             * Each artist image carries only its link string, with no size or rank.
             */
            public static class LightImageResponse {
                public String link;
            }
        }

        public String id;
        public String host;
        public String name;

        @SerializedName(value = "purchase_organization")
        public String purchaseOrganization;

        public Type type;
        public VenueResponse venue;

        @SerializedName(value = "eventdate")
        public EventDateResponse eventDate;

        public List<LightArtistResponse> artists;
        public List<CategoryResponse> categories;
    }

    public PaginationResponse pagination;
    public List<LightEventDetailResponse> events;
}
