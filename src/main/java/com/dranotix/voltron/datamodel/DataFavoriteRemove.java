/*
 * Wraps one TrackingFavoriteRemove value, set through the Builder from builder() and read back
 * through trackingFavoriteRemove().
 */
package com.dranotix.voltron.datamodel;

public abstract class DataFavoriteRemove {

  public static Builder builder() {
    return new AutoValue_DataFavoriteRemove.Builder();
  }

  public abstract TrackingFavoriteRemove trackingFavoriteRemove();

  public abstract static class Builder {

    public abstract Builder trackingFavoriteRemove(TrackingFavoriteRemove trackingFavoriteRemove);

    public abstract DataFavoriteRemove build();
  }
}
