/*
 * Holds a venue's id, name, time zone, coordinates and place names as one immutable value, with
 * equality, hashing and a text form over all eight fields. Values enter only through the nested
 * Builder, which passes whatever its setters stored to the private constructor; unset strings stay
 * null, and unset id, latitude and longitude stay 0. equals and hashCode read the same fields, so
 * two equal venues always hash alike.
 */
package com.dranotix.voltron.datamodel.common;

final class AutoValue_VenueData extends VenueData {

  private final long id;
  private final String name;
  private final String timeZone;
  /**
   * Single-precision floats keep about seven significant digits, and an unset 0 cannot be told
   * apart from a real position at 0, 0.
   */
  private final float latitude;
  private final float longitude;
  private final String city;
  private final String region;
  private final String country;

  private AutoValue_VenueData(
      long id,
      String name,
      String timeZone,
      float latitude,
      float longitude,
      String city,
      String region,
      String country) {
    this.id = id;
    this.name = name;
    this.timeZone = timeZone;
    this.latitude = latitude;
    this.longitude = longitude;
    this.city = city;
    this.region = region;
    this.country = country;
  }

  @Override
  public long id() {
    return id;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String timeZone() {
    return timeZone;
  }

  @Override
  public float latitude() {
    return latitude;
  }

  @Override
  public float longitude() {
    return longitude;
  }

  @Override
  public String city() {
    return city;
  }

  @Override
  public String region() {
    return region;
  }

  @Override
  public String country() {
    return country;
  }

  @Override
  public String toString() {
    return "VenueData{"
        + "id=" + id
        + ", name=" + name
        + ", timeZone=" + timeZone
        + ", latitude=" + latitude
        + ", longitude=" + longitude
        + ", city=" + city
        + ", region=" + region
        + ", country=" + country
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VenueData) {
      VenueData that = (VenueData) o;
      return (this.id == that.id())
          && (this.name == null ? that.name() == null : this.name.equals(that.name()))
          && (this.timeZone == null ? that.timeZone() == null : this.timeZone.equals(that.timeZone()))
          && (Float.floatToIntBits(this.latitude) == Float.floatToIntBits(that.latitude()))
          && (Float.floatToIntBits(this.longitude) == Float.floatToIntBits(that.longitude()))
          && (this.city == null ? that.city() == null : this.city.equals(that.city()))
          && (this.region == null ? that.region() == null : this.region.equals(that.region()))
          && (this.country == null ? that.country() == null : this.country.equals(that.country()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Same fold as for a long's own hash: the high and low 32-bit halves are xored before the
    // cast.
    h ^= (int) ((id >>> 32) ^ id);
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    h *= 1000003;
    h ^= (timeZone == null) ? 0 : timeZone.hashCode();
    h *= 1000003;
    // Raw float bits are mixed in here, matching the bit comparison in equals.
    h ^= Float.floatToIntBits(latitude);
    h *= 1000003;
    h ^= Float.floatToIntBits(longitude);
    h *= 1000003;
    h ^= (city == null) ? 0 : city.hashCode();
    h *= 1000003;
    h ^= (region == null) ? 0 : region.hashCode();
    h *= 1000003;
    h ^= (country == null) ? 0 : country.hashCode();
    return h;
  }

  /**
   * Setters overwrite, so the last value given for a field wins, and build() can be called
   * repeatedly; each call makes a new venue that later setter calls do not touch.
   */
  static final class Builder extends VenueData.Builder {
    private long id;
    private String name;
    private String timeZone;
    private float latitude;
    private float longitude;
    private String city;
    private String region;
    private String country;

    Builder() {
    }

    @Override
    public VenueData.Builder id(long id) {
      this.id = id;
      return this;
    }

    @Override
    public VenueData.Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public VenueData.Builder timeZone(String timeZone) {
      this.timeZone = timeZone;
      return this;
    }

    @Override
    public VenueData.Builder latitude(float latitude) {
      this.latitude = latitude;
      return this;
    }

    @Override
    public VenueData.Builder longitude(float longitude) {
      this.longitude = longitude;
      return this;
    }

    @Override
    public VenueData.Builder city(String city) {
      this.city = city;
      return this;
    }

    @Override
    public VenueData.Builder region(String region) {
      this.region = region;
      return this;
    }

    @Override
    public VenueData.Builder country(String country) {
      this.country = country;
      return this;
    }

    @Override
    public VenueData build() {
      // Nothing is checked here, so a venue built without any setter call has id 0, both
      // coordinates 0 and all five strings null.
      return new AutoValue_VenueData(
          this.id,
          this.name,
          this.timeZone,
          this.latitude,
          this.longitude,
          this.city,
          this.region,
          this.country);
    }
  }
}
