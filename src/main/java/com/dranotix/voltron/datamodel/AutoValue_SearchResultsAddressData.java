/*
 * Represents a city, state, country and postal code as an immutable value that can also travel
 * through an Android Parcel. The Builder fills the four strings and build() passes them to the
 * private constructor. writeToParcel writes them in a fixed order, and CREATOR reads them back in
 * that same order to rebuild an equal instance. Equality and hashing cover all four strings and
 * treat null as a value of its own.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcelable;

final class AutoValue_SearchResultsAddressData extends SearchResultsAddressData {

  private final String city;

  private final String state;

  private final String country;

  private final String postalCode;

  private AutoValue_SearchResultsAddressData(
      String city,
      String state,
      String country,
      String postalCode) {
    this.city = city;
    this.state = state;
    this.country = country;
    this.postalCode = postalCode;
  }

  @Override
  public String city() {
    return city;
  }

  @Override
  public String state() {
    return state;
  }

  @Override
  public String country() {
    return country;
  }

  @Override
  public String postalCode() {
    return postalCode;
  }

  @Override
  public String toString() {
    return "SearchResultsAddressData{"
        + "city=" + city
        + ", state=" + state
        + ", country=" + country
        + ", postalCode=" + postalCode
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SearchResultsAddressData) {
      SearchResultsAddressData that = (SearchResultsAddressData) o;
      return (this.city == null ? that.city() == null : this.city.equals(that.city()))
          && (this.state == null ? that.state() == null : this.state.equals(that.state()))
          && (this.country == null ? that.country() == null : this.country.equals(that.country()))
          && (this.postalCode == null ? that.postalCode() == null : this.postalCode.equals(that.postalCode()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With only city set to a string whose hash is c, the result is ((1000003 ^ c) * 1000003 *
    // 1000003 * 1000003) in wrapping int arithmetic.
    int h = 1;
    h *= 1000003;
    h ^= (city == null) ? 0 : city.hashCode();
    h *= 1000003;
    h ^= (state == null) ? 0 : state.hashCode();
    h *= 1000003;
    h ^= (country == null) ? 0 : country.hashCode();
    h *= 1000003;
    h ^= (postalCode == null) ? 0 : postalCode.hashCode();
    return h;
  }

  /**
   * Passed to every readValue call in CREATOR, so values are resolved with this class's loader.
   */
  private static final ClassLoader CL = AutoValue_SearchResultsAddressData.class.getClassLoader();

  /**
   * Required by the Android Parcelable contract to rebuild instances from a Parcel;
   * createFromParcel must read values in exactly the order writeToParcel wrote them.
   */
  public static final android.os.Parcelable.Creator<AutoValue_SearchResultsAddressData> CREATOR =
      new android.os.Parcelable.Creator<AutoValue_SearchResultsAddressData>() {
        @Override
        public AutoValue_SearchResultsAddressData createFromParcel(android.os.Parcel in) {
          // Reads city, state, country and postalCode in the order writeToParcel wrote them.
          // Because all four are String, shifting the reads by one would put the written city into
          // state without any error.
          return new AutoValue_SearchResultsAddressData(
              (String) in.readValue(CL),
              (String) in.readValue(CL),
              (String) in.readValue(CL),
              (String) in.readValue(CL));
        }

        @Override
        public AutoValue_SearchResultsAddressData[] newArray(int size) {
          return new AutoValue_SearchResultsAddressData[size];
        }
      };

  @Override
  public void writeToParcel(android.os.Parcel dest, int flags) {
    dest.writeValue(city);
    dest.writeValue(state);
    dest.writeValue(country);
    dest.writeValue(postalCode);
  }

  @Override
  public int describeContents() {
    // Returns 0 because no property holds a file descriptor, the only content flag Parcelable
    // defines.
    return 0;
  }

  static final class Builder extends SearchResultsAddressData.Builder {
    private String city;
    private String state;
    private String country;
    private String postalCode;
    Builder() {
    }
    @Override
    public SearchResultsAddressData.Builder city(String city) {
      this.city = city;
      return this;
    }
    @Override
    public SearchResultsAddressData.Builder state(String state) {
      this.state = state;
      return this;
    }
    @Override
    public SearchResultsAddressData.Builder country(String country) {
      this.country = country;
      return this;
    }
    @Override
    public SearchResultsAddressData.Builder postalCode(String postalCode) {
      this.postalCode = postalCode;
      return this;
    }
    @Override
    public SearchResultsAddressData build() {
      String missing = "";
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SearchResultsAddressData(
          this.city,
          this.state,
          this.country,
          this.postalCode);
    }
  }
}
