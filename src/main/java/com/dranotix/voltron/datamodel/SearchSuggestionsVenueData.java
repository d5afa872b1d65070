/*
 * Holds one suggested venue with its count of upcoming events and a ready cityState string. Gson
 * reads it through typeAdapter(), and code builds it through builder().
 */
package com.dranotix.voltron.datamodel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
/**
 * A venue suggested for the text typed so far.
 */
public abstract class SearchSuggestionsVenueData {

  /**
   * Reads and writes this value as its implementation class.
   */
  @SuppressWarnings("unchecked")
  public static TypeAdapter<SearchSuggestionsVenueData> typeAdapter(Gson gson) {
    // The cast is widened through TypeAdapter<?> because the adapter Gson returns is typed to the
    // implementation class.
    return (TypeAdapter<SearchSuggestionsVenueData>) (TypeAdapter<?>) gson.getAdapter(AutoValue_SearchSuggestionsVenueData.class);
  }

  public static Builder builder() {
    return new AutoValue_SearchSuggestionsVenueData.Builder();
  }

  public abstract String id();

  public abstract String name();

  public abstract int upcomingEventCount();

  /**
   * cityState arrives as one string, whereas SearchResultsAddressData builds the same kind of line
   * from separate parts.
   */
  public abstract String cityState();

  public abstract static class Builder {

    public abstract Builder id(String id);

    public abstract Builder name(String name);

    public abstract Builder upcomingEventCount(int upcomingEventCount);

    public abstract Builder cityState(String cityState);

    public abstract SearchSuggestionsVenueData build();
  }
}
