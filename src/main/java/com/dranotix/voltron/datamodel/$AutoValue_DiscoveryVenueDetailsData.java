/*
 * Immutable value holder for venue details, with a builder that fills it. The builder collects
 * properties one setter at a time, and build() checks that the two required booleans were given.
 * It then passes every value, in declaration order, to the AutoValue_DiscoveryVenueDetailsData
 * constructor. Instances compare and hash field by field and print every property. Only test and
 * active are primitives, so they always hold a value; every other property may be null.
 */
package com.dranotix.voltron.datamodel;

import com.dranotix.voltron.datamodel.common.DiscoveryImageData;
import com.dranotix.voltron.datamodel.common.DiscoveryPlaceData;
import java.util.List;

abstract class $AutoValue_DiscoveryVenueDetailsData extends DiscoveryVenueDetailsData {

  private final String id;
  private final String locale;
  private final String name;
  /**
   * test and active are primitive, so an instance can never be missing them. The builder keeps
   * them boxed so that it can tell "never set" from false.
   */
  private final boolean test;
  private final boolean active;
  private final String type;
  private final String url;
  private final String postalCode;
  private final String parkingDetail;
  private final String timezone;
  private final DiscoveryVenueDetailsData.SourceData source;
  private final String cityName;
  private final String stateName;
  private final String stateCode;
  private final String countryName;
  private final String countryCode;
  /**
   * Coordinates are kept as the strings they arrived as and are never parsed here. Equality is
   * therefore textual, so "1.0" and "1.00" count as different venues.
   */
  private final String longitude;
  private final String latitude;
  /**
   * Boxed so that it can be absent. equals goes through Double.equals, which counts NaN equal to
   * NaN and 0.0 unequal to -0.0, unlike the == operator.
   */
  private final Double distance;
  private final String distanceUnit;
  private final DiscoveryPlaceData.AddressData address;
  /**
   * Lists are stored as the references given to the constructor. If a caller later changes a
   * mutable list, this object's equals and hashCode change with it.
   */
  private final List<DiscoveryVenueDetailsData.DmaData> dmas;
  private final List<DiscoveryVenueDetailsData.MarketData> markets;
  private final DiscoveryVenueDetailsData.GeneralInfoData generalInfo;
  private final String legacyId;
  private final String legacyIdUS;
  private final String legacyIdUK;
  /**
   * Unlike test and active, this flag is a nullable Boolean and build() does not require it, so
   * null stands for "not given".
   */
  private final Boolean isDiscoverable;
  private final String accessibleSeatingDetail;
  private final List<DiscoveryImageData> imageList;
  private final DiscoveryVenueDetailsData.BoxOfficeInfoData boxOfficeInfo;

  $AutoValue_DiscoveryVenueDetailsData(
      String id,
      String locale,
      String name,
      boolean test,
      boolean active,
      String type,
      String url,
      String postalCode,
      String parkingDetail,
      String timezone,
      DiscoveryVenueDetailsData.SourceData source,
      String cityName,
      String stateName,
      String stateCode,
      String countryName,
      String countryCode,
      String longitude,
      String latitude,
      Double distance,
      String distanceUnit,
      DiscoveryPlaceData.AddressData address,
      List<DiscoveryVenueDetailsData.DmaData> dmas,
      List<DiscoveryVenueDetailsData.MarketData> markets,
      DiscoveryVenueDetailsData.GeneralInfoData generalInfo,
      String legacyId,
      String legacyIdUS,
      String legacyIdUK,
      Boolean isDiscoverable,
      String accessibleSeatingDetail,
      List<DiscoveryImageData> imageList,
      DiscoveryVenueDetailsData.BoxOfficeInfoData boxOfficeInfo) {
    // No argument is checked here. Any reference field may arrive null, and the null-aware equals,
    // hashCode and toString below are written for that.
    this.id = id;
    this.locale = locale;
    this.name = name;
    this.test = test;
    this.active = active;
    this.type = type;
    this.url = url;
    this.postalCode = postalCode;
    this.parkingDetail = parkingDetail;
    this.timezone = timezone;
    this.source = source;
    this.cityName = cityName;
    this.stateName = stateName;
    this.stateCode = stateCode;
    this.countryName = countryName;
    this.countryCode = countryCode;
    this.longitude = longitude;
    this.latitude = latitude;
    this.distance = distance;
    this.distanceUnit = distanceUnit;
    this.address = address;
    this.dmas = dmas;
    this.markets = markets;
    this.generalInfo = generalInfo;
    this.legacyId = legacyId;
    this.legacyIdUS = legacyIdUS;
    this.legacyIdUK = legacyIdUK;
    this.isDiscoverable = isDiscoverable;
    this.accessibleSeatingDetail = accessibleSeatingDetail;
    this.imageList = imageList;
    this.boxOfficeInfo = boxOfficeInfo;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String locale() {
    return locale;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public boolean test() {
    // Returns the primitive directly, so callers never see null for this property.
    return test;
  }

  @Override
  public boolean active() {
    return active;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String url() {
    return url;
  }

  @Override
  public String postalCode() {
    return postalCode;
  }

  @Override
  public String parkingDetail() {
    return parkingDetail;
  }

  @Override
  public String timezone() {
    return timezone;
  }

  @Override
  public DiscoveryVenueDetailsData.SourceData source() {
    return source;
  }

  @Override
  public String cityName() {
    return cityName;
  }

  @Override
  public String stateName() {
    return stateName;
  }

  @Override
  public String stateCode() {
    return stateCode;
  }

  @Override
  public String countryName() {
    return countryName;
  }

  @Override
  public String countryCode() {
    return countryCode;
  }

  @Override
  public String longitude() {
    return longitude;
  }

  @Override
  public String latitude() {
    return latitude;
  }

  @Override
  public Double distance() {
    // May be null when no distance was set. Unboxing it into a double without a check would throw
    // NullPointerException.
    return distance;
  }

  @Override
  public String distanceUnit() {
    return distanceUnit;
  }

  @Override
  public DiscoveryPlaceData.AddressData address() {
    return address;
  }

  @Override
  public List<DiscoveryVenueDetailsData.DmaData> dmas() {
    // Returns the stored list itself rather than a copy, so a caller mutating it alters this
    // object's state.
    return dmas;
  }

  @Override
  public List<DiscoveryVenueDetailsData.MarketData> markets() {
    return markets;
  }

  @Override
  public DiscoveryVenueDetailsData.GeneralInfoData generalInfo() {
    return generalInfo;
  }

  @Override
  public String legacyId() {
    return legacyId;
  }

  @Override
  public String legacyIdUS() {
    return legacyIdUS;
  }

  @Override
  public String legacyIdUK() {
    return legacyIdUK;
  }

  @Override
  public Boolean isDiscoverable() {
    return isDiscoverable;
  }

  @Override
  public String accessibleSeatingDetail() {
    return accessibleSeatingDetail;
  }

  @Override
  public List<DiscoveryImageData> imageList() {
    return imageList;
  }

  @Override
  public DiscoveryVenueDetailsData.BoxOfficeInfoData boxOfficeInfo() {
    return boxOfficeInfo;
  }

  @Override
  public String toString() {
    // String concatenation prints null fields as "null" and lists through their own toString. The
    // output is for logging, not for parsing back.
    return "DiscoveryVenueDetailsData{"
        + "id=" + id
        + ", locale=" + locale
        + ", name=" + name
        + ", test=" + test
        + ", active=" + active
        + ", type=" + type
        + ", url=" + url
        + ", postalCode=" + postalCode
        + ", parkingDetail=" + parkingDetail
        + ", timezone=" + timezone
        + ", source=" + source
        + ", cityName=" + cityName
        + ", stateName=" + stateName
        + ", stateCode=" + stateCode
        + ", countryName=" + countryName
        + ", countryCode=" + countryCode
        + ", longitude=" + longitude
        + ", latitude=" + latitude
        + ", distance=" + distance
        + ", distanceUnit=" + distanceUnit
        + ", address=" + address
        + ", dmas=" + dmas
        + ", markets=" + markets
        + ", generalInfo=" + generalInfo
        + ", legacyId=" + legacyId
        + ", legacyIdUS=" + legacyIdUS
        + ", legacyIdUK=" + legacyIdUK
        + ", isDiscoverable=" + isDiscoverable
        + ", accessibleSeatingDetail=" + accessibleSeatingDetail
        + ", imageList=" + imageList
        + ", boxOfficeInfo=" + boxOfficeInfo
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // A same-reference check skips the long field comparison below.
    if (o == this) {
      return true;
    }
    // Any DiscoveryVenueDetailsData is accepted, and the other side is read only through its
    // accessors. Equal data therefore compares equal across implementations, not only this class.
    if (o instanceof DiscoveryVenueDetailsData) {
      DiscoveryVenueDetailsData that = (DiscoveryVenueDetailsData) o;
      // Each reference field matches when both sides are null or when equals holds; the two
      // booleans use ==. The && chain stops at the first differing field, so mismatches near the
      // top cost least.
      return (this.id == null ? that.id() == null : this.id.equals(that.id()))
          && (this.locale == null ? that.locale() == null : this.locale.equals(that.locale()))
          && (this.name == null ? that.name() == null : this.name.equals(that.name()))
          && (this.test == that.test())
          && (this.active == that.active())
          && (this.type == null ? that.type() == null : this.type.equals(that.type()))
          && (this.url == null ? that.url() == null : this.url.equals(that.url()))
          && (this.postalCode == null ? that.postalCode() == null : this.postalCode.equals(that.postalCode()))
          && (this.parkingDetail == null ? that.parkingDetail() == null : this.parkingDetail.equals(that.parkingDetail()))
          && (this.timezone == null ? that.timezone() == null : this.timezone.equals(that.timezone()))
          && (this.source == null ? that.source() == null : this.source.equals(that.source()))
          && (this.cityName == null ? that.cityName() == null : this.cityName.equals(that.cityName()))
          && (this.stateName == null ? that.stateName() == null : this.stateName.equals(that.stateName()))
          && (this.stateCode == null ? that.stateCode() == null : this.stateCode.equals(that.stateCode()))
          && (this.countryName == null ? that.countryName() == null : this.countryName.equals(that.countryName()))
          && (this.countryCode == null ? that.countryCode() == null : this.countryCode.equals(that.countryCode()))
          && (this.longitude == null ? that.longitude() == null : this.longitude.equals(that.longitude()))
          && (this.latitude == null ? that.latitude() == null : this.latitude.equals(that.latitude()))
          && (this.distance == null ? that.distance() == null : this.distance.equals(that.distance()))
          && (this.distanceUnit == null ? that.distanceUnit() == null : this.distanceUnit.equals(that.distanceUnit()))
          && (this.address == null ? that.address() == null : this.address.equals(that.address()))
          && (this.dmas == null ? that.dmas() == null : this.dmas.equals(that.dmas()))
          && (this.markets == null ? that.markets() == null : this.markets.equals(that.markets()))
          && (this.generalInfo == null ? that.generalInfo() == null : this.generalInfo.equals(that.generalInfo()))
          && (this.legacyId == null ? that.legacyId() == null : this.legacyId.equals(that.legacyId()))
          && (this.legacyIdUS == null ? that.legacyIdUS() == null : this.legacyIdUS.equals(that.legacyIdUS()))
          && (this.legacyIdUK == null ? that.legacyIdUK() == null : this.legacyIdUK.equals(that.legacyIdUK()))
          && (this.isDiscoverable == null ? that.isDiscoverable() == null : this.isDiscoverable.equals(that.isDiscoverable()))
          && (this.accessibleSeatingDetail == null ? that.accessibleSeatingDetail() == null : this.accessibleSeatingDetail.equals(that.accessibleSeatingDetail()))
          && (this.imageList == null ? that.imageList() == null : this.imageList.equals(that.imageList()))
          && (this.boxOfficeInfo == null ? that.boxOfficeInfo() == null : this.boxOfficeInfo.equals(that.boxOfficeInfo()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field mixes in by multiplying by 1000003 and then xoring that field's hash. Int
    // overflow wraps silently. For example, with id null, h goes 1 to 1000003, xor 0 leaves it at
    // 1000003, and the next multiply gives 1000006000009, which wraps to -721379959 before
    // locale's hash is xored in.
    int h = 1;
    h *= 1000003;
    h ^= (id == null) ? 0 : id.hashCode();
    h *= 1000003;
    h ^= (locale == null) ? 0 : locale.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    h *= 1000003;
    // The booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode
    // uses, so the hash would not change if these fields were boxed.
    h ^= test ? 1231 : 1237;
    h *= 1000003;
    h ^= active ? 1231 : 1237;
    h *= 1000003;
    h ^= (type == null) ? 0 : type.hashCode();
    h *= 1000003;
    h ^= (url == null) ? 0 : url.hashCode();
    h *= 1000003;
    h ^= (postalCode == null) ? 0 : postalCode.hashCode();
    h *= 1000003;
    h ^= (parkingDetail == null) ? 0 : parkingDetail.hashCode();
    h *= 1000003;
    h ^= (timezone == null) ? 0 : timezone.hashCode();
    h *= 1000003;
    h ^= (source == null) ? 0 : source.hashCode();
    h *= 1000003;
    h ^= (cityName == null) ? 0 : cityName.hashCode();
    h *= 1000003;
    h ^= (stateName == null) ? 0 : stateName.hashCode();
    h *= 1000003;
    h ^= (stateCode == null) ? 0 : stateCode.hashCode();
    h *= 1000003;
    h ^= (countryName == null) ? 0 : countryName.hashCode();
    h *= 1000003;
    h ^= (countryCode == null) ? 0 : countryCode.hashCode();
    h *= 1000003;
    h ^= (longitude == null) ? 0 : longitude.hashCode();
    h *= 1000003;
    h ^= (latitude == null) ? 0 : latitude.hashCode();
    h *= 1000003;
    // Double.hashCode is derived from the value's bit pattern, which keeps hashCode consistent
    // with the Double.equals used in equals.
    h ^= (distance == null) ? 0 : distance.hashCode();
    h *= 1000003;
    h ^= (distanceUnit == null) ? 0 : distanceUnit.hashCode();
    h *= 1000003;
    h ^= (address == null) ? 0 : address.hashCode();
    h *= 1000003;
    h ^= (dmas == null) ? 0 : dmas.hashCode();
    h *= 1000003;
    h ^= (markets == null) ? 0 : markets.hashCode();
    h *= 1000003;
    h ^= (generalInfo == null) ? 0 : generalInfo.hashCode();
    h *= 1000003;
    h ^= (legacyId == null) ? 0 : legacyId.hashCode();
    h *= 1000003;
    h ^= (legacyIdUS == null) ? 0 : legacyIdUS.hashCode();
    h *= 1000003;
    h ^= (legacyIdUK == null) ? 0 : legacyIdUK.hashCode();
    h *= 1000003;
    h ^= (isDiscoverable == null) ? 0 : isDiscoverable.hashCode();
    h *= 1000003;
    h ^= (accessibleSeatingDetail == null) ? 0 : accessibleSeatingDetail.hashCode();
    h *= 1000003;
    h ^= (imageList == null) ? 0 : imageList.hashCode();
    h *= 1000003;
    h ^= (boxOfficeInfo == null) ? 0 : boxOfficeInfo.hashCode();
    // Field order matters. Swapping two of the steps above gives a different hash for the same
    // values, so the order has to stay in line with the field list.
    return h;
  }

  /**
   * Gathers values in any order and any number of times before build(). The later call to a setter
   * wins.
   */
  static class Builder extends DiscoveryVenueDetailsData.Builder {
    private String id;
    private String locale;
    private String name;
    /**
     * Boxed here, unlike in the value class, so that null marks a required property that was never
     * set.
     */
    private Boolean test;
    private Boolean active;
    private String type;
    private String url;
    private String postalCode;
    private String parkingDetail;
    private String timezone;
    private DiscoveryVenueDetailsData.SourceData source;
    private String cityName;
    private String stateName;
    private String stateCode;
    private String countryName;
    private String countryCode;
    private String longitude;
    private String latitude;
    private Double distance;
    private String distanceUnit;
    private DiscoveryPlaceData.AddressData address;
    private List<DiscoveryVenueDetailsData.DmaData> dmas;
    private List<DiscoveryVenueDetailsData.MarketData> markets;
    private DiscoveryVenueDetailsData.GeneralInfoData generalInfo;
    private String legacyId;
    private String legacyIdUS;
    private String legacyIdUK;
    private Boolean isDiscoverable;
    private String accessibleSeatingDetail;
    private List<DiscoveryImageData> imageList;
    private DiscoveryVenueDetailsData.BoxOfficeInfoData boxOfficeInfo;
    /**
     * A new builder starts with every field null, which build() reports for test and active and
     * passes through for the rest.
     */
    Builder() {
    }
    @Override
    public DiscoveryVenueDetailsData.Builder id(String id) {
      // Setters store their argument without checks. Passing null to a reference setter clears an
      // earlier value instead of failing.
      this.id = id;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder locale(String locale) {
      this.locale = locale;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder name(String name) {
      this.name = name;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder test(boolean test) {
      // The primitive parameter is autoboxed. Once set, test can be changed but not returned to
      // unset, because the setter accepts no null.
      this.test = test;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder active(boolean active) {
      this.active = active;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder type(String type) {
      this.type = type;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder url(String url) {
      this.url = url;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder postalCode(String postalCode) {
      this.postalCode = postalCode;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder parkingDetail(String parkingDetail) {
      this.parkingDetail = parkingDetail;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder timezone(String timezone) {
      this.timezone = timezone;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder source(DiscoveryVenueDetailsData.SourceData source) {
      this.source = source;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder cityName(String cityName) {
      this.cityName = cityName;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder stateName(String stateName) {
      this.stateName = stateName;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder stateCode(String stateCode) {
      this.stateCode = stateCode;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder countryName(String countryName) {
      this.countryName = countryName;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder countryCode(String countryCode) {
      this.countryCode = countryCode;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder longitude(String longitude) {
      this.longitude = longitude;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder latitude(String latitude) {
      this.latitude = latitude;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder distance(Double distance) {
      // Takes a boxed Double, so null is accepted and produces an instance with no distance.
      this.distance = distance;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder distanceUnit(String distanceUnit) {
      this.distanceUnit = distanceUnit;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder address(DiscoveryPlaceData.AddressData address) {
      this.address = address;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder dmas(List<DiscoveryVenueDetailsData.DmaData> dmas) {
      // The list reference is kept as given, and build() hands it on as is. Objects built from the
      // same builder share it.
      this.dmas = dmas;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder markets(List<DiscoveryVenueDetailsData.MarketData> markets) {
      this.markets = markets;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder generalInfo(DiscoveryVenueDetailsData.GeneralInfoData generalInfo) {
      this.generalInfo = generalInfo;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder legacyId(String legacyId) {
      this.legacyId = legacyId;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder legacyIdUS(String legacyIdUS) {
      this.legacyIdUS = legacyIdUS;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder legacyIdUK(String legacyIdUK) {
      this.legacyIdUK = legacyIdUK;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder isDiscoverable(Boolean isDiscoverable) {
      this.isDiscoverable = isDiscoverable;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder accessibleSeatingDetail(String accessibleSeatingDetail) {
      this.accessibleSeatingDetail = accessibleSeatingDetail;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder imageList(List<DiscoveryImageData> imageList) {
      this.imageList = imageList;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder boxOfficeInfo(DiscoveryVenueDetailsData.BoxOfficeInfoData boxOfficeInfo) {
      this.boxOfficeInfo = boxOfficeInfo;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData build() {
      // Only test and active are required. Each missing name is appended with a leading space.
      // With neither set, the message becomes "Missing required properties: test active", and with
      // only test set, "Missing required properties: active".
      String missing = "";
      if (this.test == null) {
        missing += " test";
      }
      if (this.active == null) {
        missing += " active";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Arguments follow the constructor's parameter order exactly; swapping two of the same type,
      // such as two Strings, would compile but misplace data. Unboxing test and active cannot hit
      // null here, because the check above has already thrown in that case. The builder is not
      // reset, so calling build() again makes another equal instance.
      return new AutoValue_DiscoveryVenueDetailsData(
          this.id,
          this.locale,
          this.name,
          this.test,
          this.active,
          this.type,
          this.url,
          this.postalCode,
          this.parkingDetail,
          this.timezone,
          this.source,
          this.cityName,
          this.stateName,
          this.stateCode,
          this.countryName,
          this.countryCode,
          this.longitude,
          this.latitude,
          this.distance,
          this.distanceUnit,
          this.address,
          this.dmas,
          this.markets,
          this.generalInfo,
          this.legacyId,
          this.legacyIdUS,
          this.legacyIdUK,
          this.isDiscoverable,
          this.accessibleSeatingDetail,
          this.imageList,
          this.boxOfficeInfo);
    }
  }
}
