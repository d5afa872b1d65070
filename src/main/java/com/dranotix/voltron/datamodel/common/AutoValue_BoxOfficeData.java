/*
 * Implements BoxOfficeData as an immutable value of thirteen string properties covering payment,
 * contact, parking, transit, will-call, directions, accessibility and rules text. A private
 * constructor stores them, the accessors return them, and equals, hashCode and toString use every
 * one. The nested Builder has no required property, so build() never throws and any property left
 * unset stays null.
 */
package com.dranotix.voltron.datamodel.common;

final class AutoValue_BoxOfficeData extends BoxOfficeData {

  /**
   * All of these are final and set only by the constructor. Any of them may be null, since nothing
   * checks them.
   */
  private final String paymentOptions;
  private final String generalInfo;
  private final String phoneInfo;
  private final String miscInfo;
  private final String parkingInfo;
  private final String publicTransitInfo;
  private final String willCallInfo;
  private final String directions;
  private final String adaPhone;
  private final String adaHours;
  private final String adaDesciption;
  private final String generalRules;
  private final String childRules;

  /**
   * The constructor is private, so the Builder is the only way to make a value. The arguments are
   * positional strings, so the order in build() must line up with this list, or values would land
   * in the wrong properties.
   */
  private AutoValue_BoxOfficeData(
      String paymentOptions,
      String generalInfo,
      String phoneInfo,
      String miscInfo,
      String parkingInfo,
      String publicTransitInfo,
      String willCallInfo,
      String directions,
      String adaPhone,
      String adaHours,
      String adaDesciption,
      String generalRules,
      String childRules) {
    this.paymentOptions = paymentOptions;
    this.generalInfo = generalInfo;
    this.phoneInfo = phoneInfo;
    this.miscInfo = miscInfo;
    this.parkingInfo = parkingInfo;
    this.publicTransitInfo = publicTransitInfo;
    this.willCallInfo = willCallInfo;
    this.directions = directions;
    this.adaPhone = adaPhone;
    this.adaHours = adaHours;
    this.adaDesciption = adaDesciption;
    this.generalRules = generalRules;
    this.childRules = childRules;
  }

  /**
   * Accessors return the stored references directly; strings are immutable, so the value cannot be
   * changed through them.
   */
  @Override
  public String paymentOptions() {
    return paymentOptions;
  }

  @Override
  public String generalInfo() {
    return generalInfo;
  }

  @Override
  public String phoneInfo() {
    return phoneInfo;
  }

  @Override
  public String miscInfo() {
    return miscInfo;
  }

  @Override
  public String parkingInfo() {
    return parkingInfo;
  }

  @Override
  public String publicTransitInfo() {
    return publicTransitInfo;
  }

  @Override
  public String willCallInfo() {
    return willCallInfo;
  }

  @Override
  public String directions() {
    return directions;
  }

  @Override
  public String adaPhone() {
    return adaPhone;
  }

  @Override
  public String adaHours() {
    return adaHours;
  }

  /**
   * The accessor keeps the property name adaDesciption as spelled, and it has to match the
   * abstract method in BoxOfficeData to override it.
   */
  @Override
  public String adaDesciption() {
    return adaDesciption;
  }

  @Override
  public String generalRules() {
    return generalRules;
  }

  @Override
  public String childRules() {
    return childRules;
  }

  /**
   * Lists every property by name; a null property prints as null.
   */
  @Override
  public String toString() {
    return "BoxOfficeData{"
        + "paymentOptions=" + paymentOptions
        + ", generalInfo=" + generalInfo
        + ", phoneInfo=" + phoneInfo
        + ", miscInfo=" + miscInfo
        + ", parkingInfo=" + parkingInfo
        + ", publicTransitInfo=" + publicTransitInfo
        + ", willCallInfo=" + willCallInfo
        + ", directions=" + directions
        + ", adaPhone=" + adaPhone
        + ", adaHours=" + adaHours
        + ", adaDesciption=" + adaDesciption
        + ", generalRules=" + generalRules
        + ", childRules=" + childRules
        + "}";
  }

  /**
   * Any BoxOfficeData counts as equal when all thirteen accessors match. Each string compares
   * null-safely, so two nulls match.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Anything that is not a BoxOfficeData, including null, falls through to false.
    if (o instanceof BoxOfficeData) {
      BoxOfficeData that = (BoxOfficeData) o;
      // Compares in field declaration order and stops at the first mismatch, since &&
      // short-circuits.
      return (this.paymentOptions == null ? that.paymentOptions() == null : this.paymentOptions.equals(that.paymentOptions()))
          && (this.generalInfo == null ? that.generalInfo() == null : this.generalInfo.equals(that.generalInfo()))
          && (this.phoneInfo == null ? that.phoneInfo() == null : this.phoneInfo.equals(that.phoneInfo()))
          && (this.miscInfo == null ? that.miscInfo() == null : this.miscInfo.equals(that.miscInfo()))
          && (this.parkingInfo == null ? that.parkingInfo() == null : this.parkingInfo.equals(that.parkingInfo()))
          && (this.publicTransitInfo == null ? that.publicTransitInfo() == null : this.publicTransitInfo.equals(that.publicTransitInfo()))
          && (this.willCallInfo == null ? that.willCallInfo() == null : this.willCallInfo.equals(that.willCallInfo()))
          && (this.directions == null ? that.directions() == null : this.directions.equals(that.directions()))
          && (this.adaPhone == null ? that.adaPhone() == null : this.adaPhone.equals(that.adaPhone()))
          && (this.adaHours == null ? that.adaHours() == null : this.adaHours.equals(that.adaHours()))
          && (this.adaDesciption == null ? that.adaDesciption() == null : this.adaDesciption.equals(that.adaDesciption()))
          && (this.generalRules == null ? that.generalRules() == null : this.generalRules.equals(that.generalRules()))
          && (this.childRules == null ? that.childRules() == null : this.childRules.equals(that.childRules()));
    }
    return false;
  }

  /**
   * Starts at 1, then for each property multiplies by 1000003 and XORs in its hash, with null
   * giving 0. For example, with paymentOptions "A" (hash 65), h goes 1, then 1000003, then 1000003
   * ^ 65 = 999938 before the next property.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // If paymentOptions is null, this step adds nothing, leaving h at 1000003.
    h ^= (paymentOptions == null) ? 0 : paymentOptions.hashCode();
    h *= 1000003;
    h ^= (generalInfo == null) ? 0 : generalInfo.hashCode();
    h *= 1000003;
    h ^= (phoneInfo == null) ? 0 : phoneInfo.hashCode();
    h *= 1000003;
    h ^= (miscInfo == null) ? 0 : miscInfo.hashCode();
    h *= 1000003;
    h ^= (parkingInfo == null) ? 0 : parkingInfo.hashCode();
    h *= 1000003;
    h ^= (publicTransitInfo == null) ? 0 : publicTransitInfo.hashCode();
    h *= 1000003;
    h ^= (willCallInfo == null) ? 0 : willCallInfo.hashCode();
    h *= 1000003;
    h ^= (directions == null) ? 0 : directions.hashCode();
    h *= 1000003;
    h ^= (adaPhone == null) ? 0 : adaPhone.hashCode();
    h *= 1000003;
    h ^= (adaHours == null) ? 0 : adaHours.hashCode();
    h *= 1000003;
    h ^= (adaDesciption == null) ? 0 : adaDesciption.hashCode();
    h *= 1000003;
    h ^= (generalRules == null) ? 0 : generalRules.hashCode();
    h *= 1000003;
    // The hash of the last property is XORed in without a further multiply, and h is returned as
    // is. Overflow along the way just wraps in int arithmetic.
    h ^= (childRules == null) ? 0 : childRules.hashCode();
    return h;
  }

  /**
   * Mutable holder for the thirteen properties. Every setter stores its argument and returns the
   * same builder, so calls can be chained in any order, and a later call overwrites an earlier
   * one.
   */
  static final class Builder extends BoxOfficeData.Builder {
    private String paymentOptions;
    private String generalInfo;
    private String phoneInfo;
    private String miscInfo;
    private String parkingInfo;
    private String publicTransitInfo;
    private String willCallInfo;
    private String directions;
    private String adaPhone;
    private String adaHours;
    private String adaDesciption;
    private String generalRules;
    private String childRules;

    /**
     * The constructor is package-private, so callers obtain a builder through
     * BoxOfficeData.builder().
     */
    Builder() {
    }

    /**
     * Setters accept null, which leaves that property null or resets it to null.
     */
    @Override
    public BoxOfficeData.Builder paymentOptions(String paymentOptions) {
      this.paymentOptions = paymentOptions;
      return this;
    }

    @Override
    public BoxOfficeData.Builder generalInfo(String generalInfo) {
      this.generalInfo = generalInfo;
      return this;
    }

    @Override
    public BoxOfficeData.Builder phoneInfo(String phoneInfo) {
      this.phoneInfo = phoneInfo;
      return this;
    }

    @Override
    public BoxOfficeData.Builder miscInfo(String miscInfo) {
      this.miscInfo = miscInfo;
      return this;
    }

    @Override
    public BoxOfficeData.Builder parkingInfo(String parkingInfo) {
      this.parkingInfo = parkingInfo;
      return this;
    }

    @Override
    public BoxOfficeData.Builder publicTransitInfo(String publicTransitInfo) {
      this.publicTransitInfo = publicTransitInfo;
      return this;
    }

    @Override
    public BoxOfficeData.Builder willCallInfo(String willCallInfo) {
      this.willCallInfo = willCallInfo;
      return this;
    }

    @Override
    public BoxOfficeData.Builder directions(String directions) {
      this.directions = directions;
      return this;
    }

    @Override
    public BoxOfficeData.Builder adaPhone(String adaPhone) {
      this.adaPhone = adaPhone;
      return this;
    }

    @Override
    public BoxOfficeData.Builder adaHours(String adaHours) {
      this.adaHours = adaHours;
      return this;
    }

    @Override
    public BoxOfficeData.Builder adaDesciption(String adaDesciption) {
      this.adaDesciption = adaDesciption;
      return this;
    }

    @Override
    public BoxOfficeData.Builder generalRules(String generalRules) {
      this.generalRules = generalRules;
      return this;
    }

    @Override
    public BoxOfficeData.Builder childRules(String childRules) {
      this.childRules = childRules;
      return this;
    }

    /**
     * There is no required-property check. A builder with nothing set gives a value whose thirteen
     * properties are all null, and two such values are equal.
     */
    @Override
    public BoxOfficeData build() {
      // The builder is not reset, so calling build() again gives another value that is equal to
      // the first but is a separate instance.
      return new AutoValue_BoxOfficeData(
          this.paymentOptions,
          this.generalInfo,
          this.phoneInfo,
          this.miscInfo,
          this.parkingInfo,
          this.publicTransitInfo,
          this.willCallInfo,
          this.directions,
          this.adaPhone,
          this.adaHours,
          this.adaDesciption,
          this.generalRules,
          this.childRules);
    }
  }
}
