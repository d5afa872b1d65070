/*
 * Carries only the favoriteId of a tracking favorite device link, and is made through builder().
 */
package com.dranotix.voltron.datamodel;

public abstract class TrackingFavoriteDeviceLink {

  public static Builder builder() {
    return new AutoValue_TrackingFavoriteDeviceLink.Builder();
  }

  public abstract String favoriteId();

  public abstract static class Builder {

    public abstract Builder favoriteId(String favoriteId);

    public abstract TrackingFavoriteDeviceLink build();
  }
}
