/*
 * Immutable value holding one required favoriteId string, made through the nested Builder. The
 * Builder rejects null in the setter and refuses to build until the id is set.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_TrackingFavoriteDeviceLink extends TrackingFavoriteDeviceLink {

  private final String favoriteId;

  private AutoValue_TrackingFavoriteDeviceLink(
      String favoriteId) {
    this.favoriteId = favoriteId;
  }

  @Override
  public String favoriteId() {
    return favoriteId;
  }

  @Override
  public String toString() {
    return "TrackingFavoriteDeviceLink{"
        + "favoriteId=" + favoriteId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TrackingFavoriteDeviceLink) {
      TrackingFavoriteDeviceLink that = (TrackingFavoriteDeviceLink) o;
      // Two links are equal exactly when their favoriteId strings are equal; any
      // TrackingFavoriteDeviceLink is compared through its accessor.
      return this.favoriteId.equals(that.favoriteId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1000003;
    // For favoriteId "a" (String hash 97), the result is 1000003 xor 97 = 999970.
    h ^= this.favoriteId.hashCode();
    return h;
  }

  static final class Builder extends TrackingFavoriteDeviceLink.Builder {
    private String favoriteId;
    Builder() {
    }
    @Override
    public TrackingFavoriteDeviceLink.Builder favoriteId(String favoriteId) {
      if (favoriteId == null) {
        throw new NullPointerException("Null favoriteId");
      }
      this.favoriteId = favoriteId;
      return this;
    }
    @Override
    public TrackingFavoriteDeviceLink build() {
      // If favoriteId was never set, build throws with "Missing required properties: favoriteId"
      // instead of creating an object.
      String missing = "";
      if (this.favoriteId == null) {
        missing += " favoriteId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_TrackingFavoriteDeviceLink(
          this.favoriteId);
    }
  }

}
