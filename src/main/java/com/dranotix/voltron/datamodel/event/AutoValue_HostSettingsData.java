/*
 * Immutable bundle of host-side settings for an event: a type string, two nullable integer offsets
 * and a series flag. Values are set on the nested Builder, passed unchanged through build() to the
 * constructor, and compared and hashed field by field, with null equal only to null.
 */
package com.dranotix.voltron.datamodel.event;

final class AutoValue_HostSettingsData extends HostSettingsData {

  private final String eventType;
  /**
   * Boxed Integer, so an absent offset stays null instead of defaulting to 0; the unit of the
   * offset is not fixed by this code.
   */
  private final Integer ticketsReadyOffset;
  /**
   * Held independently of ticketsReadyOffset; nothing here falls back from one to the other.
   */
  private final Integer ticketsReadyOffsetMobileOverride;
  private final Boolean seriesMaster;

  AutoValue_HostSettingsData(
      String eventType,
      Integer ticketsReadyOffset,
      Integer ticketsReadyOffsetMobileOverride,
      Boolean seriesMaster) {
    this.eventType = eventType;
    this.ticketsReadyOffset = ticketsReadyOffset;
    this.ticketsReadyOffsetMobileOverride = ticketsReadyOffsetMobileOverride;
    this.seriesMaster = seriesMaster;
  }

  @Override
  public String eventType() {
    return eventType;
  }

  @Override
  public Integer ticketsReadyOffset() {
    return ticketsReadyOffset;
  }

  @Override
  public Integer ticketsReadyOffsetMobileOverride() {
    return ticketsReadyOffsetMobileOverride;
  }

  @Override
  public Boolean seriesMaster() {
    return seriesMaster;
  }

  @Override
  public String toString() {
    return "HostSettingsData{"
        + "eventType=" + eventType + ", "
        + "ticketsReadyOffset=" + ticketsReadyOffset + ", "
        + "ticketsReadyOffsetMobileOverride=" + ticketsReadyOffsetMobileOverride + ", "
        + "seriesMaster=" + seriesMaster
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof HostSettingsData) {
      HostSettingsData that = (HostSettingsData) o;
      // Integer.equals compares values, so offsets of 5 boxed separately are still equal; a null
      // offset only matches null.
      return ((this.eventType == null) ? (that.eventType() == null) : this.eventType.equals(that.eventType()))
          && ((this.ticketsReadyOffset == null) ? (that.ticketsReadyOffset() == null) : this.ticketsReadyOffset.equals(that.ticketsReadyOffset()))
          && ((this.ticketsReadyOffsetMobileOverride == null) ? (that.ticketsReadyOffsetMobileOverride() == null) : this.ticketsReadyOffsetMobileOverride.equals(that.ticketsReadyOffsetMobileOverride()))
          && ((this.seriesMaster == null) ? (that.seriesMaster() == null) : this.seriesMaster.equals(that.seriesMaster()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Integer's hash is its own value, so with eventType null an offset of 5 is XORed into 1000003
    // * 1000003 wrapped to int, before the next multiply.
    int h = 1;
    h *= 1000003;
    h ^= (eventType == null) ? 0 : eventType.hashCode();
    h *= 1000003;
    h ^= (ticketsReadyOffset == null) ? 0 : ticketsReadyOffset.hashCode();
    h *= 1000003;
    h ^= (ticketsReadyOffsetMobileOverride == null) ? 0 : ticketsReadyOffsetMobileOverride.hashCode();
    h *= 1000003;
    h ^= (seriesMaster == null) ? 0 : seriesMaster.hashCode();
    return h;
  }

  /**
   * Each setter overwrites one field and returns this; passing null clears a previously set value.
   */
  static final class Builder extends HostSettingsData.Builder {
    private String eventType;
    private Integer ticketsReadyOffset;
    private Integer ticketsReadyOffsetMobileOverride;
    private Boolean seriesMaster;

    Builder() {
    }

    @Override
    public HostSettingsData.Builder eventType(String eventType) {
      this.eventType = eventType;
      return this;
    }

    @Override
    public HostSettingsData.Builder ticketsReadyOffset(Integer ticketsReadyOffset) {
      this.ticketsReadyOffset = ticketsReadyOffset;
      return this;
    }

    @Override
    public HostSettingsData.Builder ticketsReadyOffsetMobileOverride(Integer ticketsReadyOffsetMobileOverride) {
      this.ticketsReadyOffsetMobileOverride = ticketsReadyOffsetMobileOverride;
      return this;
    }

    @Override
    public HostSettingsData.Builder seriesMaster(Boolean seriesMaster) {
      this.seriesMaster = seriesMaster;
      return this;
    }

    @Override
    public HostSettingsData build() {
      // No property is required, so an empty builder gives an instance with every accessor
      // returning null.
      return new AutoValue_HostSettingsData(
          this.eventType,
          this.ticketsReadyOffset,
          this.ticketsReadyOffsetMobileOverride,
          this.seriesMaster);
    }
  }
}
