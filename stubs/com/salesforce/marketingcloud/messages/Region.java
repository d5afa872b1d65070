// Stand-in for com.salesforce.marketingcloud.messages.Region of the Salesforce Marketing Cloud SDK,
// which no registry serves: a geofence or beacon region with its messages.
package com.salesforce.marketingcloud.messages;

import java.util.Collections;
import java.util.List;

public final class Region {

    /** A geofence (circle) region. */
    public static final int REGION_TYPE_FENCE = 1;
    /** A proximity (beacon) region. */
    public static final int REGION_TYPE_PROXIMITY = 3;

    public static final class LatLon {
        private final double latitude;
        private final double longitude;

        public LatLon(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public double latitude() { return latitude; }
        public double longitude() { return longitude; }
    }

    private final String id;
    private final String name;
    private final String description;
    private final LatLon center;
    private final int radius;
    private final int regionType;
    private final String proximityUuid;
    private final int major;
    private final int minor;
    /**
     * Holds plain objects here; in the SDK a region's messages are Message objects.
     */
    private final List<Object> messages;

    public Region(String id, String name, String description, LatLon center, int radius,
                  int regionType, String proximityUuid, int major, int minor, List<Object> messages) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.center = center;
        this.radius = radius;
        this.regionType = regionType;
        this.proximityUuid = proximityUuid;
        this.major = major;
        this.minor = minor;
        this.messages = messages == null ? Collections.emptyList() : Collections.unmodifiableList(messages);
    }

    public String id() { return id; }
    public String name() { return name; }
    public String description() { return description; }
    public LatLon center() { return center; }
    public int radius() { return radius; }
    public int regionType() { return regionType; }
    public String proximityUuid() { return proximityUuid; }
    public int major() { return major; }
    public int minor() { return minor; }
    public List<Object> messages() { return messages; }
}
