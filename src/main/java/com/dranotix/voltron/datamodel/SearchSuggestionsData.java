/*
 * Groups the three suggestion lists for the typed text, each element type having its own
 * typeAdapter(). Gson reads the whole value through typeAdapter(), and code builds it through
 * builder().
 */
package com.dranotix.voltron.datamodel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import java.util.List;

/**
 * The suggestions for the text typed so far: events, attractions and venues.
 */
public abstract class SearchSuggestionsData {

  /**
   * Reads and writes this value as its implementation class.
   */
  @SuppressWarnings("unchecked")
  public static TypeAdapter<SearchSuggestionsData> typeAdapter(Gson gson) {
    // Uses the same double cast as the element types: the adapter of the implementation class is
    // widened through TypeAdapter<?> to the abstract type.
    return (TypeAdapter<SearchSuggestionsData>) (TypeAdapter<?>) gson.getAdapter(AutoValue_SearchSuggestionsData.class);
  }

  public static Builder builder() {
    return new AutoValue_SearchSuggestionsData.Builder();
  }

  public abstract List<SearchSuggestionsEventData> events();

  public abstract List<SearchSuggestionsAttractionData> attractions();

  public abstract List<SearchSuggestionsVenueData> venues();

  public abstract static class Builder {

    public abstract Builder events(List<SearchSuggestionsEventData> events);

    public abstract Builder attractions(List<SearchSuggestionsAttractionData> attractions);

    public abstract Builder venues(List<SearchSuggestionsVenueData> venues);

    public abstract SearchSuggestionsData build();
  }
}
