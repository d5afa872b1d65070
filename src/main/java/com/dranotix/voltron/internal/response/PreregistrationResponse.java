package com.dranotix.voltron.internal.response;

import java.util.List;
import java.util.Map;

/**
 * The preregistration of an artist as the server sends it. The JSON keys are the field names.
 */
public class PreregistrationResponse {

    public AppMinVersion appMinVersion;
    public ArtistConfigurations artistConfigurations;
    public boolean artistEnabled;

    public static class AppMinVersion {
        public String android;
        public String ios;
    }

    public static class ArtistConfigurations {
        public List<LegalItem> legalItems;
        /**
         * The events open for preregistration, by event id.
         */
        public Map<String, EventInfo> enabledEvents;
        public LocalizedMarkup localizedMarkup;
        public Map<String, Boolean> features;
        public boolean mobileEnabled;
    }

    public static class LegalItem {
        public String id;
        public String linkURL;
        public boolean isMandatory;
        public boolean isPreselected;
    }

    public static class EventInfo {
        public String venueName;
        public String eventDate;
        public String venueLocation;
    }

    /**
     * Markup by language code.
     */
    public static class LocalizedMarkup {
        public Map<String, String> splash;
        public Map<String, String> confirmation;
    }
}
