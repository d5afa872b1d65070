/*
 * Carries the favoriteId and legacyId of a tracking favorite removal, and is made through
 * builder(). It has the same shape as TrackingFavoritePushV2.
 */
package com.dranotix.voltron.datamodel;

public abstract class TrackingFavoriteRemove {

  public static Builder builder() {
    return new AutoValue_TrackingFavoriteRemove.Builder();
  }

  public abstract String favoriteId();

  public abstract String legacyId();

  public abstract static class Builder {

    public abstract Builder favoriteId(String favoriteId);

    public abstract Builder legacyId(String legacyId);

    public abstract TrackingFavoriteRemove build();
  }
}
