package com.dranotix.voltron.datamodel;

import android.os.Parcelable;

/**
 * An attraction (artist, team, show) of an event in the search results.
 */
public abstract class SearchResultsAttractionData implements Parcelable {

  public static Builder builder() {
    return new AutoValue_SearchResultsAttractionData.Builder();
  }

  public abstract String id();

  public abstract String name();

  public abstract static class Builder {

    public abstract Builder id(String id);

    public abstract Builder name(String name);

    public abstract SearchResultsAttractionData build();
  }
}
