/*
 * Groups three suggestion lists (events, attractions and venues) into one immutable value. The
 * Builder stores any of them, build() passes them to the private constructor, and equality,
 * hashing and toString cover all three.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;

final class AutoValue_SearchSuggestionsData extends SearchSuggestionsData {

  private final List<SearchSuggestionsEventData> events;

  private final List<SearchSuggestionsAttractionData> attractions;

  private final List<SearchSuggestionsVenueData> venues;

  private AutoValue_SearchSuggestionsData(
      List<SearchSuggestionsEventData> events,
      List<SearchSuggestionsAttractionData> attractions,
      List<SearchSuggestionsVenueData> venues) {
    this.events = events;
    this.attractions = attractions;
    this.venues = venues;
  }

  @Override
  public List<SearchSuggestionsEventData> events() {
    return events;
  }

  @Override
  public List<SearchSuggestionsAttractionData> attractions() {
    return attractions;
  }

  @Override
  public List<SearchSuggestionsVenueData> venues() {
    return venues;
  }

  @Override
  public String toString() {
    return "SearchSuggestionsData{"
        + "events=" + events
        + ", attractions=" + attractions
        + ", venues=" + venues
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SearchSuggestionsData) {
      SearchSuggestionsData that = (SearchSuggestionsData) o;
      // Lists are compared with List.equals, so equality needs the same elements in the same
      // order; a null list equals only a null list, not an empty one.
      return (this.events == null ? that.events() == null : this.events.equals(that.events()))
          && (this.attractions == null ? that.attractions() == null : this.attractions.equals(that.attractions()))
          && (this.venues == null ? that.venues() == null : this.venues.equals(that.venues()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes in events, then attractions, then venues. Under the List contract an empty list hashes
    // to 1 while null contributes 0, so an empty list and a null one also hash differently.
    int h = 1;
    h *= 1000003;
    h ^= (events == null) ? 0 : events.hashCode();
    h *= 1000003;
    h ^= (attractions == null) ? 0 : attractions.hashCode();
    h *= 1000003;
    h ^= (venues == null) ? 0 : venues.hashCode();
    return h;
  }

  static final class Builder extends SearchSuggestionsData.Builder {
    private List<SearchSuggestionsEventData> events;
    private List<SearchSuggestionsAttractionData> attractions;
    private List<SearchSuggestionsVenueData> venues;
    Builder() {
    }
    @Override
    public SearchSuggestionsData.Builder events(List<SearchSuggestionsEventData> events) {
      this.events = events;
      return this;
    }
    @Override
    public SearchSuggestionsData.Builder attractions(List<SearchSuggestionsAttractionData> attractions) {
      this.attractions = attractions;
      return this;
    }
    @Override
    public SearchSuggestionsData.Builder venues(List<SearchSuggestionsVenueData> venues) {
      this.venues = venues;
      return this;
    }
    @Override
    public SearchSuggestionsData build() {
      String missing = "";
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SearchSuggestionsData(
          this.events,
          this.attractions,
          this.venues);
    }
  }
}
