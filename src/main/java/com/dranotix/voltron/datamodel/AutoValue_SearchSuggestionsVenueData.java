/*
 * Immutable value holding one venue suggestion: an id, a name, a count of upcoming events and a
 * city/state text. Instances come from the nested Builder, whose build() checks that the event
 * count was set and then calls the private constructor. equals and hashCode both use all four
 * fields, so two instances with the same values are equal and hash alike.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_SearchSuggestionsVenueData extends SearchSuggestionsVenueData {

  private final String id;

  private final String name;

  private final int upcomingEventCount;

  private final String cityState;

  /**
   * Private, so the Builder is the only way to create an instance here; nothing is checked, so id,
   * name and cityState may be null.
   */
  private AutoValue_SearchSuggestionsVenueData(
      String id,
      String name,
      int upcomingEventCount,
      String cityState) {
    this.id = id;
    this.name = name;
    this.upcomingEventCount = upcomingEventCount;
    this.cityState = cityState;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public int upcomingEventCount() {
    return upcomingEventCount;
  }

  @Override
  public String cityState() {
    return cityState;
  }

  @Override
  public String toString() {
    return "SearchSuggestionsVenueData{"
        + "id=" + id
        + ", name=" + name
        + ", upcomingEventCount=" + upcomingEventCount
        + ", cityState=" + cityState
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any SearchSuggestionsVenueData, not only this class, and reads the other side
    // through its accessors; a null string equals only null.
    if (o instanceof SearchSuggestionsVenueData) {
      SearchSuggestionsVenueData that = (SearchSuggestionsVenueData) o;
      return (this.id == null ? that.id() == null : this.id.equals(that.id()))
          && (this.name == null ? that.name() == null : this.name.equals(that.name()))
          && (this.upcomingEventCount == that.upcomingEventCount())
          && (this.cityState == null ? that.cityState() == null : this.cityState.equals(that.cityState()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each field in turn: multiply by 1000003, then XOR the field's hash, using 0 for null;
    // int overflow in the multiply just wraps around.
    int h = 1;
    h *= 1000003;
    h ^= (id == null) ? 0 : id.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    h *= 1000003;
    h ^= upcomingEventCount;
    h *= 1000003;
    h ^= (cityState == null) ? 0 : cityState.hashCode();
    return h;
  }

  static final class Builder extends SearchSuggestionsVenueData.Builder {
    private String id;
    private String name;
    /**
     * Boxed so that null marks a count that was never set, which build() rejects; the string
     * fields may stay null.
     */
    private Integer upcomingEventCount;
    private String cityState;
    Builder() {
    }
    @Override
    public SearchSuggestionsVenueData.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public SearchSuggestionsVenueData.Builder name(String name) {
      this.name = name;
      return this;
    }
    @Override
    public SearchSuggestionsVenueData.Builder upcomingEventCount(int upcomingEventCount) {
      this.upcomingEventCount = upcomingEventCount;
      return this;
    }
    @Override
    public SearchSuggestionsVenueData.Builder cityState(String cityState) {
      this.cityState = cityState;
      return this;
    }
    @Override
    public SearchSuggestionsVenueData build() {
      // Example: a builder with only id and name set fails with "Missing required properties:
      // upcomingEventCount".
      String missing = "";
      if (this.upcomingEventCount == null) {
        missing += " upcomingEventCount";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SearchSuggestionsVenueData(
          this.id,
          this.name,
          this.upcomingEventCount,
          this.cityState);
    }
  }
}
