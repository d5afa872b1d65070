package com.dranotix.voltron.datamodel;

/**
 * The enum values that the favourites GraphQL API takes; each is sent by its name.
 */
public final class GraphqlEnum {

    private GraphqlEnum() {
    }

    public enum TokenType {
        OAUTH
    }

    public enum TrackingDeviceType {
        ANDROID
    }

    public enum TrackingEntitySource {
        DISCOVERY
    }

    public enum TrackingEntityType {
        ATTRACTION,
        EVENT,
        VENUE
    }

    public enum TrackingSource {
        TMAPP
    }

    public enum TrackingType {
        FAV
    }
}
