package com.dranotix.voltron.datamodel.event;

/**
 * The host system's settings of an event: its event type, the offsets after which its tickets
 * are ready (the second one for mobile), and whether it is the master of a series.
 */
public abstract class HostSettingsData {

  public static Builder builder() {
    return new AutoValue_HostSettingsData.Builder();
  }

  public abstract String eventType();

  public abstract Integer ticketsReadyOffset();

  public abstract Integer ticketsReadyOffsetMobileOverride();

  public abstract Boolean seriesMaster();

  public abstract static class Builder {

    public abstract Builder eventType(String eventType);

    public abstract Builder ticketsReadyOffset(Integer ticketsReadyOffset);

    public abstract Builder ticketsReadyOffsetMobileOverride(Integer ticketsReadyOffsetMobileOverride);

    public abstract Builder seriesMaster(Boolean seriesMaster);

    public abstract HostSettingsData build();
  }
}
