/*
 * Holds the venue of a search result event, with its address as a nested SearchResultsAddressData
 * whose venueCityState() gives the city and state line. Values are Parcelable and made through
 * builder().
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcelable;

/**
 * The venue of an event in the search results. Coordinates may be missing.
 */
public abstract class SearchResultsVenueData implements Parcelable {

  /**
   * Unlike the other builders in this package, this one is the Builder of the AutoParcel_
   * implementation class.
   */
  public static Builder builder() {
    return new AutoParcel_SearchResultsVenueData.Builder();
  }

  public abstract String id();

  public abstract String name();

  public abstract SearchResultsAddressData address();

  public abstract String timezone();

  public abstract Double latitude();

  public abstract Double longitude();

  public abstract String url();

  public abstract static class Builder {

    public abstract Builder id(String id);

    public abstract Builder name(String name);

    public abstract Builder address(SearchResultsAddressData address);

    public abstract Builder timezone(String timezone);

    public abstract Builder latitude(Double latitude);

    public abstract Builder longitude(Double longitude);

    public abstract Builder url(String url);

    public abstract SearchResultsVenueData build();
  }
}
