/*
 * Immutable pair of strings, a format and a value, created through the nested Builder and compared
 * and hashed null-safely on both fields.
 */
package com.dranotix.voltron.datamodel.common;

final class AutoValue_EventDateData extends EventDateData {

  private final String format;
  private final String value;

  private AutoValue_EventDateData(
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
    return "EventDateData{"
        + "format=" + format
        + ", value=" + value
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EventDateData) {
      EventDateData that = (EventDateData) o;
      // Both fields must match; a null on one side matches only a null on the other.
      return (this.format == null ? that.format() == null : this.format.equals(that.format()))
          && (this.value == null ? that.value() == null : this.value.equals(that.value()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Format is folded in before value, so swapping the two strings between the fields generally
    // changes the hash.
    h ^= (format == null) ? 0 : format.hashCode();
    h *= 1000003;
    h ^= (value == null) ? 0 : value.hashCode();
    return h;
  }

  static final class Builder extends EventDateData.Builder {
    private String format;
    private String value;

    Builder() {
    }

    @Override
    public EventDateData.Builder format(String format) {
      this.format = format;
      return this;
    }

    @Override
    public EventDateData.Builder value(String value) {
      this.value = value;
      return this;
    }

    @Override
    public EventDateData build() {
      return new AutoValue_EventDateData(
          this.format,
          this.value);
    }
  }
}
