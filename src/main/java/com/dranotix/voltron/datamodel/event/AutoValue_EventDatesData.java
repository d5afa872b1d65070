/*
 * Immutable record of an event's start and end timing, with twelve optional fields set one by one
 * on the nested Builder and passed unchanged to the constructor. Dates, times and the timezone are
 * kept as plain strings with no parsing, and the flags are boxed Booleans, so an unset flag stays
 * null rather than false. Equality and hashing treat every field null-safely, and build() never
 * rejects a missing field.
 */
package com.dranotix.voltron.datamodel.event;

final class AutoValue_EventDatesData extends EventDatesData {

  /**
   * Kept as received with no format check, so two spellings of the same date compare unequal.
   */
  private final String startLocalDate;
  private final String startLocalTime;
  private final String startDateTime;
  /**
   * The start flags are nullable: null, TRUE and FALSE are three distinct states, and equals
   * treats null as equal only to null.
   */
  private final Boolean startDateTBD;
  private final Boolean startDateTBA;
  private final Boolean startTimeTBA;
  private final Boolean noSpecificTime;
  /**
   * End values are independent of start values; nothing checks that the end falls after the start.
   */
  private final String endLocalDate;
  private final String endLocalTime;
  private final String endDateTime;
  private final String timezone;
  /**
   * Stored as given, not computed from the start and end dates.
   */
  private final Boolean spanMultipleDays;

  /**
   * Accepts null for every argument; this package-private constructor is the target of
   * Builder.build().
   */
  AutoValue_EventDatesData(
      String startLocalDate,
      String startLocalTime,
      String startDateTime,
      Boolean startDateTBD,
      Boolean startDateTBA,
      Boolean startTimeTBA,
      Boolean noSpecificTime,
      String endLocalDate,
      String endLocalTime,
      String endDateTime,
      String timezone,
      Boolean spanMultipleDays) {
    this.startLocalDate = startLocalDate;
    this.startLocalTime = startLocalTime;
    this.startDateTime = startDateTime;
    this.startDateTBD = startDateTBD;
    this.startDateTBA = startDateTBA;
    this.startTimeTBA = startTimeTBA;
    this.noSpecificTime = noSpecificTime;
    this.endLocalDate = endLocalDate;
    this.endLocalTime = endLocalTime;
    this.endDateTime = endDateTime;
    this.timezone = timezone;
    this.spanMultipleDays = spanMultipleDays;
  }

  /**
   * Accessors return the stored values directly, including null.
   */
  @Override
  public String startLocalDate() {
    return startLocalDate;
  }

  @Override
  public String startLocalTime() {
    return startLocalTime;
  }

  @Override
  public String startDateTime() {
    return startDateTime;
  }

  @Override
  public Boolean startDateTBD() {
    return startDateTBD;
  }

  @Override
  public Boolean startDateTBA() {
    return startDateTBA;
  }

  @Override
  public Boolean startTimeTBA() {
    return startTimeTBA;
  }

  @Override
  public Boolean noSpecificTime() {
    return noSpecificTime;
  }

  @Override
  public String endLocalDate() {
    return endLocalDate;
  }

  @Override
  public String endLocalTime() {
    return endLocalTime;
  }

  @Override
  public String endDateTime() {
    return endDateTime;
  }

  @Override
  public String timezone() {
    return timezone;
  }

  @Override
  public Boolean spanMultipleDays() {
    return spanMultipleDays;
  }

  @Override
  public String toString() {
    // Labels the output with the parent type name EventDatesData and prints nulls as the text
    // null, so an unset field and the string "null" look the same.
    return "EventDatesData{"
        + "startLocalDate=" + startLocalDate + ", "
        + "startLocalTime=" + startLocalTime + ", "
        + "startDateTime=" + startDateTime + ", "
        + "startDateTBD=" + startDateTBD + ", "
        + "startDateTBA=" + startDateTBA + ", "
        + "startTimeTBA=" + startTimeTBA + ", "
        + "noSpecificTime=" + noSpecificTime + ", "
        + "endLocalDate=" + endLocalDate + ", "
        + "endLocalTime=" + endLocalTime + ", "
        + "endDateTime=" + endDateTime + ", "
        + "timezone=" + timezone + ", "
        + "spanMultipleDays=" + spanMultipleDays
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EventDatesData) {
      EventDatesData that = (EventDatesData) o;
      // Compares field by field through the other object's accessors, so any EventDatesData
      // implementation with the same twelve values is equal; the chain stops at the first
      // mismatch.
      return ((this.startLocalDate == null) ? (that.startLocalDate() == null) : this.startLocalDate.equals(that.startLocalDate()))
          && ((this.startLocalTime == null) ? (that.startLocalTime() == null) : this.startLocalTime.equals(that.startLocalTime()))
          && ((this.startDateTime == null) ? (that.startDateTime() == null) : this.startDateTime.equals(that.startDateTime()))
          && ((this.startDateTBD == null) ? (that.startDateTBD() == null) : this.startDateTBD.equals(that.startDateTBD()))
          && ((this.startDateTBA == null) ? (that.startDateTBA() == null) : this.startDateTBA.equals(that.startDateTBA()))
          && ((this.startTimeTBA == null) ? (that.startTimeTBA() == null) : this.startTimeTBA.equals(that.startTimeTBA()))
          && ((this.noSpecificTime == null) ? (that.noSpecificTime() == null) : this.noSpecificTime.equals(that.noSpecificTime()))
          && ((this.endLocalDate == null) ? (that.endLocalDate() == null) : this.endLocalDate.equals(that.endLocalDate()))
          && ((this.endLocalTime == null) ? (that.endLocalTime() == null) : this.endLocalTime.equals(that.endLocalTime()))
          && ((this.endDateTime == null) ? (that.endDateTime() == null) : this.endDateTime.equals(that.endDateTime()))
          && ((this.timezone == null) ? (that.timezone() == null) : this.timezone.equals(that.timezone()))
          && ((this.spanMultipleDays == null) ? (that.spanMultipleDays() == null) : this.spanMultipleDays.equals(that.spanMultipleDays()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the twelve fields in declaration order: multiply by 1000003, then XOR the field's
    // hash, or 0 for null. Boolean.TRUE contributes 1231 and FALSE 1237, so flipping one flag
    // changes the hash; reordering these steps changes every hash value, and the fields covered
    // must stay the same as those in equals.
    int h = 1;
    h *= 1000003;
    h ^= (startLocalDate == null) ? 0 : startLocalDate.hashCode();
    h *= 1000003;
    h ^= (startLocalTime == null) ? 0 : startLocalTime.hashCode();
    h *= 1000003;
    h ^= (startDateTime == null) ? 0 : startDateTime.hashCode();
    h *= 1000003;
    h ^= (startDateTBD == null) ? 0 : startDateTBD.hashCode();
    h *= 1000003;
    h ^= (startDateTBA == null) ? 0 : startDateTBA.hashCode();
    h *= 1000003;
    h ^= (startTimeTBA == null) ? 0 : startTimeTBA.hashCode();
    h *= 1000003;
    h ^= (noSpecificTime == null) ? 0 : noSpecificTime.hashCode();
    h *= 1000003;
    h ^= (endLocalDate == null) ? 0 : endLocalDate.hashCode();
    h *= 1000003;
    h ^= (endLocalTime == null) ? 0 : endLocalTime.hashCode();
    h *= 1000003;
    h ^= (endDateTime == null) ? 0 : endDateTime.hashCode();
    h *= 1000003;
    h ^= (timezone == null) ? 0 : timezone.hashCode();
    h *= 1000003;
    h ^= (spanMultipleDays == null) ? 0 : spanMultipleDays.hashCode();
    return h;
  }

  /**
   * Mutable staging area; each setter overwrites its field and returns this for chaining, and
   * setting the same property twice keeps the last value.
   */
  static final class Builder extends EventDatesData.Builder {
    private String startLocalDate;
    private String startLocalTime;
    private String startDateTime;
    private Boolean startDateTBD;
    private Boolean startDateTBA;
    private Boolean startTimeTBA;
    private Boolean noSpecificTime;
    private String endLocalDate;
    private String endLocalTime;
    private String endDateTime;
    private String timezone;
    private Boolean spanMultipleDays;

    Builder() {
    }

    @Override
    public EventDatesData.Builder startLocalDate(String startLocalDate) {
      this.startLocalDate = startLocalDate;
      return this;
    }

    @Override
    public EventDatesData.Builder startLocalTime(String startLocalTime) {
      this.startLocalTime = startLocalTime;
      return this;
    }

    @Override
    public EventDatesData.Builder startDateTime(String startDateTime) {
      this.startDateTime = startDateTime;
      return this;
    }

    /**
     * Passing null resets the flag to unset; nothing ties it to startDateTBA or startTimeTBA, so
     * contradictory combinations are accepted.
     */
    @Override
    public EventDatesData.Builder startDateTBD(Boolean startDateTBD) {
      this.startDateTBD = startDateTBD;
      return this;
    }

    @Override
    public EventDatesData.Builder startDateTBA(Boolean startDateTBA) {
      this.startDateTBA = startDateTBA;
      return this;
    }

    @Override
    public EventDatesData.Builder startTimeTBA(Boolean startTimeTBA) {
      this.startTimeTBA = startTimeTBA;
      return this;
    }

    @Override
    public EventDatesData.Builder noSpecificTime(Boolean noSpecificTime) {
      this.noSpecificTime = noSpecificTime;
      return this;
    }

    @Override
    public EventDatesData.Builder endLocalDate(String endLocalDate) {
      this.endLocalDate = endLocalDate;
      return this;
    }

    @Override
    public EventDatesData.Builder endLocalTime(String endLocalTime) {
      this.endLocalTime = endLocalTime;
      return this;
    }

    @Override
    public EventDatesData.Builder endDateTime(String endDateTime) {
      this.endDateTime = endDateTime;
      return this;
    }

    @Override
    public EventDatesData.Builder timezone(String timezone) {
      this.timezone = timezone;
      return this;
    }

    @Override
    public EventDatesData.Builder spanMultipleDays(Boolean spanMultipleDays) {
      this.spanMultipleDays = spanMultipleDays;
      return this;
    }

    /**
     * Has no required properties, so a fresh builder yields an instance whose accessors all return
     * null; build can be called again, and each call makes a new object from the builder's current
     * fields.
     */
    @Override
    public EventDatesData build() {
      return new AutoValue_EventDatesData(
          this.startLocalDate,
          this.startLocalTime,
          this.startDateTime,
          this.startDateTBD,
          this.startDateTBA,
          this.startTimeTBA,
          this.noSpecificTime,
          this.endLocalDate,
          this.endLocalTime,
          this.endDateTime,
          this.timezone,
          this.spanMultipleDays);
    }
  }
}
