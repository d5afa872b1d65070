/*
 * Immutable value of five required strings, filter, logtag, recommendationsType, backfill and
 * callerIdHash, made through the nested Builder. Each setter throws NullPointerException on null,
 * and build throws IllegalStateException naming every property still unset, so a built instance
 * never holds a null. Because of that, equals and hashCode call each field's methods with no null
 * checks.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_RequestRecommendations extends RequestRecommendations {

  private final String filter;
  private final String logtag;
  private final String recommendationsType;
  private final String backfill;
  private final String callerIdHash;

  private AutoValue_RequestRecommendations(
      String filter,
      String logtag,
      String recommendationsType,
      String backfill,
      String callerIdHash) {
    this.filter = filter;
    this.logtag = logtag;
    this.recommendationsType = recommendationsType;
    this.backfill = backfill;
    this.callerIdHash = callerIdHash;
  }

  @Override
  public String filter() {
    return filter;
  }

  @Override
  public String logtag() {
    return logtag;
  }

  @Override
  public String recommendationsType() {
    return recommendationsType;
  }

  @Override
  public String backfill() {
    return backfill;
  }

  @Override
  public String callerIdHash() {
    return callerIdHash;
  }

  @Override
  public String toString() {
    return "RequestRecommendations{"
        + "filter=" + filter + ", "
        + "logtag=" + logtag + ", "
        + "recommendationsType=" + recommendationsType + ", "
        + "backfill=" + backfill + ", "
        + "callerIdHash=" + callerIdHash
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RequestRecommendations) {
      RequestRecommendations that = (RequestRecommendations) o;
      // Strings compare with String.equals, so differences in case or whitespace make two objects
      // unequal; && stops at the first field that differs.
      return (this.filter.equals(that.filter()))
           && (this.logtag.equals(that.logtag()))
           && (this.recommendationsType.equals(that.recommendationsType()))
           && (this.backfill.equals(that.backfill()))
           && (this.callerIdHash.equals(that.callerIdHash()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1000003; for each of the five fields in order it xors in the String hash, and
    // multiplies by 1000003 between fields with int overflow wrapping. There is no multiply after
    // the last field.
    int h = 1000003;
    h ^= this.filter.hashCode();
    h *= 1000003;
    h ^= this.logtag.hashCode();
    h *= 1000003;
    h ^= this.recommendationsType.hashCode();
    h *= 1000003;
    h ^= this.backfill.hashCode();
    h *= 1000003;
    h ^= this.callerIdHash.hashCode();
    return h;
  }

  static final class Builder extends RequestRecommendations.Builder {
    private String filter;
    private String logtag;
    private String recommendationsType;
    private String backfill;
    private String callerIdHash;
    Builder() {
    }
    @Override
    public RequestRecommendations.Builder filter(String filter) {
      // Throwing here keeps null out of the builder field, so a null in build always means the
      // setter was never called.
      if (filter == null) {
        throw new NullPointerException("Null filter");
      }
      this.filter = filter;
      return this;
    }
    @Override
    public RequestRecommendations.Builder logtag(String logtag) {
      if (logtag == null) {
        throw new NullPointerException("Null logtag");
      }
      this.logtag = logtag;
      return this;
    }
    @Override
    public RequestRecommendations.Builder recommendationsType(String recommendationsType) {
      if (recommendationsType == null) {
        throw new NullPointerException("Null recommendationsType");
      }
      this.recommendationsType = recommendationsType;
      return this;
    }
    @Override
    public RequestRecommendations.Builder backfill(String backfill) {
      if (backfill == null) {
        throw new NullPointerException("Null backfill");
      }
      this.backfill = backfill;
      return this;
    }
    @Override
    public RequestRecommendations.Builder callerIdHash(String callerIdHash) {
      if (callerIdHash == null) {
        throw new NullPointerException("Null callerIdHash");
      }
      this.callerIdHash = callerIdHash;
      return this;
    }
    @Override
    public RequestRecommendations build() {
      // Checks all five before throwing so the message lists every missing one in declaration
      // order. For example, with only filter and logtag set it reads "Missing required properties:
      // recommendationsType backfill callerIdHash".
      String missing = "";
      if (this.filter == null) {
        missing += " filter";
      }
      if (this.logtag == null) {
        missing += " logtag";
      }
      if (this.recommendationsType == null) {
        missing += " recommendationsType";
      }
      if (this.backfill == null) {
        missing += " backfill";
      }
      if (this.callerIdHash == null) {
        missing += " callerIdHash";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The arguments must stay in constructor order; since all five are Strings, the compiler
      // would not catch a swap.
      return new AutoValue_RequestRecommendations(
          this.filter,
          this.logtag,
          this.recommendationsType,
          this.backfill,
          this.callerIdHash);
    }
  }

}
