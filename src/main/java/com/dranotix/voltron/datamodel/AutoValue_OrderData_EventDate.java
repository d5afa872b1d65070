/*
 * Immutable date pair of a format string and a value string, built through a nested builder with
 * no required fields. Neither string is parsed here; equality and hashing treat both as opaque
 * text, compared null-safely in declaration order.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;
import com.dranotix.voltron.datamodel.common.EventDateData;
import com.dranotix.voltron.datamodel.common.ImageData;

final class AutoValue_OrderData_EventDate extends OrderData.EventDate {

  /**
   * Kept as two independent strings; this class never checks that value follows format.
   */
  private final String format;
  private final String value;

  private AutoValue_OrderData_EventDate(
      String format,
      String value) {
    this.format = format;
    this.value = value;
  }

  @Override
  public String format() {
    return format;
  }

  @Override
  public String value() {
    return value;
  }

  @Override
  public String toString() {
    return "EventDate{"
        + "format=" + format
        + ", value=" + value
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OrderData.EventDate) {
      OrderData.EventDate that = (OrderData.EventDate) o;
      // Two dates with the same value but different format strings are not equal.
      return (this.format == null ? that.format() == null : this.format.equals(that.format()))
          && (this.value == null ? that.value() == null : this.value.equals(that.value()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (format == null) ? 0 : format.hashCode();
    h *= 1000003;
    // With both fields null the result is 1000003 * 1000003 wrapped to int.
    h ^= (value == null) ? 0 : value.hashCode();
    return h;
  }

  static final class Builder extends OrderData.EventDate.Builder {
    private String format;
    private String value;

    Builder() {
    }

    @Override
    public OrderData.EventDate.Builder format(String format) {
      this.format = format;
      return this;
    }

    @Override
    public OrderData.EventDate.Builder value(String value) {
      this.value = value;
      return this;
    }

    @Override
    public OrderData.EventDate build() {
      // Returns a fresh instance on each call; the builder keeps its values and can be reused.
      return new AutoValue_OrderData_EventDate(
          this.format,
          this.value);
    }
  }
}
