/*
 * Wraps one list of TrackingFavoritePushBatch entries; create it with builder(), set the list,
 * then call build().
 */
package com.dranotix.voltron.datamodel;

import java.util.List;

public abstract class Data {

  public static Builder builder() {
    return new AutoValue_Data.Builder();
  }

  public abstract List<TrackingFavoritePushBatch> trackingFavoritePushBatch();

  public abstract static class Builder {

    public abstract Builder trackingFavoritePushBatch(List<TrackingFavoritePushBatch> trackingFavoritePushBatch);

    public abstract Data build();
  }
}
