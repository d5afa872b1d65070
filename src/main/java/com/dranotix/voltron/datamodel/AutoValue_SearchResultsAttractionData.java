/*
 * Holds an attraction's id and name as an immutable value that can pass through a Parcel. The
 * Builder sets either string and build() creates the instance. writeToParcel and CREATOR move the
 * two strings through a Parcel in the order id, then name.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcelable;

final class AutoValue_SearchResultsAttractionData extends SearchResultsAttractionData {

  private final String id;

  private final String name;

  private AutoValue_SearchResultsAttractionData(
      String id,
      String name) {
    this.id = id;
    this.name = name;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String toString() {
    return "SearchResultsAttractionData{"
        + "id=" + id
        + ", name=" + name
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SearchResultsAttractionData) {
      SearchResultsAttractionData that = (SearchResultsAttractionData) o;
      return (this.id == null ? that.id() == null : this.id.equals(that.id()))
          && (this.name == null ? that.name() == null : this.name.equals(that.name()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For an id hash a and a name hash b the result is ((1000003 ^ a) * 1000003) ^ b with int
    // overflow wrapping; both null gives 1000003 * 1000003, wrapped.
    int h = 1;
    h *= 1000003;
    h ^= (id == null) ? 0 : id.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    return h;
  }

  /**
   * Handed to readValue so unparcelled values resolve through this class's loader.
   */
  private static final ClassLoader CL = AutoValue_SearchResultsAttractionData.class.getClassLoader();

  public static final android.os.Parcelable.Creator<AutoValue_SearchResultsAttractionData> CREATOR =
      new android.os.Parcelable.Creator<AutoValue_SearchResultsAttractionData>() {
        @Override
        public AutoValue_SearchResultsAttractionData createFromParcel(android.os.Parcel in) {
          // Reads id before name to mirror writeToParcel; both are String, so changing the order
          // on one side only would exchange the values without any error.
          return new AutoValue_SearchResultsAttractionData(
              (String) in.readValue(CL),
              (String) in.readValue(CL));
        }

        @Override
        public AutoValue_SearchResultsAttractionData[] newArray(int size) {
          return new AutoValue_SearchResultsAttractionData[size];
        }
      };

  @Override
  public void writeToParcel(android.os.Parcel dest, int flags) {
    // Must stay in step with the read order in createFromParcel.
    dest.writeValue(id);
    dest.writeValue(name);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  static final class Builder extends SearchResultsAttractionData.Builder {
    private String id;
    private String name;
    Builder() {
    }
    @Override
    public SearchResultsAttractionData.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public SearchResultsAttractionData.Builder name(String name) {
      this.name = name;
      return this;
    }
    @Override
    public SearchResultsAttractionData build() {
      String missing = "";
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SearchResultsAttractionData(
          this.id,
          this.name);
    }
  }
}
