package com.dranotix.voltron.datamodel;

import java.util.List;

/**
 * One page of event search results, and how many events match in all.
 */
public abstract class SearchResultsData {

  public static Builder builder() {
    return new AutoValue_SearchResultsData.Builder();
  }

  public abstract List<SearchResultsEventData> events();

  public abstract int matchCount();

  public abstract static class Builder {

    public abstract Builder events(List<SearchResultsEventData> events);

    public abstract Builder matchCount(int matchCount);

    public abstract SearchResultsData build();
  }
}
