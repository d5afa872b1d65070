/*
 * Declares the abstract value type and its builder contract for a favorite push batch, with a
 * static builder() that returns the package's concrete Builder. Callers set favoriteId, which
 * build() requires, optionally set the two entity fields, and then call build().
 */
package com.dranotix.voltron.datamodel;

public abstract class TrackingFavoritePushBatch {

  public static Builder builder() {
    return new AutoValue_TrackingFavoritePushBatch.Builder();
  }

  public abstract String favoriteId();

  public abstract String entityId();

  public abstract String entityIdType();

  public abstract static class Builder {

    public abstract Builder favoriteId(String favoriteId);

    public abstract Builder entityId(String entityId);

    public abstract Builder entityIdType(String entityIdType);

    public abstract TrackingFavoritePushBatch build();
  }
}
