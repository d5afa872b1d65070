/*
 * Immutable price range made of a type and a currency string plus nullable Double bounds,
 * assembled through the nested Builder. Nothing checks that min is at most max or that a currency
 * is present; equality and hashing cover all four fields.
 */
package com.dranotix.voltron.datamodel.event;

final class AutoValue_PriceRangeData extends PriceRangeData {

  private final String type;
  private final String currency;
  /**
   * Boxed Double, so a missing bound stays null rather than 0.0.
   */
  private final Double min;
  private final Double max;

  AutoValue_PriceRangeData(
      String type,
      String currency,
      Double min,
      Double max) {
    this.type = type;
    this.currency = currency;
    this.min = min;
    this.max = max;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String currency() {
    return currency;
  }

  @Override
  public Double min() {
    return min;
  }

  @Override
  public Double max() {
    return max;
  }

  @Override
  public String toString() {
    return "PriceRangeData{"
        + "type=" + type + ", "
        + "currency=" + currency + ", "
        + "min=" + min + ", "
        + "max=" + max
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PriceRangeData) {
      PriceRangeData that = (PriceRangeData) o;
      // Uses Double.equals, which compares bit patterns: NaN equals NaN, but 0.0 and -0.0 are not
      // equal.
      return ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
          && ((this.currency == null) ? (that.currency() == null) : this.currency.equals(that.currency()))
          && ((this.min == null) ? (that.min() == null) : this.min.equals(that.min()))
          && ((this.max == null) ? (that.max() == null) : this.max.equals(that.max()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Double's hash mixes the high and low 32 bits of its bit pattern, which matches equals, so
    // 0.0 and -0.0 may hash differently.
    int h = 1;
    h *= 1000003;
    h ^= (type == null) ? 0 : type.hashCode();
    h *= 1000003;
    h ^= (currency == null) ? 0 : currency.hashCode();
    h *= 1000003;
    h ^= (min == null) ? 0 : min.hashCode();
    h *= 1000003;
    h ^= (max == null) ? 0 : max.hashCode();
    return h;
  }

  static final class Builder extends PriceRangeData.Builder {
    private String type;
    private String currency;
    private Double min;
    private Double max;

    Builder() {
    }

    @Override
    public PriceRangeData.Builder type(String type) {
      this.type = type;
      return this;
    }

    @Override
    public PriceRangeData.Builder currency(String currency) {
      this.currency = currency;
      return this;
    }

    @Override
    public PriceRangeData.Builder min(Double min) {
      this.min = min;
      return this;
    }

    @Override
    public PriceRangeData.Builder max(Double max) {
      this.max = max;
      return this;
    }

    @Override
    public PriceRangeData build() {
      // Builds with whatever was set; an empty builder yields all-null fields.
      return new AutoValue_PriceRangeData(
          this.type,
          this.currency,
          this.min,
          this.max);
    }
  }
}
