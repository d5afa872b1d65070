/*
 * Immutable wrapper around a single optional AddressData that can be sent through an Android
 * Parcel. Instances come from the nested Builder or from CREATOR, both through the package-visible
 * constructor. Equality and hashing depend on the address alone.
 */
package com.dranotix.voltron.datamodel.common;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_DiscoveryPlaceData extends DiscoveryPlaceData {

  private final DiscoveryPlaceData.AddressData address;

  AutoValue_DiscoveryPlaceData(
      DiscoveryPlaceData.AddressData address) {
    this.address = address;
  }

  @Override
  public DiscoveryPlaceData.AddressData address() {
    return address;
  }

  @Override
  public String toString() {
    return "DiscoveryPlaceData{"
        + "address=" + address
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DiscoveryPlaceData) {
      DiscoveryPlaceData that = (DiscoveryPlaceData) o;
      // Null-safe, so two instances without an address are equal.
      return (this.address == null ? that.address() == null : this.address.equals(that.address()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (address == null) ? 0 : address.hashCode();
    return h;
  }

  static final class Builder extends DiscoveryPlaceData.Builder {
    private DiscoveryPlaceData.AddressData address;
    Builder() {
    }
    @Override
    public DiscoveryPlaceData.Builder address(DiscoveryPlaceData.AddressData address) {
      this.address = address;
      return this;
    }
    @Override
    public DiscoveryPlaceData build() {
      // The address is optional, so build always succeeds and passes null if no address was set.
      String missing = "";
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DiscoveryPlaceData(
          this.address);
    }
  }

  public static final Parcelable.Creator<AutoValue_DiscoveryPlaceData> CREATOR = new Parcelable.Creator<AutoValue_DiscoveryPlaceData>() {
    @Override
    @SuppressWarnings("unchecked")
    public AutoValue_DiscoveryPlaceData createFromParcel(Parcel in) {
      // The class loader lets readValue find the nested address's type when unpacking it; a null
      // address written by writeToParcel comes back as null.
      ClassLoader cl = AutoValue_DiscoveryPlaceData.class.getClassLoader();
      return new AutoValue_DiscoveryPlaceData(
          (DiscoveryPlaceData.AddressData) in.readValue(cl));
    }

    @Override
    public AutoValue_DiscoveryPlaceData[] newArray(int size) {
      return new AutoValue_DiscoveryPlaceData[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue records the address's type along with its contents, which lets createFromParcel
    // rebuild it with readValue.
    dest.writeValue(address);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
