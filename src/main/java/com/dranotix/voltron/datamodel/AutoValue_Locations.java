/*
 * Immutable location record of seven string fields, of which only marketId and marketName must be
 * non-null. The nested builder enforces this twice: its two setters reject null at once, and build
 * lists every required field still unset before constructing the instance. Equality and hashing
 * cover all seven fields in declaration order, treating null as equal only to null.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_Locations extends Locations {

  private final String description;

  private final String name;

  private final String dmaId;

  /**
   * marketId and marketName are never null in an instance made through the builder, since build
   * refuses to proceed without them.
   */
  private final String marketId;

  private final String marketName;

  /**
   * Coordinates are kept as text; nothing here parses or range-checks them.
   */
  private final String latitude;

  private final String longitude;

  private AutoValue_Locations(
      String description,
      String name,
      String dmaId,
      String marketId,
      String marketName,
      String latitude,
      String longitude) {
    this.description = description;
    this.name = name;
    this.dmaId = dmaId;
    this.marketId = marketId;
    this.marketName = marketName;
    this.latitude = latitude;
    this.longitude = longitude;
  }

  @Override
  public String description() {
    return description;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String dmaId() {
    return dmaId;
  }

  @Override
  public String marketId() {
    return marketId;
  }

  @Override
  public String marketName() {
    return marketName;
  }

  @Override
  public String latitude() {
    return latitude;
  }

  @Override
  public String longitude() {
    return longitude;
  }

  @Override
  public String toString() {
    return "Locations{"
        + "description=" + description
        + ", name=" + name
        + ", dmaId=" + dmaId
        + ", marketId=" + marketId
        + ", marketName=" + marketName
        + ", latitude=" + latitude
        + ", longitude=" + longitude
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Locations) {
      Locations that = (Locations) o;
      // Compares field by field against any Locations, reading the other object through its
      // accessors, and stops at the first mismatch.
      return (this.description == null ? that.description() == null : this.description.equals(that.description()))
          && (this.name == null ? that.name() == null : this.name.equals(that.name()))
          && (this.dmaId == null ? that.dmaId() == null : this.dmaId.equals(that.dmaId()))
          && (this.marketId == null ? that.marketId() == null : this.marketId.equals(that.marketId()))
          && (this.marketName == null ? that.marketName() == null : this.marketName.equals(that.marketName()))
          && (this.latitude == null ? that.latitude() == null : this.latitude.equals(that.latitude()))
          && (this.longitude == null ? that.longitude() == null : this.longitude.equals(that.longitude()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The field order here matches equals; reordering the XOR steps would change the hash values
    // but not which instances are equal.
    int h = 1;
    h *= 1000003;
    h ^= (description == null) ? 0 : description.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    h *= 1000003;
    h ^= (dmaId == null) ? 0 : dmaId.hashCode();
    h *= 1000003;
    h ^= (marketId == null) ? 0 : marketId.hashCode();
    h *= 1000003;
    h ^= (marketName == null) ? 0 : marketName.hashCode();
    h *= 1000003;
    h ^= (latitude == null) ? 0 : latitude.hashCode();
    h *= 1000003;
    h ^= (longitude == null) ? 0 : longitude.hashCode();
    return h;
  }

  static final class Builder extends Locations.Builder {
    private String description;
    private String name;
    private String dmaId;
    private String marketId;
    private String marketName;
    private String latitude;
    private String longitude;
    Builder() {
    }
    @Override
    public Locations.Builder description(String description) {
      this.description = description;
      return this;
    }
    @Override
    public Locations.Builder name(String name) {
      this.name = name;
      return this;
    }
    @Override
    public Locations.Builder dmaId(String dmaId) {
      this.dmaId = dmaId;
      return this;
    }
    @Override
    public Locations.Builder marketId(String marketId) {
      // Fails fast on null so the error points at the call that passed it, instead of surfacing
      // later in build.
      if (marketId == null) {
        throw new NullPointerException("Null marketId");
      }
      this.marketId = marketId;
      return this;
    }
    @Override
    public Locations.Builder marketName(String marketName) {
      if (marketName == null) {
        throw new NullPointerException("Null marketName");
      }
      this.marketName = marketName;
      return this;
    }
    @Override
    public Locations.Builder latitude(String latitude) {
      this.latitude = latitude;
      return this;
    }
    @Override
    public Locations.Builder longitude(String longitude) {
      this.longitude = longitude;
      return this;
    }
    @Override
    public Locations build() {
      // Starts empty and gains one space-prefixed name per absent required field; if neither was
      // set the message reads "Missing required properties: marketId marketName".
      String missing = "";
      if (this.marketId == null) {
        missing += " marketId";
      }
      if (this.marketName == null) {
        missing += " marketName";
      }
      // A setter that threw on null never stored it, so that field stays unset and is reported
      // here as missing.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Locations(
          this.description,
          this.name,
          this.dmaId,
          this.marketId,
          this.marketName,
          this.latitude,
          this.longitude);
    }
  }
}
