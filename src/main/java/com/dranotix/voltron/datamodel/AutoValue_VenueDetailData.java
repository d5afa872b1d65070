/*
 * Immutable value describing one venue: its identity, distance, time zone, coordinates, address
 * parts, images, box-office data, market data and two rule texts. Instances come from the nested
 * Builder, whose build() passes every field straight to the private constructor without any
 * required-field check. equals and hashCode cover all sixteen fields. Both compare floating-point
 * values by their bit patterns, so the two methods agree with each other.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;
import com.dranotix.voltron.datamodel.common.BoxOfficeData;
import com.dranotix.voltron.datamodel.common.ImageData;
import com.dranotix.voltron.datamodel.common.MarketData;

final class AutoValue_VenueDetailData extends VenueDetailData {

  private final long id;
  private final String name;
  private final double distance;
  private final String timeZone;
  private final float latitude;
  private final float longitude;
  private final String city;
  private final String line1;
  private final String postalCode;
  private final String country;
  private final String region;
  /**
   * Stored as the same reference that was handed to the builder, since nothing here copies or
   * wraps the list; the value is only as fixed as the list the caller passed.
   */
  private final List<ImageData> images;
  private final BoxOfficeData boxOfficeData;
  private final List<MarketData> marketData;
  private final String childRules;
  private final String generalRules;

  /**
   * Private, so only the Builder creates instances; fields are assigned without checks, so any
   * object field may be null.
   */
  private AutoValue_VenueDetailData(
      long id,
      String name,
      double distance,
      String timeZone,
      float latitude,
      float longitude,
      String city,
      String line1,
      String postalCode,
      String country,
      String region,
      List<ImageData> images,
      BoxOfficeData boxOfficeData,
      List<MarketData> marketData,
      String childRules,
      String generalRules) {
    this.id = id;
    this.name = name;
    this.distance = distance;
    this.timeZone = timeZone;
    this.latitude = latitude;
    this.longitude = longitude;
    this.city = city;
    this.line1 = line1;
    this.postalCode = postalCode;
    this.country = country;
    this.region = region;
    this.images = images;
    this.boxOfficeData = boxOfficeData;
    this.marketData = marketData;
    this.childRules = childRules;
    this.generalRules = generalRules;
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
  public double distance() {
    return distance;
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
  public String line1() {
    return line1;
  }

  @Override
  public String postalCode() {
    return postalCode;
  }

  @Override
  public String country() {
    return country;
  }

  @Override
  public String region() {
    return region;
  }

  @Override
  public List<ImageData> images() {
    return images;
  }

  @Override
  public BoxOfficeData boxOfficeData() {
    return boxOfficeData;
  }

  @Override
  public List<MarketData> marketData() {
    return marketData;
  }

  @Override
  public String childRules() {
    return childRules;
  }

  @Override
  public String generalRules() {
    return generalRules;
  }

  @Override
  public String toString() {
    // Lists every field in declaration order; lists and nested objects print through their own
    // toString.
    return "VenueDetailData{"
        + "id=" + id
        + ", name=" + name
        + ", distance=" + distance
        + ", timeZone=" + timeZone
        + ", latitude=" + latitude
        + ", longitude=" + longitude
        + ", city=" + city
        + ", line1=" + line1
        + ", postalCode=" + postalCode
        + ", country=" + country
        + ", region=" + region
        + ", images=" + images
        + ", boxOfficeData=" + boxOfficeData
        + ", marketData=" + marketData
        + ", childRules=" + childRules
        + ", generalRules=" + generalRules
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any VenueDetailData and compares field by field through its accessors; the first
    // difference ends the check.
    if (o instanceof VenueDetailData) {
      VenueDetailData that = (VenueDetailData) o;
      // distance, latitude and longitude are compared by bit pattern rather than ==, so NaN equals
      // NaN while 0.0 and -0.0 differ; this keeps equals consistent with hashCode, which hashes
      // the same bits. Lists are compared with List.equals, element by element in order.
      return (this.id == that.id())
          && (this.name == null ? that.name() == null : this.name.equals(that.name()))
          && (Double.doubleToLongBits(this.distance) == Double.doubleToLongBits(that.distance()))
          && (this.timeZone == null ? that.timeZone() == null : this.timeZone.equals(that.timeZone()))
          && (Float.floatToIntBits(this.latitude) == Float.floatToIntBits(that.latitude()))
          && (Float.floatToIntBits(this.longitude) == Float.floatToIntBits(that.longitude()))
          && (this.city == null ? that.city() == null : this.city.equals(that.city()))
          && (this.line1 == null ? that.line1() == null : this.line1.equals(that.line1()))
          && (this.postalCode == null ? that.postalCode() == null : this.postalCode.equals(that.postalCode()))
          && (this.country == null ? that.country() == null : this.country.equals(that.country()))
          && (this.region == null ? that.region() == null : this.region.equals(that.region()))
          && (this.images == null ? that.images() == null : this.images.equals(that.images()))
          && (this.boxOfficeData == null ? that.boxOfficeData() == null : this.boxOfficeData.equals(that.boxOfficeData()))
          && (this.marketData == null ? that.marketData() == null : this.marketData.equals(that.marketData()))
          && (this.childRules == null ? that.childRules() == null : this.childRules.equals(that.childRules()))
          && (this.generalRules == null ? that.generalRules() == null : this.generalRules.equals(that.generalRules()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same fold as the other value types: multiply by 1000003, then XOR each field's hash, using 0
    // for null fields.
    int h = 1;
    h *= 1000003;
    h ^= (int) ((id >>> 32) ^ id);
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    h *= 1000003;
    // The double's 64 bits are folded into an int the same way as the long id: the high half XOR
    // the low half.
    h ^= (int) ((Double.doubleToLongBits(distance) >>> 32) ^ Double.doubleToLongBits(distance));
    h *= 1000003;
    h ^= (timeZone == null) ? 0 : timeZone.hashCode();
    h *= 1000003;
    // floatToIntBits already yields a 32-bit int, so no folding is needed.
    h ^= Float.floatToIntBits(latitude);
    h *= 1000003;
    h ^= Float.floatToIntBits(longitude);
    h *= 1000003;
    h ^= (city == null) ? 0 : city.hashCode();
    h *= 1000003;
    h ^= (line1 == null) ? 0 : line1.hashCode();
    h *= 1000003;
    h ^= (postalCode == null) ? 0 : postalCode.hashCode();
    h *= 1000003;
    h ^= (country == null) ? 0 : country.hashCode();
    h *= 1000003;
    h ^= (region == null) ? 0 : region.hashCode();
    h *= 1000003;
    h ^= (images == null) ? 0 : images.hashCode();
    h *= 1000003;
    h ^= (boxOfficeData == null) ? 0 : boxOfficeData.hashCode();
    h *= 1000003;
    h ^= (marketData == null) ? 0 : marketData.hashCode();
    h *= 1000003;
    h ^= (childRules == null) ? 0 : childRules.hashCode();
    h *= 1000003;
    h ^= (generalRules == null) ? 0 : generalRules.hashCode();
    return h;
  }

  static final class Builder extends VenueDetailData.Builder {
    /**
     * These are plain primitives, unlike the boxed fields of the other builders, so an unset id,
     * distance, latitude or longitude is simply 0, and build() cannot tell that it was never set.
     */
    private long id;
    private String name;
    private double distance;
    private String timeZone;
    private float latitude;
    private float longitude;
    private String city;
    private String line1;
    private String postalCode;
    private String country;
    private String region;
    private List<ImageData> images;
    private BoxOfficeData boxOfficeData;
    private List<MarketData> marketData;
    private String childRules;
    private String generalRules;

    Builder() {
    }

    /**
     * Each setter returns this so that calls can be chained; calling one twice keeps the last
     * value.
     */
    @Override
    public VenueDetailData.Builder id(long id) {
      this.id = id;
      return this;
    }

    @Override
    public VenueDetailData.Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public VenueDetailData.Builder distance(double distance) {
      this.distance = distance;
      return this;
    }

    @Override
    public VenueDetailData.Builder timeZone(String timeZone) {
      this.timeZone = timeZone;
      return this;
    }

    @Override
    public VenueDetailData.Builder latitude(float latitude) {
      this.latitude = latitude;
      return this;
    }

    @Override
    public VenueDetailData.Builder longitude(float longitude) {
      this.longitude = longitude;
      return this;
    }

    @Override
    public VenueDetailData.Builder city(String city) {
      this.city = city;
      return this;
    }

    @Override
    public VenueDetailData.Builder line1(String line1) {
      this.line1 = line1;
      return this;
    }

    @Override
    public VenueDetailData.Builder postalCode(String postalCode) {
      this.postalCode = postalCode;
      return this;
    }

    @Override
    public VenueDetailData.Builder country(String country) {
      this.country = country;
      return this;
    }

    @Override
    public VenueDetailData.Builder region(String region) {
      this.region = region;
      return this;
    }

    @Override
    public VenueDetailData.Builder images(List<ImageData> images) {
      this.images = images;
      return this;
    }

    @Override
    public VenueDetailData.Builder boxOfficeData(BoxOfficeData boxOfficeData) {
      this.boxOfficeData = boxOfficeData;
      return this;
    }

    @Override
    public VenueDetailData.Builder marketData(List<MarketData> marketData) {
      this.marketData = marketData;
      return this;
    }

    @Override
    public VenueDetailData.Builder childRules(String childRules) {
      this.childRules = childRules;
      return this;
    }

    @Override
    public VenueDetailData.Builder generalRules(String generalRules) {
      this.generalRules = generalRules;
      return this;
    }

    @Override
    public VenueDetailData build() {
      // No check runs here because every property is optional; a Builder with nothing set yields
      // an instance with zero numbers and null objects.
      return new AutoValue_VenueDetailData(
          this.id,
          this.name,
          this.distance,
          this.timeZone,
          this.latitude,
          this.longitude,
          this.city,
          this.line1,
          this.postalCode,
          this.country,
          this.region,
          this.images,
          this.boxOfficeData,
          this.marketData,
          this.childRules,
          this.generalRules);
    }
  }
}
