/*
 * Holds an immutable pair of a favorite id and a legacy id, both required, which Gson maps to the
 * JSON keys Favorite_Id and Legacy_Id. Values pass through the nested Builder. Its setters reject
 * null, and its build() reports any property that was never set, so each instance reaches the
 * private constructor with both fields non-null.
 */
package com.dranotix.voltron.datamodel;

import com.google.gson.annotations.SerializedName;

final class AutoValue_TrackingFavoritePushV2 extends TrackingFavoritePushV2 {

  @SerializedName("Favorite_Id")
  private final String favoriteId;

  @SerializedName("Legacy_Id")
  private final String legacyId;

  private AutoValue_TrackingFavoritePushV2(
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
    return "TrackingFavoritePushV2{"
        + "favoriteId=" + favoriteId + ", "
        + "legacyId=" + legacyId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TrackingFavoritePushV2) {
      TrackingFavoritePushV2 that = (TrackingFavoritePushV2) o;
      // Both fields are compared without null checks because the Builder never lets either one be
      // null.
      return (this.favoriteId.equals(that.favoriteId()))
           && (this.legacyId.equals(that.legacyId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the two field hashes using the multiplier 1000003, in the same order as equals.
    int h = 1;
    h *= 1000003;
    h ^= this.favoriteId.hashCode();
    h *= 1000003;
    h ^= this.legacyId.hashCode();
    return h;
  }

  static final class Builder extends TrackingFavoritePushV2.Builder {
    private String favoriteId;
    private String legacyId;
    Builder() {
    }
    @Override
    public TrackingFavoritePushV2.Builder favoriteId(String favoriteId) {
      if (favoriteId == null) {
        throw new NullPointerException("Null favoriteId");
      }
      this.favoriteId = favoriteId;
      return this;
    }
    @Override
    public TrackingFavoritePushV2.Builder legacyId(String legacyId) {
      if (legacyId == null) {
        throw new NullPointerException("Null legacyId");
      }
      this.legacyId = legacyId;
      return this;
    }
    @Override
    public TrackingFavoritePushV2 build() {
      // Each unset property adds its name to the message. With neither property set, the message
      // ends in " favoriteId legacyId", so both are reported in one exception instead of failing
      // on the first.
      String missing = "";
      if (this.favoriteId == null) {
        missing += " favoriteId";
      }
      if (this.legacyId == null) {
        missing += " legacyId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_TrackingFavoritePushV2(
          this.favoriteId,
          this.legacyId);
    }
  }

}
