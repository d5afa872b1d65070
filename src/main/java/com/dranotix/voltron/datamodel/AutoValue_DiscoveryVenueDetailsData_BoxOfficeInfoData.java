/*
 * Immutable value holder for four optional box-office text details (phone, opening hours, accepted
 * payment, will-call) that can also travel through Android Parcels. A nested Builder collects the
 * values through chained setters, and build() turns them into an instance. The Parcelable CREATOR
 * rebuilds an instance by reading the four values in the same order writeToParcel writes them.
 * equals, hashCode and toString are value-based over the four fields, any of which may be null.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_DiscoveryVenueDetailsData_BoxOfficeInfoData extends DiscoveryVenueDetailsData.BoxOfficeInfoData {

  /**
   * Each of the four fields is final and set once in the constructor; null is allowed for each,
   * and toString, equals, hashCode and writeToParcel all handle it.
   */
  private final String phoneNumberDetail;
  private final String openHoursDetail;
  private final String acceptedPaymentDetail;
  private final String willCallDetail;

  AutoValue_DiscoveryVenueDetailsData_BoxOfficeInfoData(
      String phoneNumberDetail,
      String openHoursDetail,
      String acceptedPaymentDetail,
      String willCallDetail) {
    this.phoneNumberDetail = phoneNumberDetail;
    this.openHoursDetail = openHoursDetail;
    this.acceptedPaymentDetail = acceptedPaymentDetail;
    this.willCallDetail = willCallDetail;
  }

  @Override
  public String phoneNumberDetail() {
    return phoneNumberDetail;
  }

  @Override
  public String openHoursDetail() {
    return openHoursDetail;
  }

  @Override
  public String acceptedPaymentDetail() {
    return acceptedPaymentDetail;
  }

  @Override
  public String willCallDetail() {
    return willCallDetail;
  }

  @Override
  public String toString() {
    return "BoxOfficeInfoData{"
        + "phoneNumberDetail=" + phoneNumberDetail
        + ", openHoursDetail=" + openHoursDetail
        + ", acceptedPaymentDetail=" + acceptedPaymentDetail
        + ", willCallDetail=" + willCallDetail
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The instanceof test is against the abstract type, and comparison goes through its accessors,
    // so another implementation holding the same four values is equal; two nulls match, a null and
    // a value do not.
    if (o instanceof DiscoveryVenueDetailsData.BoxOfficeInfoData) {
      DiscoveryVenueDetailsData.BoxOfficeInfoData that = (DiscoveryVenueDetailsData.BoxOfficeInfoData) o;
      return (this.phoneNumberDetail == null ? that.phoneNumberDetail() == null : this.phoneNumberDetail.equals(that.phoneNumberDetail()))
          && (this.openHoursDetail == null ? that.openHoursDetail() == null : this.openHoursDetail.equals(that.openHoursDetail()))
          && (this.acceptedPaymentDetail == null ? that.acceptedPaymentDetail() == null : this.acceptedPaymentDetail.equals(that.acceptedPaymentDetail()))
          && (this.willCallDetail == null ? that.willCallDetail() == null : this.willCallDetail.equals(that.willCallDetail()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starting from 1, each field is folded in by multiplying by 1000003 and XOR-ing its hash,
    // with null counting as 0; field order therefore changes the result.
    int h = 1;
    h *= 1000003;
    h ^= (phoneNumberDetail == null) ? 0 : phoneNumberDetail.hashCode();
    h *= 1000003;
    h ^= (openHoursDetail == null) ? 0 : openHoursDetail.hashCode();
    h *= 1000003;
    h ^= (acceptedPaymentDetail == null) ? 0 : acceptedPaymentDetail.hashCode();
    h *= 1000003;
    h ^= (willCallDetail == null) ? 0 : willCallDetail.hashCode();
    return h;
  }

  /**
   * Mutable collector: each setter stores its argument and unset properties stay null. build()
   * reads the current values, so one builder can produce several instances.
   */
  static final class Builder extends DiscoveryVenueDetailsData.BoxOfficeInfoData.Builder {
    private String phoneNumberDetail;
    private String openHoursDetail;
    private String acceptedPaymentDetail;
    private String willCallDetail;
    Builder() {
    }
    @Override
    public DiscoveryVenueDetailsData.BoxOfficeInfoData.Builder phoneNumberDetail(String phoneNumberDetail) {
      this.phoneNumberDetail = phoneNumberDetail;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.BoxOfficeInfoData.Builder openHoursDetail(String openHoursDetail) {
      this.openHoursDetail = openHoursDetail;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.BoxOfficeInfoData.Builder acceptedPaymentDetail(String acceptedPaymentDetail) {
      this.acceptedPaymentDetail = acceptedPaymentDetail;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.BoxOfficeInfoData.Builder willCallDetail(String willCallDetail) {
      this.willCallDetail = willCallDetail;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.BoxOfficeInfoData build() {
      String missing = "";
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DiscoveryVenueDetailsData_BoxOfficeInfoData(
          this.phoneNumberDetail,
          this.openHoursDetail,
          this.acceptedPaymentDetail,
          this.willCallDetail);
    }
  }

  /**
   * Reads four values in phone, hours, payment, will-call order; this must stay in step with
   * writeToParcel or values land in the wrong fields.
   */
  public static final Parcelable.Creator<AutoValue_DiscoveryVenueDetailsData_BoxOfficeInfoData> CREATOR = new Parcelable.Creator<AutoValue_DiscoveryVenueDetailsData_BoxOfficeInfoData>() {
    @Override
    @SuppressWarnings("unchecked")
    public AutoValue_DiscoveryVenueDetailsData_BoxOfficeInfoData createFromParcel(Parcel in) {
      // The class loader is handed to readValue so the Parcel can resolve value classes while
      // reading.
      ClassLoader cl = AutoValue_DiscoveryVenueDetailsData_BoxOfficeInfoData.class.getClassLoader();
      return new AutoValue_DiscoveryVenueDetailsData_BoxOfficeInfoData(
          (String) in.readValue(cl),
          (String) in.readValue(cl),
          (String) in.readValue(cl),
          (String) in.readValue(cl));
    }

    @Override
    public AutoValue_DiscoveryVenueDetailsData_BoxOfficeInfoData[] newArray(int size) {
      return new AutoValue_DiscoveryVenueDetailsData_BoxOfficeInfoData[size];
    }
  };

  /**
   * writeValue records a type tag with each value, which lets a null string come back as null in
   * createFromParcel.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(phoneNumberDetail);
    dest.writeValue(openHoursDetail);
    dest.writeValue(acceptedPaymentDetail);
    dest.writeValue(willCallDetail);
  }

  /**
   * Zero reports that the written contents hold no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }
}
