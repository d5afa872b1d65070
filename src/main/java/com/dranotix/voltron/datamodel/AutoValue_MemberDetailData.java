/*
 * Immutable member profile of twelve strings and one long country id, constructed only through its
 * nested builder, which records each setter's argument and passes all thirteen values, in
 * declaration order, to the private constructor. No field is checked for null or required, so
 * build always succeeds, unset strings stay null and countryId stays 0. equals, hashCode and
 * toString each walk the same thirteen fields in the same order.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_MemberDetailData extends MemberDetailData {

  private final String memberId;
  private final String title;
  private final String firstName;
  private final String middleName;
  private final String lastName;
  private final String gender;
  private final String birthday;
  private final String email;
  private final String market;
  private final String postalCode;
  /**
   * The only primitive field: it cannot hold null, so it is compared with == and hashed by folding
   * its two 32-bit halves.
   */
  private final long countryId;
  private final String countryStandard;
  private final String preferredLang;

  /**
   * Arguments are positional and mostly String, so swapping two of them still compiles; build is
   * the one caller and fixes the order.
   */
  private AutoValue_MemberDetailData(
      String memberId,
      String title,
      String firstName,
      String middleName,
      String lastName,
      String gender,
      String birthday,
      String email,
      String market,
      String postalCode,
      long countryId,
      String countryStandard,
      String preferredLang) {
    this.memberId = memberId;
    this.title = title;
    this.firstName = firstName;
    this.middleName = middleName;
    this.lastName = lastName;
    this.gender = gender;
    this.birthday = birthday;
    this.email = email;
    this.market = market;
    this.postalCode = postalCode;
    this.countryId = countryId;
    this.countryStandard = countryStandard;
    this.preferredLang = preferredLang;
  }

  @Override
  public String memberId() {
    return memberId;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String firstName() {
    return firstName;
  }

  @Override
  public String middleName() {
    return middleName;
  }

  @Override
  public String lastName() {
    return lastName;
  }

  @Override
  public String gender() {
    return gender;
  }

  @Override
  public String birthday() {
    return birthday;
  }

  @Override
  public String email() {
    return email;
  }

  @Override
  public String market() {
    return market;
  }

  @Override
  public String postalCode() {
    return postalCode;
  }

  @Override
  public long countryId() {
    return countryId;
  }

  @Override
  public String countryStandard() {
    return countryStandard;
  }

  @Override
  public String preferredLang() {
    return preferredLang;
  }

  @Override
  public String toString() {
    // Prints every field with its name, writing absent values as the text null.
    return "MemberDetailData{"
        + "memberId=" + memberId
        + ", title=" + title
        + ", firstName=" + firstName
        + ", middleName=" + middleName
        + ", lastName=" + lastName
        + ", gender=" + gender
        + ", birthday=" + birthday
        + ", email=" + email
        + ", market=" + market
        + ", postalCode=" + postalCode
        + ", countryId=" + countryId
        + ", countryStandard=" + countryStandard
        + ", preferredLang=" + preferredLang
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MemberDetailData) {
      MemberDetailData that = (MemberDetailData) o;
      // Accepts any MemberDetailData, reading the other side through its accessors; each string
      // pair is equal when both are null or equals returns true, and the chain stops at the first
      // mismatch.
      return (this.memberId == null ? that.memberId() == null : this.memberId.equals(that.memberId()))
          && (this.title == null ? that.title() == null : this.title.equals(that.title()))
          && (this.firstName == null ? that.firstName() == null : this.firstName.equals(that.firstName()))
          && (this.middleName == null ? that.middleName() == null : this.middleName.equals(that.middleName()))
          && (this.lastName == null ? that.lastName() == null : this.lastName.equals(that.lastName()))
          && (this.gender == null ? that.gender() == null : this.gender.equals(that.gender()))
          && (this.birthday == null ? that.birthday() == null : this.birthday.equals(that.birthday()))
          && (this.email == null ? that.email() == null : this.email.equals(that.email()))
          && (this.market == null ? that.market() == null : this.market.equals(that.market()))
          && (this.postalCode == null ? that.postalCode() == null : this.postalCode.equals(that.postalCode()))
          && (this.countryId == that.countryId())
          && (this.countryStandard == null ? that.countryStandard() == null : this.countryStandard.equals(that.countryStandard()))
          && (this.preferredLang == null ? that.preferredLang() == null : this.preferredLang.equals(that.preferredLang()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The hash starts at 1 and, for each field in turn, multiplies by 1000003 and XORs in the
    // field's hash, with 0 for null; an instance whose strings are all null and whose countryId is
    // 0 hashes from the repeated multiplication alone.
    h ^= (memberId == null) ? 0 : memberId.hashCode();
    h *= 1000003;
    h ^= (title == null) ? 0 : title.hashCode();
    h *= 1000003;
    h ^= (firstName == null) ? 0 : firstName.hashCode();
    h *= 1000003;
    h ^= (middleName == null) ? 0 : middleName.hashCode();
    h *= 1000003;
    h ^= (lastName == null) ? 0 : lastName.hashCode();
    h *= 1000003;
    h ^= (gender == null) ? 0 : gender.hashCode();
    h *= 1000003;
    h ^= (birthday == null) ? 0 : birthday.hashCode();
    h *= 1000003;
    h ^= (email == null) ? 0 : email.hashCode();
    h *= 1000003;
    h ^= (market == null) ? 0 : market.hashCode();
    h *= 1000003;
    h ^= (postalCode == null) ? 0 : postalCode.hashCode();
    h *= 1000003;
    // Same folding as Long.hashCode: for countryId 5 the high half is 0 and the term is 5.
    h ^= (int) ((countryId >>> 32) ^ countryId);
    h *= 1000003;
    h ^= (countryStandard == null) ? 0 : countryStandard.hashCode();
    h *= 1000003;
    h ^= (preferredLang == null) ? 0 : preferredLang.hashCode();
    return h;
  }

  static final class Builder extends MemberDetailData.Builder {
    private String memberId;
    private String title;
    private String firstName;
    private String middleName;
    private String lastName;
    private String gender;
    private String birthday;
    private String email;
    private String market;
    private String postalCode;
    /**
     * Stays 0 until countryId is called, and 0 is what reaches the instance if it never is.
     */
    private long countryId;
    private String countryStandard;
    private String preferredLang;

    Builder() {
    }

    @Override
    public MemberDetailData.Builder memberId(String memberId) {
      this.memberId = memberId;
      return this;
    }

    @Override
    public MemberDetailData.Builder title(String title) {
      this.title = title;
      return this;
    }

    @Override
    public MemberDetailData.Builder firstName(String firstName) {
      this.firstName = firstName;
      return this;
    }

    @Override
    public MemberDetailData.Builder middleName(String middleName) {
      this.middleName = middleName;
      return this;
    }

    @Override
    public MemberDetailData.Builder lastName(String lastName) {
      this.lastName = lastName;
      return this;
    }

    @Override
    public MemberDetailData.Builder gender(String gender) {
      this.gender = gender;
      return this;
    }

    @Override
    public MemberDetailData.Builder birthday(String birthday) {
      this.birthday = birthday;
      return this;
    }

    @Override
    public MemberDetailData.Builder email(String email) {
      this.email = email;
      return this;
    }

    @Override
    public MemberDetailData.Builder market(String market) {
      this.market = market;
      return this;
    }

    @Override
    public MemberDetailData.Builder postalCode(String postalCode) {
      this.postalCode = postalCode;
      return this;
    }

    @Override
    public MemberDetailData.Builder countryId(long countryId) {
      this.countryId = countryId;
      return this;
    }

    @Override
    public MemberDetailData.Builder countryStandard(String countryStandard) {
      this.countryStandard = countryStandard;
      return this;
    }

    @Override
    public MemberDetailData.Builder preferredLang(String preferredLang) {
      this.preferredLang = preferredLang;
      return this;
    }

    @Override
    public MemberDetailData build() {
      // Every call builds a fresh instance from the current builder state, so one builder can
      // produce several instances, each reflecting the setters called before it.
      return new AutoValue_MemberDetailData(
          this.memberId,
          this.title,
          this.firstName,
          this.middleName,
          this.lastName,
          this.gender,
          this.birthday,
          this.email,
          this.market,
          this.postalCode,
          this.countryId,
          this.countryStandard,
          this.preferredLang);
    }
  }
}
