/*
 * Gson model of one event from the discovery service, and the element type of an events page. The
 * host's settings are reached through eventExtensions, then its host extension, then hostSettings
 * or displaySettings. Any step may be null when its key is missing, so readers must check every
 * level.
 */
package com.dranotix.voltron.internal.response.event;

import com.dranotix.discoveryapi.ConstantsKt;
import com.dranotix.voltron.internal.response.DiscoveryAttractionDetailsResponse;
import com.dranotix.voltron.internal.response.DiscoveryImageResponse;
import com.dranotix.voltron.internal.response.DiscoveryReferencesResponse;
import com.dranotix.voltron.internal.response.DiscoveryVenueDetailsResponse;
import com.dranotix.voltron.internal.response.classification.DiscoveryClassificationResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An event as the discovery service sends it. Venues and attractions sit under "_embedded"; the
 * host system's own settings (event type, tickets-ready offsets, series master, resale soft
 * landing) sit in its extension under "extensions".
 */
public class DiscoveryEventDetailsResponse {
    public static class Source {
        public String id;
        public String name;
    }

    public static class HostSettings {
        public String eventType;
        /**
         * A boxed Integer, so null means the key was absent, which differs from an offset of zero.
         */
        public Integer ticketsReadyOffset;
        /**
         * Kept apart from ticketsReadyOffset; this model does not choose between the two offsets.
         */
        public Integer ticketsReadyOffsetMobileOverride;
        public Boolean seriesMaster;
    }

    public static class DisplaySettings {
        /**
         * A primitive boolean, so a missing key reads as false rather than null.
         */
        @SerializedName("resaleSoftLanding")
        public boolean isResaleSoftLanding;
    }

    public static class HostExtension {
        public HostSettings hostSettings;
        public DisplaySettings displaySettings;
    }

    public static class EventExtensions {
        /**
         * The JSON key comes from the discovery API module's constants rather than a literal
         * written here.
         */
        @SerializedName(ConstantsKt.DISCOVERY_EXTENSION)
        public HostExtension discoveryTicketMasterExtension;
    }

    public static class EmbeddedContainer {
        @SerializedName("venues")
        public List<DiscoveryVenueDetailsResponse> discoveryVenueItemList;
        @SerializedName("attractions")
        public List<DiscoveryAttractionDetailsResponse> discoveryAttractionItemList;
    }

    public String id;
    public String name;
    public String type;
    public String url;
    public String locale;
    public String domain;
    public Boolean test;
    /**
     * The serialized names map the JSON flags active, visible and discoverable onto these
     * is-prefixed fields; each stays null when its key is absent.
     */
    @SerializedName("active")
    public Boolean isActive;
    @SerializedName("visible")
    public Boolean isVisible;
    @SerializedName("discoverable")
    public Boolean isDiscoverable;
    public String info;
    public String pleaseNote;
    public Double distance;
    public Source source;
    public DiscoveryReferencesResponse references;
    public List<DiscoveryImageResponse> images;
    public List<DiscoveryClassificationResponse> classifications;
    @SerializedName("dates")
    public EventDatesResponse eventDatesResponse;
    /**
     * Reuses the sale-window model, so the visibility range carries the same name, start and end
     * fields as a sale.
     */
    public PublicSalesResponse visibilityDateRange;
    public SalesResponse sales;
    public List<PriceRangeResponse> priceRanges;
    public PromoterResponse promoter;
    @SerializedName("extensions")
    public EventExtensions eventExtensions;
    /**
     * Null when the answer holds no embedded block; inside it, either list may be missing on its
     * own.
     */
    @SerializedName("_embedded")
    public EmbeddedContainer embeddedContainer;
}
