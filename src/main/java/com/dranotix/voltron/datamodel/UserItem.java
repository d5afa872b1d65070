/*
 * Holds one favorite item: its favoriteId, a long date, and the id and type of the entity it
 * points to. TrackingFavoritesV2 holds a list of these.
 */
package com.dranotix.voltron.datamodel;

public abstract class UserItem {

  public static Builder builder() {
    return new AutoValue_UserItem.Builder();
  }

  public abstract String favoriteId();

  public abstract long date();

  public abstract String entityId();

  public abstract String entityType();

  public abstract static class Builder {

    public abstract Builder favoriteId(String favoriteId);

    public abstract Builder date(long date);

    public abstract Builder entityId(String entityId);

    public abstract Builder entityType(String entityType);

    public abstract UserItem build();
  }
}
