/*
 * Describes one event among search suggestions as an immutable value with seven string properties:
 * ids, name, start date, venue name, venue time zone and an external link. The Builder sets any of
 * them, and build() passes all seven positionally to the private constructor, leaving unset ones
 * null. Equality, hashing and toString cover all seven. Equality reads the other object through
 * its abstract accessors, so any SearchSuggestionsEventData implementation can compare equal.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_SearchSuggestionsEventData extends SearchSuggestionsEventData {

  private final String id;

  private final String discoveryId;

  private final String name;

  /**
   * startDate and venueTimezone are kept as separate raw strings; nothing here combines or checks
   * them.
   */
  private final String startDate;

  private final String venueName;

  private final String venueTimezone;

  private final String externalUrl;

  /**
   * All seven parameters are String, so the argument order in build() is the only thing tying each
   * value to its property; a swap would compile and misplace data.
   */
  private AutoValue_SearchSuggestionsEventData(
      String id,
      String discoveryId,
      String name,
      String startDate,
      String venueName,
      String venueTimezone,
      String externalUrl) {
    this.id = id;
    this.discoveryId = discoveryId;
    this.name = name;
    this.startDate = startDate;
    this.venueName = venueName;
    this.venueTimezone = venueTimezone;
    this.externalUrl = externalUrl;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String discoveryId() {
    return discoveryId;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String startDate() {
    return startDate;
  }

  @Override
  public String venueName() {
    return venueName;
  }

  @Override
  public String venueTimezone() {
    return venueTimezone;
  }

  @Override
  public String externalUrl() {
    return externalUrl;
  }

  @Override
  public String toString() {
    return "SearchSuggestionsEventData{"
        + "id=" + id
        + ", discoveryId=" + discoveryId
        + ", name=" + name
        + ", startDate=" + startDate
        + ", venueName=" + venueName
        + ", venueTimezone=" + venueTimezone
        + ", externalUrl=" + externalUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SearchSuggestionsEventData) {
      SearchSuggestionsEventData that = (SearchSuggestionsEventData) o;
      // Checks run id, discoveryId, name, startDate, venueName, venueTimezone, externalUrl and
      // stop at the first difference; two events with the same id but different names are unequal.
      return (this.id == null ? that.id() == null : this.id.equals(that.id()))
          && (this.discoveryId == null ? that.discoveryId() == null : this.discoveryId.equals(that.discoveryId()))
          && (this.name == null ? that.name() == null : this.name.equals(that.name()))
          && (this.startDate == null ? that.startDate() == null : this.startDate.equals(that.startDate()))
          && (this.venueName == null ? that.venueName() == null : this.venueName.equals(that.venueName()))
          && (this.venueTimezone == null ? that.venueTimezone() == null : this.venueTimezone.equals(that.venueTimezone()))
          && (this.externalUrl == null ? that.externalUrl() == null : this.externalUrl.equals(that.externalUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Seven multiply-and-XOR rounds in the same order as equals, so equal objects hash alike; with
    // every property null the result is 1000003 to the seventh power, wrapped to int.
    int h = 1;
    h *= 1000003;
    h ^= (id == null) ? 0 : id.hashCode();
    h *= 1000003;
    h ^= (discoveryId == null) ? 0 : discoveryId.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    h *= 1000003;
    h ^= (startDate == null) ? 0 : startDate.hashCode();
    h *= 1000003;
    h ^= (venueName == null) ? 0 : venueName.hashCode();
    h *= 1000003;
    h ^= (venueTimezone == null) ? 0 : venueTimezone.hashCode();
    h *= 1000003;
    h ^= (externalUrl == null) ? 0 : externalUrl.hashCode();
    return h;
  }

  static final class Builder extends SearchSuggestionsEventData.Builder {
    /**
     * These fields mirror the value's properties and start null; the setters may be called in any
     * order and more than once, and the last call wins.
     */
    private String id;
    private String discoveryId;
    private String name;
    private String startDate;
    private String venueName;
    private String venueTimezone;
    private String externalUrl;
    Builder() {
    }
    @Override
    public SearchSuggestionsEventData.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public SearchSuggestionsEventData.Builder discoveryId(String discoveryId) {
      this.discoveryId = discoveryId;
      return this;
    }
    @Override
    public SearchSuggestionsEventData.Builder name(String name) {
      this.name = name;
      return this;
    }
    @Override
    public SearchSuggestionsEventData.Builder startDate(String startDate) {
      this.startDate = startDate;
      return this;
    }
    @Override
    public SearchSuggestionsEventData.Builder venueName(String venueName) {
      this.venueName = venueName;
      return this;
    }
    @Override
    public SearchSuggestionsEventData.Builder venueTimezone(String venueTimezone) {
      this.venueTimezone = venueTimezone;
      return this;
    }
    @Override
    public SearchSuggestionsEventData.Builder externalUrl(String externalUrl) {
      this.externalUrl = externalUrl;
      return this;
    }
    @Override
    public SearchSuggestionsEventData build() {
      String missing = "";
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SearchSuggestionsEventData(
          this.id,
          this.discoveryId,
          this.name,
          this.startDate,
          this.venueName,
          this.venueTimezone,
          this.externalUrl);
    }
  }
}
