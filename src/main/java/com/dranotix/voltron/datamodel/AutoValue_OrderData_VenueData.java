/*
 * Holds one venue's identity and address as an immutable value, built through the nested Builder
 * and compared field by field. The Builder collects values through chained setters, and build
 * copies them into the private constructor, after which the fields never change. Equality and
 * hashing cover all eleven properties, so two venues with the same id but different address lines
 * are not equal. Any string property may be null, and the two int properties fall back to 0 when
 * never set.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;
import com.dranotix.voltron.datamodel.common.EventDateData;
import com.dranotix.voltron.datamodel.common.ImageData;

final class AutoValue_OrderData_VenueData extends OrderData.VenueData {

  private final String id;
  private final String name;
  private final String timeZone;
  private final String city;
  private final String line1;
  private final String line2;
  private final String postalCode;
  /**
   * A primitive int, so it can never be null; equals compares it with == and hashCode uses its
   * value directly.
   */
  private final int regionId;
  private final String regionAbbrev;
  private final int countryId;
  private final String countryAbbrev;

  /**
   * Private, so new instances come only from Builder.build; values are stored as given, with no
   * null checks or copying.
   */
  private AutoValue_OrderData_VenueData(
      String id,
      String name,
      String timeZone,
      String city,
      String line1,
      String line2,
      String postalCode,
      int regionId,
      String regionAbbrev,
      int countryId,
      String countryAbbrev) {
    this.id = id;
    this.name = name;
    this.timeZone = timeZone;
    this.city = city;
    this.line1 = line1;
    this.line2 = line2;
    this.postalCode = postalCode;
    this.regionId = regionId;
    this.regionAbbrev = regionAbbrev;
    this.countryId = countryId;
    this.countryAbbrev = countryAbbrev;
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
  public String timeZone() {
    return timeZone;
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
  public String line2() {
    return line2;
  }

  @Override
  public String postalCode() {
    return postalCode;
  }

  @Override
  public int regionId() {
    return regionId;
  }

  @Override
  public String regionAbbrev() {
    return regionAbbrev;
  }

  @Override
  public int countryId() {
    return countryId;
  }

  @Override
  public String countryAbbrev() {
    return countryAbbrev;
  }

  @Override
  public String toString() {
    // Null strings print as the text "null", so a venue with no second address line shows
    // "line2=null".
    return "VenueData{"
        + "id=" + id
        + ", name=" + name
        + ", timeZone=" + timeZone
        + ", city=" + city
        + ", line1=" + line1
        + ", line2=" + line2
        + ", postalCode=" + postalCode
        + ", regionId=" + regionId
        + ", regionAbbrev=" + regionAbbrev
        + ", countryId=" + countryId
        + ", countryAbbrev=" + countryAbbrev
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any VenueData implementation and reads the other side through its accessors, so an
    // instance of another subclass compares equal when every value matches. A null string matches
    // only null.
    if (o instanceof OrderData.VenueData) {
      OrderData.VenueData that = (OrderData.VenueData) o;
      return (this.id == null ? that.id() == null : this.id.equals(that.id()))
          && (this.name == null ? that.name() == null : this.name.equals(that.name()))
          && (this.timeZone == null ? that.timeZone() == null : this.timeZone.equals(that.timeZone()))
          && (this.city == null ? that.city() == null : this.city.equals(that.city()))
          && (this.line1 == null ? that.line1() == null : this.line1.equals(that.line1()))
          && (this.line2 == null ? that.line2() == null : this.line2.equals(that.line2()))
          && (this.postalCode == null ? that.postalCode() == null : this.postalCode.equals(that.postalCode()))
          && (this.regionId == that.regionId())
          && (this.regionAbbrev == null ? that.regionAbbrev() == null : this.regionAbbrev.equals(that.regionAbbrev()))
          && (this.countryId == that.countryId())
          && (this.countryAbbrev == null ? that.countryAbbrev() == null : this.countryAbbrev.equals(that.countryAbbrev()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each property in declaration order, multiplies by 1000003 and then XORs
    // in that property's hash. A null counts as 0 and an int as its own value. Equal objects
    // always get equal hashes because the order is fixed and matches the fields equals compares.
    int h = 1;
    h *= 1000003;
    h ^= (id == null) ? 0 : id.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    h *= 1000003;
    h ^= (timeZone == null) ? 0 : timeZone.hashCode();
    h *= 1000003;
    h ^= (city == null) ? 0 : city.hashCode();
    h *= 1000003;
    h ^= (line1 == null) ? 0 : line1.hashCode();
    h *= 1000003;
    h ^= (line2 == null) ? 0 : line2.hashCode();
    h *= 1000003;
    h ^= (postalCode == null) ? 0 : postalCode.hashCode();
    h *= 1000003;
    h ^= regionId;
    h *= 1000003;
    h ^= (regionAbbrev == null) ? 0 : regionAbbrev.hashCode();
    h *= 1000003;
    h ^= countryId;
    h *= 1000003;
    h ^= (countryAbbrev == null) ? 0 : countryAbbrev.hashCode();
    return h;
  }

  /**
   * Each setter overwrites any earlier value for its property and returns this, so calls can be
   * chained in any order.
   */
  static final class Builder extends OrderData.VenueData.Builder {
    private String id;
    private String name;
    private String timeZone;
    private String city;
    private String line1;
    private String line2;
    private String postalCode;
    /**
     * Stays 0 if regionId is never called, and build does not reject that, so an unset region ends
     * up as 0.
     */
    private int regionId;
    private String regionAbbrev;
    private int countryId;
    private String countryAbbrev;

    Builder() {
    }

    @Override
    public OrderData.VenueData.Builder id(String id) {
      this.id = id;
      return this;
    }

    @Override
    public OrderData.VenueData.Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public OrderData.VenueData.Builder timeZone(String timeZone) {
      this.timeZone = timeZone;
      return this;
    }

    @Override
    public OrderData.VenueData.Builder city(String city) {
      this.city = city;
      return this;
    }

    @Override
    public OrderData.VenueData.Builder line1(String line1) {
      this.line1 = line1;
      return this;
    }

    @Override
    public OrderData.VenueData.Builder line2(String line2) {
      this.line2 = line2;
      return this;
    }

    @Override
    public OrderData.VenueData.Builder postalCode(String postalCode) {
      this.postalCode = postalCode;
      return this;
    }

    @Override
    public OrderData.VenueData.Builder regionId(int regionId) {
      this.regionId = regionId;
      return this;
    }

    @Override
    public OrderData.VenueData.Builder regionAbbrev(String regionAbbrev) {
      this.regionAbbrev = regionAbbrev;
      return this;
    }

    @Override
    public OrderData.VenueData.Builder countryId(int countryId) {
      this.countryId = countryId;
      return this;
    }

    @Override
    public OrderData.VenueData.Builder countryAbbrev(String countryAbbrev) {
      this.countryAbbrev = countryAbbrev;
      return this;
    }

    @Override
    public OrderData.VenueData build() {
      // Makes no required-property checks, so building straight after new Builder() yields a venue
      // with null strings and zero ids. The builder stays usable, and a second build makes a
      // separate instance from whatever values it holds then.
      return new AutoValue_OrderData_VenueData(
          this.id,
          this.name,
          this.timeZone,
          this.city,
          this.line1,
          this.line2,
          this.postalCode,
          this.regionId,
          this.regionAbbrev,
          this.countryId,
          this.countryAbbrev);
    }
  }
}
