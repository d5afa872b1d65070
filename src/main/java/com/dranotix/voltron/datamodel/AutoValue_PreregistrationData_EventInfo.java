/*
 * Describes one event open for preregistration by its id, venue name, date and venue location, all
 * kept as strings in an immutable value. The nested Builder takes each property through a chained
 * setter, and build creates the instance without requiring any of them. Two instances are equal
 * only when all four strings match or are null together.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_PreregistrationData_EventInfo extends PreregistrationData.EventInfo {

  private final String id;
  private final String venueName;
  /**
   * Kept as text and never parsed, so equality compares the exact characters rather than the
   * moment they describe.
   */
  private final String eventDate;
  private final String venueLocation;

  /**
   * Private, so Builder.build is the only way to create a new instance.
   */
  private AutoValue_PreregistrationData_EventInfo(
      String id,
      String venueName,
      String eventDate,
      String venueLocation) {
    this.id = id;
    this.venueName = venueName;
    this.eventDate = eventDate;
    this.venueLocation = venueLocation;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String venueName() {
    return venueName;
  }

  @Override
  public String eventDate() {
    return eventDate;
  }

  @Override
  public String venueLocation() {
    return venueLocation;
  }

  @Override
  public String toString() {
    return "EventInfo{"
        + "id=" + id
        + ", venueName=" + venueName
        + ", eventDate=" + eventDate
        + ", venueLocation=" + venueLocation
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PreregistrationData.EventInfo) {
      PreregistrationData.EventInfo that = (PreregistrationData.EventInfo) o;
      // Compares through the other object's accessors, so a different EventInfo subclass holding
      // the same four values counts as equal.
      return (this.id == null ? that.id() == null : this.id.equals(that.id()))
          && (this.venueName == null ? that.venueName() == null : this.venueName.equals(that.venueName()))
          && (this.eventDate == null ? that.eventDate() == null : this.eventDate.equals(that.eventDate()))
          && (this.venueLocation == null ? that.venueLocation() == null : this.venueLocation.equals(that.venueLocation()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each round multiplies by 1000003 and then XORs in one field's hash, with null fields adding
    // 0. An all-null EventInfo therefore hashes to 1000003 to the fourth power, wrapped to int.
    int h = 1;
    h *= 1000003;
    h ^= (id == null) ? 0 : id.hashCode();
    h *= 1000003;
    h ^= (venueName == null) ? 0 : venueName.hashCode();
    h *= 1000003;
    h ^= (eventDate == null) ? 0 : eventDate.hashCode();
    h *= 1000003;
    h ^= (venueLocation == null) ? 0 : venueLocation.hashCode();
    return h;
  }

  static final class Builder extends PreregistrationData.EventInfo.Builder {
    private String id;
    private String venueName;
    private String eventDate;
    private String venueLocation;
    Builder() {
    }
    @Override
    public PreregistrationData.EventInfo.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public PreregistrationData.EventInfo.Builder venueName(String venueName) {
      this.venueName = venueName;
      return this;
    }
    @Override
    public PreregistrationData.EventInfo.Builder eventDate(String eventDate) {
      this.eventDate = eventDate;
      return this;
    }
    @Override
    public PreregistrationData.EventInfo.Builder venueLocation(String venueLocation) {
      this.venueLocation = venueLocation;
      return this;
    }
    @Override
    public PreregistrationData.EventInfo build() {
      String missing = "";
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Any property that was never set is passed on as null.
      return new AutoValue_PreregistrationData_EventInfo(
          this.id,
          this.venueName,
          this.eventDate,
          this.venueLocation);
    }
  }
}
