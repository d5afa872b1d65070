/*
 * Immutable pair of an optional id and an optional name that can be passed through an Android
 * Parcel. Instances come either from the nested Builder's build() or from CREATOR reading a
 * Parcel. writeToParcel writes id and then name, and CREATOR reads them back in that order.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_DiscoveryVenueDetailsData_SourceData extends DiscoveryVenueDetailsData.SourceData {

  private final String id;
  private final String name;

  AutoValue_DiscoveryVenueDetailsData_SourceData(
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
    return "SourceData{"
        + "id=" + id
        + ", name=" + name
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality goes through the abstract type's accessors, so it holds across implementations;
    // each field matches when both are null or both are equal.
    if (o instanceof DiscoveryVenueDetailsData.SourceData) {
      DiscoveryVenueDetailsData.SourceData that = (DiscoveryVenueDetailsData.SourceData) o;
      return (this.id == null ? that.id() == null : this.id.equals(that.id()))
          && (this.name == null ? that.name() == null : this.name.equals(that.name()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Example: with id and name both null, h is 1 multiplied by 1000003 twice, which overflows int
    // to -721379959.
    int h = 1;
    h *= 1000003;
    h ^= (id == null) ? 0 : id.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    return h;
  }

  /**
   * Setters overwrite their field and return the builder for chaining; build() passes whatever is
   * set, nulls included.
   */
  static final class Builder extends DiscoveryVenueDetailsData.SourceData.Builder {
    private String id;
    private String name;
    Builder() {
    }
    @Override
    public DiscoveryVenueDetailsData.SourceData.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.SourceData.Builder name(String name) {
      this.name = name;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.SourceData build() {
      String missing = "";
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DiscoveryVenueDetailsData_SourceData(
          this.id,
          this.name);
    }
  }

  /**
   * Reads id first and then name, mirroring writeToParcel; changing the order on only one side
   * would swap the two values.
   */
  public static final Parcelable.Creator<AutoValue_DiscoveryVenueDetailsData_SourceData> CREATOR = new Parcelable.Creator<AutoValue_DiscoveryVenueDetailsData_SourceData>() {
    @Override
    @SuppressWarnings("unchecked")
    public AutoValue_DiscoveryVenueDetailsData_SourceData createFromParcel(Parcel in) {
      ClassLoader cl = AutoValue_DiscoveryVenueDetailsData_SourceData.class.getClassLoader();
      return new AutoValue_DiscoveryVenueDetailsData_SourceData(
          (String) in.readValue(cl),
          (String) in.readValue(cl));
    }

    @Override
    public AutoValue_DiscoveryVenueDetailsData_SourceData[] newArray(int size) {
      return new AutoValue_DiscoveryVenueDetailsData_SourceData[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(id);
    dest.writeValue(name);
  }

  /**
   * No file descriptors are written, so no content flags are reported.
   */
  @Override
  public int describeContents() {
    return 0;
  }
}
