/*
 * Immutable description of a public sale window: a name, start and end date-time strings, and two
 * nullable flags about the start. Fields are staged on the nested Builder and passed into the
 * constructor by build() without checks, then compared and hashed field by field in declaration
 * order.
 */
package com.dranotix.voltron.datamodel.event;

final class AutoValue_PublicSalesData extends PublicSalesData {

  private final String name;
  /**
   * Date-times are kept as strings; no parsing or ordering check is done, so an end before the
   * start is stored as given.
   */
  private final String startDateTime;
  private final String endDateTime;
  /**
   * startTBD and startTBA are separate nullable flags; both may be TRUE at once, and null is a
   * third state distinct from FALSE.
   */
  private final Boolean startTBD;
  private final Boolean startTBA;

  AutoValue_PublicSalesData(
      String name,
      String startDateTime,
      String endDateTime,
      Boolean startTBD,
      Boolean startTBA) {
    this.name = name;
    this.startDateTime = startDateTime;
    this.endDateTime = endDateTime;
    this.startTBD = startTBD;
    this.startTBA = startTBA;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String startDateTime() {
    return startDateTime;
  }

  @Override
  public String endDateTime() {
    return endDateTime;
  }

  @Override
  public Boolean startTBD() {
    return startTBD;
  }

  @Override
  public Boolean startTBA() {
    return startTBA;
  }

  @Override
  public String toString() {
    // The label is the parent type name PublicSalesData, and unset fields print as null.
    return "PublicSalesData{"
        + "name=" + name + ", "
        + "startDateTime=" + startDateTime + ", "
        + "endDateTime=" + endDateTime + ", "
        + "startTBD=" + startTBD + ", "
        + "startTBA=" + startTBA
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PublicSalesData) {
      PublicSalesData that = (PublicSalesData) o;
      // Compares through the other object's accessors, so the check works against any
      // PublicSalesData implementation.
      return ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
          && ((this.startDateTime == null) ? (that.startDateTime() == null) : this.startDateTime.equals(that.startDateTime()))
          && ((this.endDateTime == null) ? (that.endDateTime() == null) : this.endDateTime.equals(that.endDateTime()))
          && ((this.startTBD == null) ? (that.startTBD() == null) : this.startTBD.equals(that.startTBD()))
          && ((this.startTBA == null) ? (that.startTBA() == null) : this.startTBA.equals(that.startTBA()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and then XORing its hash; startTBD adds
    // 1231 for TRUE or 1237 for FALSE at the fourth step, so the two flags land at different
    // positions even when their values are equal.
    int h = 1;
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    h *= 1000003;
    h ^= (startDateTime == null) ? 0 : startDateTime.hashCode();
    h *= 1000003;
    h ^= (endDateTime == null) ? 0 : endDateTime.hashCode();
    h *= 1000003;
    h ^= (startTBD == null) ? 0 : startTBD.hashCode();
    h *= 1000003;
    h ^= (startTBA == null) ? 0 : startTBA.hashCode();
    return h;
  }

  static final class Builder extends PublicSalesData.Builder {
    private String name;
    private String startDateTime;
    private String endDateTime;
    private Boolean startTBD;
    private Boolean startTBA;

    Builder() {
    }

    @Override
    public PublicSalesData.Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public PublicSalesData.Builder startDateTime(String startDateTime) {
      this.startDateTime = startDateTime;
      return this;
    }

    @Override
    public PublicSalesData.Builder endDateTime(String endDateTime) {
      this.endDateTime = endDateTime;
      return this;
    }

    @Override
    public PublicSalesData.Builder startTBD(Boolean startTBD) {
      this.startTBD = startTBD;
      return this;
    }

    @Override
    public PublicSalesData.Builder startTBA(Boolean startTBA) {
      this.startTBA = startTBA;
      return this;
    }

    @Override
    public PublicSalesData build() {
      // No property is required; calling build() twice on one builder yields two equal but
      // separate objects.
      return new AutoValue_PublicSalesData(
          this.name,
          this.startDateTime,
          this.endDateTime,
          this.startTBD,
          this.startTBA);
    }
  }
}
