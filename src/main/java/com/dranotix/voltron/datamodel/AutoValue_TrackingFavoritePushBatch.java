/*
 * Holds an immutable value with a required favorite id and an optional entity id and entity id
 * type. Values are built through the nested Builder and compared by value. Gson's SerializedName
 * annotations map the fields to the JSON keys Favorite_Id, Entity_Id and Entity_Id_Type. The
 * Builder collects values across calls, and build() rejects a missing favorite id before it calls
 * the private constructor, so every instance has a non-null favoriteId. equals and hashCode rely
 * on that and read favoriteId without a null check.
 */
package com.dranotix.voltron.datamodel;

import com.google.gson.annotations.SerializedName;

final class AutoValue_TrackingFavoritePushBatch extends TrackingFavoritePushBatch {

  @SerializedName("Favorite_Id")
  private final String favoriteId;

  @SerializedName("Entity_Id")
  private final String entityId;

  @SerializedName("Entity_Id_Type")
  private final String entityIdType;

  private AutoValue_TrackingFavoritePushBatch(
      String favoriteId,
      String entityId,
      String entityIdType) {
    this.favoriteId = favoriteId;
    this.entityId = entityId;
    this.entityIdType = entityIdType;
  }

  @Override
  public String favoriteId() {
    return favoriteId;
  }

  @Override
  public String entityId() {
    return entityId;
  }

  @Override
  public String entityIdType() {
    return entityIdType;
  }

  @Override
  public String toString() {
    return "TrackingFavoritePushBatch{"
        + "favoriteId=" + favoriteId + ", "
        + "entityId=" + entityId + ", "
        + "entityIdType=" + entityIdType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TrackingFavoritePushBatch) {
      TrackingFavoritePushBatch that = (TrackingFavoritePushBatch) o;
      // favoriteId is compared directly because build() guarantees it is non-null. The two
      // optional fields use a null-safe comparison, so two instances whose entity ids are both
      // null are equal.
      return (this.favoriteId.equals(that.favoriteId()))
           && (this.entityId == null ? that.entityId() == null : this.entityId.equals(that.entityId()))
           && (this.entityIdType == null ? that.entityIdType() == null : this.entityIdType.equals(that.entityIdType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each field into h by multiplying by 1000003 and XOR-ing in the field's hash, with null
    // counting as 0. The field order matches equals, so equal values give equal hashes.
    int h = 1;
    h *= 1000003;
    h ^= this.favoriteId.hashCode();
    h *= 1000003;
    h ^= (entityId == null) ? 0 : this.entityId.hashCode();
    h *= 1000003;
    h ^= (entityIdType == null) ? 0 : this.entityIdType.hashCode();
    return h;
  }

  static final class Builder extends TrackingFavoritePushBatch.Builder {
    private String favoriteId;
    private String entityId;
    private String entityIdType;
    Builder() {
    }
    @Override
    public TrackingFavoritePushBatch.Builder favoriteId(String favoriteId) {
      // Rejecting null here makes a null favorite id fail at the call that supplied it, rather
      // than later in build().
      if (favoriteId == null) {
        throw new NullPointerException("Null favoriteId");
      }
      this.favoriteId = favoriteId;
      return this;
    }
    @Override
    public TrackingFavoritePushBatch.Builder entityId(String entityId) {
      this.entityId = entityId;
      return this;
    }
    @Override
    public TrackingFavoritePushBatch.Builder entityIdType(String entityIdType) {
      this.entityIdType = entityIdType;
      return this;
    }
    @Override
    public TrackingFavoritePushBatch build() {
      // Each unset required property adds its name with a leading space. For example, an unset
      // favoriteId gives the message "Missing required properties: favoriteId".
      String missing = "";
      if (this.favoriteId == null) {
        missing += " favoriteId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_TrackingFavoritePushBatch(
          this.favoriteId,
          this.entityId,
          this.entityIdType);
    }
  }

}
