/*
 * Declares a venue's box-office details as thirteen text values read through abstract accessors,
 * with an abstract Builder that sets each one and a build() that returns the finished value. The
 * concrete class comes from builder(), so callers depend only on these declarations.
 */
package com.dranotix.voltron.datamodel.common;

/**
 * A venue's box office: payment, parking, transit, will call, accessibility (ADA)
 * and rules.
 */
public abstract class BoxOfficeData {

  /**
   * Creates a new builder on each call, so separate callers never share half-set values.
   */
  public static Builder builder() {
    return new AutoValue_BoxOfficeData.Builder();
  }

  public abstract String paymentOptions();

  public abstract String generalInfo();

  public abstract String phoneInfo();

  public abstract String miscInfo();

  public abstract String parkingInfo();

  public abstract String publicTransitInfo();

  public abstract String willCallInfo();

  public abstract String directions();

  public abstract String adaPhone();

  public abstract String adaHours();

  public abstract String adaDesciption();

  public abstract String generalRules();

  public abstract String childRules();

  public abstract static class Builder {

    /**
     * Each setter is declared to return a Builder, so calls can be chained before build().
     */
    public abstract Builder paymentOptions(String paymentOptions);

    public abstract Builder generalInfo(String generalInfo);

    public abstract Builder phoneInfo(String phoneInfo);

    public abstract Builder miscInfo(String miscInfo);

    public abstract Builder parkingInfo(String parkingInfo);

    public abstract Builder publicTransitInfo(String publicTransitInfo);

    public abstract Builder willCallInfo(String willCallInfo);

    public abstract Builder directions(String directions);

    public abstract Builder adaPhone(String adaPhone);

    public abstract Builder adaHours(String adaHours);

    public abstract Builder adaDesciption(String adaDesciption);

    public abstract Builder generalRules(String generalRules);

    public abstract Builder childRules(String childRules);

    public abstract BoxOfficeData build();
  }
}
