/*
 * Holds one suggested attraction with its image, its category, two event counts and the suggested
 * events that belong to it. Gson reads it through typeAdapter(), and code builds it through
 * builder().
 */
package com.dranotix.voltron.datamodel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import java.util.List;

/**
 * An attraction suggested for the text typed so far, with its own matching events.
 */
public abstract class SearchSuggestionsAttractionData {

  /**
   * Reads and writes this value as its implementation class.
   */
  @SuppressWarnings("unchecked")
  public static TypeAdapter<SearchSuggestionsAttractionData> typeAdapter(Gson gson) {
    // getAdapter returns an adapter typed to the implementation class, and a TypeAdapter of a
    // subclass is not a TypeAdapter of this class, so the cast goes through TypeAdapter<?>. Values
    // read this way are instances of the implementation class.
    return (TypeAdapter<SearchSuggestionsAttractionData>) (TypeAdapter<?>) gson.getAdapter(AutoValue_SearchSuggestionsAttractionData.class);
  }

  public static Builder builder() {
    return new AutoValue_SearchSuggestionsAttractionData.Builder();
  }

  public abstract String id();

  public abstract String name();

  public abstract String imageUrl();

  public abstract String categoryName();

  public abstract int upcomingEventCount();

  public abstract int matchCount();

  public abstract List<SearchSuggestionsEventData> events();

  public abstract static class Builder {

    public abstract Builder id(String id);

    public abstract Builder name(String name);

    public abstract Builder imageUrl(String imageUrl);

    public abstract Builder categoryName(String categoryName);

    public abstract Builder upcomingEventCount(int upcomingEventCount);

    public abstract Builder matchCount(int matchCount);

    public abstract Builder events(List<SearchSuggestionsEventData> events);

    public abstract SearchSuggestionsAttractionData build();
  }
}
