/*
 * Wraps one TrackingFavoritePushV2 value; builder() gives the Builder that sets it, and build()
 * produces the holder.
 */
package com.dranotix.voltron.datamodel;

public abstract class DataSinglePush {

  public static Builder builder() {
    return new AutoValue_DataSinglePush.Builder();
  }

  public abstract TrackingFavoritePushV2 trackingFavoritePushV2();

  public abstract static class Builder {

    public abstract Builder trackingFavoritePushV2(TrackingFavoritePushV2 trackingFavoritePushV2);

    public abstract DataSinglePush build();
  }
}
