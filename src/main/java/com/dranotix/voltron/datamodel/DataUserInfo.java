/*
 * Wraps one list of TrackingFavoriteDeviceLink entries; builder() gives the Builder that sets the
 * list, and build() produces the holder.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;

public abstract class DataUserInfo {

  public static Builder builder() {
    return new AutoValue_DataUserInfo.Builder();
  }

  public abstract List<TrackingFavoriteDeviceLink> trackingFavoriteDeviceLinks();

  public abstract static class Builder {

    public abstract Builder trackingFavoriteDeviceLinks(List<TrackingFavoriteDeviceLink> trackingFavoriteDeviceLinks);

    public abstract DataUserInfo build();
  }
}
