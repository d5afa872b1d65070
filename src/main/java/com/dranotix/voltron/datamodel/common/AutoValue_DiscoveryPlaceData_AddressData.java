/*
 * Immutable three-line address whose lines are all optional strings, built through the nested
 * Builder or unpacked from an Android Parcel by CREATOR. writeToParcel and createFromParcel handle
 * line1, line2 and line3 in that same order, so a round trip keeps each line in its slot. Equality
 * and hashing are null-safe over all three lines.
 */
package com.dranotix.voltron.datamodel.common;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_DiscoveryPlaceData_AddressData extends DiscoveryPlaceData.AddressData {

  private final String line1;
  private final String line2;
  private final String line3;

  /**
   * Package-visible so both CREATOR and the Builder can call it.
   */
  AutoValue_DiscoveryPlaceData_AddressData(
      String line1,
      String line2,
      String line3) {
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
  }

  @Override
  public String line1() {
    return line1;
  }

  @Override
  public String line2() {
    return line2;
  }

  @Override
  public String line3() {
    return line3;
  }

  @Override
  public String toString() {
    return "AddressData{"
        + "line1=" + line1
        + ", line2=" + line2
        + ", line3=" + line3
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DiscoveryPlaceData.AddressData) {
      DiscoveryPlaceData.AddressData that = (DiscoveryPlaceData.AddressData) o;
      // Lines are matched position by position: line1 "A" with line2 null is not equal to line1
      // null with line2 "A".
      return (this.line1 == null ? that.line1() == null : this.line1.equals(that.line1()))
          && (this.line2 == null ? that.line2() == null : this.line2.equals(that.line2()))
          && (this.line3 == null ? that.line3() == null : this.line3.equals(that.line3()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // An address with all lines null hashes to 1000003 cubed, wrapped to 32 bits, because each
    // null line adds 0.
    h ^= (line1 == null) ? 0 : line1.hashCode();
    h *= 1000003;
    h ^= (line2 == null) ? 0 : line2.hashCode();
    h *= 1000003;
    h ^= (line3 == null) ? 0 : line3.hashCode();
    return h;
  }

  static final class Builder extends DiscoveryPlaceData.AddressData.Builder {
    private String line1;
    private String line2;
    private String line3;
    Builder() {
    }
    @Override
    public DiscoveryPlaceData.AddressData.Builder line1(String line1) {
      this.line1 = line1;
      return this;
    }
    @Override
    public DiscoveryPlaceData.AddressData.Builder line2(String line2) {
      this.line2 = line2;
      return this;
    }
    @Override
    public DiscoveryPlaceData.AddressData.Builder line3(String line3) {
      this.line3 = line3;
      return this;
    }
    @Override
    public DiscoveryPlaceData.AddressData build() {
      // No line is required, so a builder with only line1 set produces an address with null line2
      // and line3.
      String missing = "";
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DiscoveryPlaceData_AddressData(
          this.line1,
          this.line2,
          this.line3);
    }
  }

  public static final Parcelable.Creator<AutoValue_DiscoveryPlaceData_AddressData> CREATOR = new Parcelable.Creator<AutoValue_DiscoveryPlaceData_AddressData>() {
    @Override
    @SuppressWarnings("unchecked")
    public AutoValue_DiscoveryPlaceData_AddressData createFromParcel(Parcel in) {
      // Reads follow the write order line1, line2, line3; because all three are Strings, swapping
      // two reads would move lines into the wrong fields without any error.
      ClassLoader cl = AutoValue_DiscoveryPlaceData_AddressData.class.getClassLoader();
      return new AutoValue_DiscoveryPlaceData_AddressData(
          (String) in.readValue(cl),
          (String) in.readValue(cl),
          (String) in.readValue(cl));
    }

    @Override
    public AutoValue_DiscoveryPlaceData_AddressData[] newArray(int size) {
      return new AutoValue_DiscoveryPlaceData_AddressData[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue accepts null, so empty lines are written and read back as null rather than
    // failing.
    dest.writeValue(line1);
    dest.writeValue(line2);
    dest.writeValue(line3);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
