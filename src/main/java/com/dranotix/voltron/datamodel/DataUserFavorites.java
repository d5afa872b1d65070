/*
 * Wraps one TrackingFavoritesV2 value; builder() gives the Builder that sets it, and build()
 * produces the holder.
 */
package com.dranotix.voltron.datamodel;

public abstract class DataUserFavorites {

  public static Builder builder() {
    return new AutoValue_DataUserFavorites.Builder();
  }

  public abstract TrackingFavoritesV2 trackingFavoritesV2();

  public abstract static class Builder {

    public abstract Builder trackingFavoritesV2(TrackingFavoritesV2 trackingFavoritesV2);

    public abstract DataUserFavorites build();
  }
}
