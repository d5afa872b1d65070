/*
 * Holds one suggested event, with its venue name and timezone flattened into plain strings, where
 * SearchResultsEventData nests a whole venue. It appears both at the top level of
 * SearchSuggestionsData and inside each SearchSuggestionsAttractionData.
 */
package com.dranotix.voltron.datamodel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
/**
 * An event suggested for the text typed so far.
 */
public abstract class SearchSuggestionsEventData {

  /**
   * Reads and writes this value as its implementation class.
   */
  @SuppressWarnings("unchecked")
  public static TypeAdapter<SearchSuggestionsEventData> typeAdapter(Gson gson) {
    // The unchecked cast through TypeAdapter<?> lets the adapter of the implementation class serve
    // as the adapter of this abstract type.
    return (TypeAdapter<SearchSuggestionsEventData>) (TypeAdapter<?>) gson.getAdapter(AutoValue_SearchSuggestionsEventData.class);
  }

  public static Builder builder() {
    return new AutoValue_SearchSuggestionsEventData.Builder();
  }

  public abstract String id();

  public abstract String discoveryId();

  public abstract String name();

  /**
   * startDate and venueTimezone are both plain strings, and nothing here parses or checks them.
   */
  public abstract String startDate();

  public abstract String venueName();

  public abstract String venueTimezone();

  public abstract String externalUrl();

  public abstract static class Builder {

    public abstract Builder id(String id);

    public abstract Builder discoveryId(String discoveryId);

    public abstract Builder name(String name);

    public abstract Builder startDate(String startDate);

    public abstract Builder venueName(String venueName);

    public abstract Builder venueTimezone(String venueTimezone);

    public abstract Builder externalUrl(String externalUrl);

    public abstract SearchSuggestionsEventData build();
  }
}
