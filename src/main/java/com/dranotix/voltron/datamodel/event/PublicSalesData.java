package com.dranotix.voltron.datamodel.event;

/**
 * A sale window (the public on-sale, a presale, or the visibility range): its name, UTC start and
 * end date-times, and whether the start is still to be defined or announced.
 */
public abstract class PublicSalesData {

  public static Builder builder() {
    return new AutoValue_PublicSalesData.Builder();
  }

  public abstract String name();

  public abstract String startDateTime();

  public abstract String endDateTime();

  public abstract Boolean startTBD();

  public abstract Boolean startTBA();

  public abstract static class Builder {

    public abstract Builder name(String name);

    public abstract Builder startDateTime(String startDateTime);

    public abstract Builder endDateTime(String endDateTime);

    public abstract Builder startTBD(Boolean startTBD);

    public abstract Builder startTBA(Boolean startTBA);

    public abstract PublicSalesData build();
  }
}
