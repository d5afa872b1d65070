/*
 * Holds an event as read from the discovery service, with nested types for its venue and start
 * date. Callers read the fields through getters. The image getter hands the stored list to
 * DiscoveryImageUtils to keep only the 16:9 images, so no list of images is kept per ratio.
 */
package com.obrenor.app.model.discover;

import com.obrenor.app.model.discover.util.DiscoveryImageUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An event as given by the discovery service: id, name, page url, images, venue and dates.
 */
public class DiscoveryEvent implements Serializable {

    /**
     * Ratio key compared with DiscoveryImage.getRatio to pick the 16:9 images.
     */
    private static final String RATIO_16_9 = "16_9";

    private String id;
    private String name;
    private String url;
    private List<DiscoveryImage> images;
    private DiscoveryVenue venue;
    private Dates dates;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The images in the 16:9 ratio, in the order given.
     */
    public List<DiscoveryImage> get16_9Images() {
        // With no images a new empty list is returned, never null, so callers can iterate without
        // a check.
        if (images == null) {
            return new ArrayList<DiscoveryImage>();
        }
        return DiscoveryImageUtils.getImagesByRatio(RATIO_16_9, images);
    }

    public DiscoveryVenue getVenue() {
        return venue;
    }

    public Dates getDates() {
        return dates;
    }

    /**
     * Venue fields are public and read directly, not through getters.
     */
    public static class DiscoveryVenue implements Serializable {
        public String id;
        public String name;
        public String timezone;
    }

    /**
     * Only the start date is held; getStartDateDetails is null when the service gave none.
     */
    public static class Dates implements Serializable {
        private DateDetails start;

        public DateDetails getStartDateDetails() {
            return start;
        }
    }

    public static class DateDetails implements Serializable {
        private String dateTime;
        /**
         * When set, the date is not fixed yet.
         */
        private boolean dateTBA;
        /**
         * When set, the time of day is not fixed yet.
         */
        private boolean timeTBA;

        public String getDateTime() {
            return dateTime;
        }

        public boolean isDateTBA() {
            return dateTBA;
        }

        public boolean isTimeTBA() {
            return timeTBA;
        }
    }
}
