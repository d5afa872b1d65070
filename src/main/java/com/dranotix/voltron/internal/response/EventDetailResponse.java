/*
 * Gson model for a full event detail reply, with one event object holding dates, pricing, tickets,
 * area groups, artists, notes, venue and status data. Nested classes mirror the JSON structure.
 * SerializedName binds snake_case or differently named keys, such as location, quantities and
 * eventdate, to the Java fields. Prices, amounts and fees are strings, and areas and prices point
 * to one another through id references rather than embedded objects. The constructor wraps an
 * existing Event.
 */
package com.dranotix.voltron.internal.response;

import com.dranotix.voltron.internal.response.common.AreaReferenceResponse;
import com.dranotix.voltron.internal.response.common.CategoryResponse;
import com.dranotix.voltron.internal.response.common.EventDateResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EventDetailResponse {
    public static class Event {
        /**
         * A text note with an optional link, given as separate url and label strings.
         */
        public static class EventNote {
            public String type;
            public String text;
            @SerializedName(value = "link_url")
            public String linkUrl;
            @SerializedName(value = "link_text")
            public String linkText;
        }

        public static class EventImage {
            public String type;
            public int rank;
            public int width;
            public int height;

            /**
             * The JSON key location holds the image address and is renamed imageUrl here.
             * OrderHistoryResponse keeps the name location for the same key.
             */
            @SerializedName(value = "location")
            public String imageUrl;
        }

        /**
         * Labels a group of areas; each area lists its prices only as id references.
         */
        public static class EventAreaGroup {
            public String label;

            public static class GroupArea {
                public long id;
                public String description;
                public List<PriceReference> prices;

                public static class PriceReference {
                    public long id;
                }
            }

            public List<GroupArea> areas;
        }

        /**
         * Each price carries its amounts as a list of strings and its areas as a list of area
         * references.
         */
        public static class EventPrice {
            public int id;
            public String description;
            public List<String> amounts;
            public List<AreaReferenceResponse> areas;
        }

        /**
         * Lowest and highest price points, each split into fees, face value and a display string,
         * all kept as strings.
         */
        public static class EventPriceRange {
            public String description;

            public static class PricePoint {
                public String fees;
                @SerializedName(value = "face_value")
                public String faceValue;
                @SerializedName(value = "display_amount")
                public String displayAmount;
            }

            public PricePoint min;
            public PricePoint max;
        }

        public static class EventTicket {
            public String id;
            public String description;
            public List<TicketPrice> prices;
            public List<AreaReferenceResponse> areas;

            /**
             * The JSON key quantities holds a single object, bound to the singular field quantity.
             */
            @SerializedName(value = "quantities")
            public TicketQuantity quantity;

            /**
             * The price id is a long while the enclosing ticket id is a string. price_details
             * breaks the price into typed parts, each with its own amount and currency.
             */
            public static class TicketPrice {
                public long id;

                @SerializedName(value = "display_amount")
                public String displayAmount;

                public String amount;

                @SerializedName(value = "price_details")
                public List<PriceDetail> details;

                public static class PriceDetail {
                    public String type;
                    public PriceAmount amount;

                    public static class PriceAmount {
                        public String amount;
                        public String currency;
                    }
                }
            }

            /**
             * The int fields stay 0 when a key is absent, so a zero exact, limit, minimum or
             * multiple cannot be told apart from a missing one.
             */
            public static class TicketQuantity {
                public int exact;
                public int limit;
                public int minimum;
                public int multiple;
            }
        }

        public static class EventArtist {
            public long id;
            public String name;
            public int rank;

            @SerializedName(value = "single_performer_or_band")
            public boolean isSinglePerformerOrBand;

            public List<EventImage> images;
        }

        public static class EventType {
            public long id;
        }

        public static class EventQuantity {
            public int limit;
        }

        public static class EventPromoter {
            public long id;
            public String name;
        }

        public static class EventStatus {
            public String type;
            public String value;
        }

        /**
         * Declared without static, unlike its siblings, so each instance belongs to an enclosing
         * Event. It carries its own id, name and eventdate.
         */
        public class ChildEvent {
            public String id;
            public String name;

            @SerializedName(value = "eventdate")
            public EventDateResponse eventDate;
        }

        public String name;
        public String id;

        /**
         * eventdate, onsale and offsale all share the EventDateResponse shape.
         */
        @SerializedName(value = "eventdate")
        public EventDateResponse eventDate;

        @SerializedName(value = "onsale")
        public EventDateResponse onSale;

        @SerializedName(value = "offsale")
        public EventDateResponse offSale;

        @SerializedName(value = "price_range")
        public EventPriceRange priceRange;

        @SerializedName(value = "event_image")
        public EventImage image;

        @SerializedName(value = "currency_code")
        public String currencyCode;

        @SerializedName(value = "area_groups")
        public List<EventAreaGroup> areaGroups;
        public List<CategoryResponse> categories;
        public List<EventPrice> prices;
        public List<EventTicket> tickets;
        public List<EventArtist> artists;
        public List<EventNote> notes;

        /**
         * Both rollup flags stay false when their keys are missing.
         */
        @SerializedName(value = "facility_fee_rollup")
        public boolean facilityFeeRollup;

        @SerializedName(value = "service_fee_rollup")
        public boolean serviceFeeRollup;

        @SerializedName(value = "purchase_organization")
        public String purchaseOrganization;

        /**
         * The JSON key quantities is bound to the singular field quantity, holding only a limit.
         */
        @SerializedName(value = "quantities")
        public EventQuantity quantity;

        public EventDateResponse publication;
        public EventType type;

        /**
         * The JSON key criteria_groups is read as plain strings.
         */
        @SerializedName(value = "criteria_groups")
        public List<String> criteriaGroups;

        public VenueResponse venue;

        /**
         * The JSON key url is renamed eventUrl.
         */
        @SerializedName(value = "url")
        public String eventUrl;

        public EventPromoter promoter;

        @SerializedName(value = "child_events")
        public List<ChildEvent> childEvents;

        public List<EventStatus> statuses;
    }

    /**
     * Wraps an already built Event. As the only declared constructor, it leaves the class with no
     * no-argument constructor.
     */
    public EventDetailResponse(Event event) {
        this.event = event;
    }

    public Event event;
}
