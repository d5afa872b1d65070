/*
 * Declares a place as one nested address of three lines, both parts implementing Android's
 * Parcelable so they can be written to a Parcel. The address is built first with
 * AddressData.builder() and then handed to the outer Builder's address() before build().
 */
package com.dranotix.voltron.datamodel.common;

import android.os.Parcelable;

/**
 * A place: its street address.
 */
public abstract class DiscoveryPlaceData implements Parcelable {

  public static Builder builder() {
    return new AutoValue_DiscoveryPlaceData.Builder();
  }

  public abstract DiscoveryPlaceData.AddressData address();

  /**
   * The lines of a street address.
   */
  public abstract static class AddressData implements Parcelable {

    public static Builder builder() {
      return new AutoValue_DiscoveryPlaceData_AddressData.Builder();
    }

    public abstract String line1();

    public abstract String line2();

    public abstract String line3();

    public abstract static class Builder {

      public abstract Builder line1(String line1);

      public abstract Builder line2(String line2);

      public abstract Builder line3(String line3);

      public abstract AddressData build();
    }
  }

  public abstract static class Builder {

    public abstract Builder address(DiscoveryPlaceData.AddressData address);

    public abstract DiscoveryPlaceData build();
  }
}
