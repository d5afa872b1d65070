/*
 * Immutable, smaller event record carrying id, name, host, purchase organization, a numeric type
 * id with its type name, categories, venue, a list of nested LightArtistData entries and the event
 * date. The constructor is private, so instances are made only through the nested Builder, whose
 * build() hands the ten values to it in declaration order. equals, hashCode and toString each
 * cover all ten fields, and every field except typeId may be null.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;
import com.dranotix.voltron.datamodel.common.CategoryData;
import com.dranotix.voltron.datamodel.common.EventDateData;
import com.dranotix.voltron.datamodel.common.VenueData;

final class AutoValue_LightEventDetailData extends LightEventDetailData {

  private final String id;
  private final String name;
  private final String host;
  private final String purchaseOrganization;
  /**
   * This is the only primitive field: it is compared with == and cannot be null, unlike typeName,
   * which travels alongside it.
   */
  private final long typeId;
  private final String typeName;
  private final List<CategoryData> categories;
  private final VenueData venue;
  /**
   * Artists use the nested LightArtistData type, whose own equals and hashCode decide how this
   * list compares and hashes.
   */
  private final List<LightEventDetailData.LightArtistData> artists;
  private final EventDateData eventDate;

  /**
   * Private: only the nested Builder, as a member of this class, can call it.
   */
  private AutoValue_LightEventDetailData(
      String id,
      String name,
      String host,
      String purchaseOrganization,
      long typeId,
      String typeName,
      List<CategoryData> categories,
      VenueData venue,
      List<LightEventDetailData.LightArtistData> artists,
      EventDateData eventDate) {
    this.id = id;
    this.name = name;
    this.host = host;
    this.purchaseOrganization = purchaseOrganization;
    this.typeId = typeId;
    this.typeName = typeName;
    this.categories = categories;
    this.venue = venue;
    this.artists = artists;
    this.eventDate = eventDate;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String host() {
    return host;
  }

  @Override
  public String purchaseOrganization() {
    return purchaseOrganization;
  }

  @Override
  public long typeId() {
    return typeId;
  }

  @Override
  public String typeName() {
    return typeName;
  }

  @Override
  public List<CategoryData> categories() {
    return categories;
  }

  @Override
  public VenueData venue() {
    return venue;
  }

  @Override
  public List<LightEventDetailData.LightArtistData> artists() {
    return artists;
  }

  @Override
  public EventDateData eventDate() {
    return eventDate;
  }

  /**
   * Lists and nested values print through their own toString, and a null field prints as null.
   */
  @Override
  public String toString() {
    return "LightEventDetailData{"
        + "id=" + id
        + ", name=" + name
        + ", host=" + host
        + ", purchaseOrganization=" + purchaseOrganization
        + ", typeId=" + typeId
        + ", typeName=" + typeName
        + ", categories=" + categories
        + ", venue=" + venue
        + ", artists=" + artists
        + ", eventDate=" + eventDate
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares with any LightEventDetailData through its accessors; reference fields match when
    // both are null or both are equal, and typeId uses ==.
    if (o instanceof LightEventDetailData) {
      LightEventDetailData that = (LightEventDetailData) o;
      return (this.id == null ? that.id() == null : this.id.equals(that.id()))
          && (this.name == null ? that.name() == null : this.name.equals(that.name()))
          && (this.host == null ? that.host() == null : this.host.equals(that.host()))
          && (this.purchaseOrganization == null ? that.purchaseOrganization() == null : this.purchaseOrganization.equals(that.purchaseOrganization()))
          && (this.typeId == that.typeId())
          && (this.typeName == null ? that.typeName() == null : this.typeName.equals(that.typeName()))
          && (this.categories == null ? that.categories() == null : this.categories.equals(that.categories()))
          && (this.venue == null ? that.venue() == null : this.venue.equals(that.venue()))
          && (this.artists == null ? that.artists() == null : this.artists.equals(that.artists()))
          && (this.eventDate == null ? that.eventDate() == null : this.eventDate.equals(that.eventDate()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // This is the same fold as the other value types: multiply by 1000003, then XOR the field
    // hash, with null giving 0, over ten rounds in field order.
    int h = 1;
    h *= 1000003;
    h ^= (id == null) ? 0 : id.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    h *= 1000003;
    h ^= (host == null) ? 0 : host.hashCode();
    h *= 1000003;
    h ^= (purchaseOrganization == null) ? 0 : purchaseOrganization.hashCode();
    h *= 1000003;
    // Mixes the high 32 bits of typeId into the low 32 before the cast; typeId 4294967296 (1
    // shifted left 32) gives 1 instead of the 0 a plain cast would give.
    h ^= (int) ((typeId >>> 32) ^ typeId);
    h *= 1000003;
    h ^= (typeName == null) ? 0 : typeName.hashCode();
    h *= 1000003;
    h ^= (categories == null) ? 0 : categories.hashCode();
    h *= 1000003;
    h ^= (venue == null) ? 0 : venue.hashCode();
    h *= 1000003;
    h ^= (artists == null) ? 0 : artists.hashCode();
    h *= 1000003;
    h ^= (eventDate == null) ? 0 : eventDate.hashCode();
    return h;
  }

  /**
   * Mutable holder for the ten values; every reference starts as null and typeId starts at 0, and
   * build() does not check whether any were set.
   */
  static final class Builder extends LightEventDetailData.Builder {
    private String id;
    private String name;
    private String host;
    private String purchaseOrganization;
    private long typeId;
    private String typeName;
    private List<CategoryData> categories;
    private VenueData venue;
    private List<LightEventDetailData.LightArtistData> artists;
    private EventDateData eventDate;

    /**
     * Package-private, so only code in this package can create a builder directly.
     */
    Builder() {
    }

    /**
     * Each setter overwrites its field and returns this builder, so values can be set in any order
     * and changed again before build().
     */
    @Override
    public LightEventDetailData.Builder id(String id) {
      this.id = id;
      return this;
    }

    @Override
    public LightEventDetailData.Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public LightEventDetailData.Builder host(String host) {
      this.host = host;
      return this;
    }

    @Override
    public LightEventDetailData.Builder purchaseOrganization(String purchaseOrganization) {
      this.purchaseOrganization = purchaseOrganization;
      return this;
    }

    /**
     * A builder that never calls this yields typeId 0.
     */
    @Override
    public LightEventDetailData.Builder typeId(long typeId) {
      this.typeId = typeId;
      return this;
    }

    @Override
    public LightEventDetailData.Builder typeName(String typeName) {
      this.typeName = typeName;
      return this;
    }

    @Override
    public LightEventDetailData.Builder categories(List<CategoryData> categories) {
      this.categories = categories;
      return this;
    }

    @Override
    public LightEventDetailData.Builder venue(VenueData venue) {
      this.venue = venue;
      return this;
    }

    /**
     * The list reference is stored as given and handed to the record on build().
     */
    @Override
    public LightEventDetailData.Builder artists(List<LightEventDetailData.LightArtistData> artists) {
      this.artists = artists;
      return this;
    }

    @Override
    public LightEventDetailData.Builder eventDate(EventDateData eventDate) {
      this.eventDate = eventDate;
      return this;
    }

    /**
     * Reads the builder's current values at call time, so one builder can produce several records,
     * each reflecting the setters called before it.
     */
    @Override
    public LightEventDetailData build() {
      return new AutoValue_LightEventDetailData(
          this.id,
          this.name,
          this.host,
          this.purchaseOrganization,
          this.typeId,
          this.typeName,
          this.categories,
          this.venue,
          this.artists,
          this.eventDate);
    }
  }
}
