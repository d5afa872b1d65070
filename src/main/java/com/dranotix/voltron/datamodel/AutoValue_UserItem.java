/*
 * Holds an immutable user item made of an optional favorite id, a required date stored as a long,
 * and a required entity id and entity type. Gson maps these to the JSON keys Favorite_Id, Date,
 * Entity_Id and Entity_Id_Type. The nested Builder keeps the date as a boxed Long so that an unset
 * date can be told apart from zero. build() requires date, entityId and entityType before it calls
 * the private constructor. Lists of these items are carried by TrackingFavoritesV2.
 */
package com.dranotix.voltron.datamodel;

import com.google.gson.annotations.SerializedName;

final class AutoValue_UserItem extends UserItem {

  @SerializedName("Favorite_Id")
  private final String favoriteId;

  @SerializedName("Date")
  private final long date;

  @SerializedName("Entity_Id")
  private final String entityId;

  /**
   * The Java name entityType maps to the JSON key Entity_Id_Type, the same key the push batch
   * value uses for its entity id type.
   */
  @SerializedName("Entity_Id_Type")
  private final String entityType;

  private AutoValue_UserItem(
      String favoriteId,
      long date,
      String entityId,
      String entityType) {
    this.favoriteId = favoriteId;
    this.date = date;
    this.entityId = entityId;
    this.entityType = entityType;
  }

  @Override
  public String favoriteId() {
    return favoriteId;
  }

  @Override
  public long date() {
    return date;
  }

  @Override
  public String entityId() {
    return entityId;
  }

  @Override
  public String entityType() {
    return entityType;
  }

  @Override
  public String toString() {
    return "UserItem{"
        + "favoriteId=" + favoriteId + ", "
        + "date=" + date + ", "
        + "entityId=" + entityId + ", "
        + "entityType=" + entityType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UserItem) {
      UserItem that = (UserItem) o;
      return (this.favoriteId == null ? that.favoriteId() == null : this.favoriteId.equals(that.favoriteId()))
           && (this.date == that.date())
           && (this.entityId.equals(that.entityId()))
           && (this.entityType.equals(that.entityType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (favoriteId == null) ? 0 : this.favoriteId.hashCode();
    h *= 1000003;
    // Folds the long into an int by XOR-ing its high 32 bits with its low 32 bits. For example,
    // date 4294967297 has high part 1 and low part 1, so it contributes 0.
    h ^= (int) ((this.date >>> 32) ^ this.date);
    h *= 1000003;
    h ^= this.entityId.hashCode();
    h *= 1000003;
    h ^= this.entityType.hashCode();
    return h;
  }

  static final class Builder extends UserItem.Builder {
    private String favoriteId;
    /**
     * Boxed so that null means the date was never set; the primitive setter autoboxes every value,
     * including 0.
     */
    private Long date;
    private String entityId;
    private String entityType;
    Builder() {
    }
    @Override
    public UserItem.Builder favoriteId(String favoriteId) {
      this.favoriteId = favoriteId;
      return this;
    }
    @Override
    public UserItem.Builder date(long date) {
      this.date = date;
      return this;
    }
    @Override
    public UserItem.Builder entityId(String entityId) {
      if (entityId == null) {
        throw new NullPointerException("Null entityId");
      }
      this.entityId = entityId;
      return this;
    }
    @Override
    public UserItem.Builder entityType(String entityType) {
      if (entityType == null) {
        throw new NullPointerException("Null entityType");
      }
      this.entityType = entityType;
      return this;
    }
    @Override
    public UserItem build() {
      String missing = "";
      // A date of 0 passes this check, since only null counts as missing.
      if (this.date == null) {
        missing += " date";
      }
      if (this.entityId == null) {
        missing += " entityId";
      }
      if (this.entityType == null) {
        missing += " entityType";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_UserItem(
          this.favoriteId,
          this.date,
          this.entityId,
          this.entityType);
    }
  }

}
