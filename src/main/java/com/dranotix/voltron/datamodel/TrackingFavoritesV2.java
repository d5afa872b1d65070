/*
 * Wraps a list of UserItem values. The finishing method of the Builder is named builder() rather
 * than build(), and it returns the TrackingFavoritesV2.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;

public abstract class TrackingFavoritesV2 {

  public static Builder builder() {
    return new AutoValue_TrackingFavoritesV2.Builder();
  }

  public abstract List<UserItem> items();

  public abstract static class Builder {

    public abstract Builder items(List<UserItem> items);

    public abstract TrackingFavoritesV2 builder();
  }
}
