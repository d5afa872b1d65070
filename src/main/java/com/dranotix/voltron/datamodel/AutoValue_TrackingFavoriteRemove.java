/*
 * Holds an immutable value of a required favorite id and an optional legacy id, which Gson maps to
 * the JSON keys Favorite_Id and Legacy_Id. It has the same two fields as the push value type
 * beside it, but here legacyId may be null: its setter accepts null and build() checks only
 * favoriteId. equals and hashCode follow that split, treating favoriteId as always present and
 * legacyId as possibly null.
 */
package com.dranotix.voltron.datamodel;

import com.google.gson.annotations.SerializedName;

final class AutoValue_TrackingFavoriteRemove extends TrackingFavoriteRemove {

  @SerializedName("Favorite_Id")
  private final String favoriteId;

  @SerializedName("Legacy_Id")
  private final String legacyId;

  private AutoValue_TrackingFavoriteRemove(
      String favoriteId,
      String legacyId) {
    this.favoriteId = favoriteId;
    this.legacyId = legacyId;
  }

  @Override
  public String favoriteId() {
    return favoriteId;
  }

  @Override
  public String legacyId() {
    return legacyId;
  }

  @Override
  public String toString() {
    return "TrackingFavoriteRemove{"
        + "favoriteId=" + favoriteId + ", "
        + "legacyId=" + legacyId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TrackingFavoriteRemove) {
      TrackingFavoriteRemove that = (TrackingFavoriteRemove) o;
      // A null legacyId equals only another null legacyId.
      return (this.favoriteId.equals(that.favoriteId()))
           && (this.legacyId == null ? that.legacyId() == null : this.legacyId.equals(that.legacyId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.favoriteId.hashCode();
    h *= 1000003;
    // A null legacyId contributes 0, so it hashes the same whether it was left unset or set to
    // null explicitly.
    h ^= (legacyId == null) ? 0 : this.legacyId.hashCode();
    return h;
  }

  static final class Builder extends TrackingFavoriteRemove.Builder {
    private String favoriteId;
    private String legacyId;
    Builder() {
    }
    @Override
    public TrackingFavoriteRemove.Builder favoriteId(String favoriteId) {
      if (favoriteId == null) {
        throw new NullPointerException("Null favoriteId");
      }
      this.favoriteId = favoriteId;
      return this;
    }
    @Override
    public TrackingFavoriteRemove.Builder legacyId(String legacyId) {
      // No null check here: legacyId may stay null, and build() does not require it.
      this.legacyId = legacyId;
      return this;
    }
    @Override
    public TrackingFavoriteRemove build() {
      String missing = "";
      if (this.favoriteId == null) {
        missing += " favoriteId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_TrackingFavoriteRemove(
          this.favoriteId,
          this.legacyId);
    }
  }

}
