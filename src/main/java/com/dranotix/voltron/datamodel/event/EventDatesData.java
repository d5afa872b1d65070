package com.dranotix.voltron.datamodel.event;

/**
 * When an event takes place: local start and end date and time, the UTC date-times
 * ("2024-05-01T20:00:00Z"), the venue's time zone, and whether the date or time is still to be
 * announced or defined.
 */
public abstract class EventDatesData {

  public static Builder builder() {
    return new AutoValue_EventDatesData.Builder();
  }

  public abstract String startLocalDate();

  public abstract String startLocalTime();

  public abstract String startDateTime();

  public abstract Boolean startDateTBD();

  public abstract Boolean startDateTBA();

  public abstract Boolean startTimeTBA();

  public abstract Boolean noSpecificTime();

  public abstract String endLocalDate();

  public abstract String endLocalTime();

  public abstract String endDateTime();

  public abstract String timezone();

  public abstract Boolean spanMultipleDays();

  public abstract static class Builder {

    public abstract Builder startLocalDate(String startLocalDate);

    public abstract Builder startLocalTime(String startLocalTime);

    public abstract Builder startDateTime(String startDateTime);

    public abstract Builder startDateTBD(Boolean startDateTBD);

    public abstract Builder startDateTBA(Boolean startDateTBA);

    public abstract Builder startTimeTBA(Boolean startTimeTBA);

    public abstract Builder noSpecificTime(Boolean noSpecificTime);

    public abstract Builder endLocalDate(String endLocalDate);

    public abstract Builder endLocalTime(String endLocalTime);

    public abstract Builder endDateTime(String endDateTime);

    public abstract Builder timezone(String timezone);

    public abstract Builder spanMultipleDays(Boolean spanMultipleDays);

    public abstract EventDatesData build();
  }
}
