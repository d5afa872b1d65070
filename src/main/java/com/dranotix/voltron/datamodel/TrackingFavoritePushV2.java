/*
 * Carries the two ids of a tracking favorite push, favoriteId and legacyId, and is made through
 * builder(). It has the same shape as TrackingFavoriteRemove.
 */
package com.dranotix.voltron.datamodel;

public abstract class TrackingFavoritePushV2 {

  public static Builder builder() {
    return new AutoValue_TrackingFavoritePushV2.Builder();
  }

  public abstract String favoriteId();

  public abstract String legacyId();

  public abstract static class Builder {

    public abstract Builder favoriteId(String favoriteId);

    public abstract Builder legacyId(String legacyId);

    public abstract TrackingFavoritePushV2 build();
  }
}
