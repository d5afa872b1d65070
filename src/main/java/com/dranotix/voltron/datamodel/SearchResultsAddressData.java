package com.dranotix.voltron.datamodel;

import android.os.Parcelable;

/**
 * The address of a venue in the search results.
 */
public abstract class SearchResultsAddressData implements Parcelable {

  public static Builder builder() {
    return new AutoValue_SearchResultsAddressData.Builder();
  }

  public abstract String city();

  public abstract String state();

  public abstract String country();

  public abstract String postalCode();

  /**
   * City and state joined by ", " for a list subtitle; an empty or missing part is left out, and
   * with neither the result is "".
   */
  public String venueCityState() {
    String city = city() == null ? "" : city().trim();
    String state = state() == null ? "" : state().trim();
    if (city.isEmpty()) {
      return state;
    }
    return state.isEmpty() ? city : city + ", " + state;
  }

  public abstract static class Builder {

    public abstract Builder city(String city);

    public abstract Builder state(String state);

    public abstract Builder country(String country);

    public abstract Builder postalCode(String postalCode);

    public abstract SearchResultsAddressData build();
  }
}
