/*
 * Holds a member's profile as an immutable value: names and title, gender, birthday, email,
 * market, postal code, country and preferred language, all set through the chained Builder.
 */
package com.dranotix.voltron.datamodel;

/**
 * A member's account details.
 */
public abstract class MemberDetailData {

  public static Builder builder() {
    return new AutoValue_MemberDetailData.Builder();
  }

  public abstract String memberId();

  public abstract String title();

  public abstract String firstName();

  public abstract String middleName();

  public abstract String lastName();

  public abstract String gender();

  /**
   * birthday is a plain string; no date format is enforced here, so callers parse it themselves.
   */
  public abstract String birthday();

  public abstract String email();

  /**
   * market is a string here, unlike the numeric id of MarketDetailData.
   */
  public abstract String market();

  public abstract String postalCode();

  /**
   * countryId is a primitive long, while countryStandard is a string; the two are set
   * independently.
   */
  public abstract long countryId();

  public abstract String countryStandard();

  public abstract String preferredLang();

  public abstract static class Builder {

    public abstract Builder memberId(String memberId);

    public abstract Builder title(String title);

    public abstract Builder firstName(String firstName);

    public abstract Builder middleName(String middleName);

    public abstract Builder lastName(String lastName);

    public abstract Builder gender(String gender);

    public abstract Builder birthday(String birthday);

    public abstract Builder email(String email);

    public abstract Builder market(String market);

    public abstract Builder postalCode(String postalCode);

    public abstract Builder countryId(long countryId);

    public abstract Builder countryStandard(String countryStandard);

    public abstract Builder preferredLang(String preferredLang);

    public abstract MemberDetailData build();
  }
}
