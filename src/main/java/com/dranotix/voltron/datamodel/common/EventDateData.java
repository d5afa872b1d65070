package com.dranotix.voltron.datamodel.common;

/**
 * A date as the server gives it: its format (e.g. "datetime") and value.
 */
public abstract class EventDateData {

  public static Builder builder() {
    return new AutoValue_EventDateData.Builder();
  }

  public abstract String format();

  public abstract String value();

  public abstract static class Builder {

    public abstract Builder format(String format);

    public abstract Builder value(String value);

    public abstract EventDateData build();
  }
}
