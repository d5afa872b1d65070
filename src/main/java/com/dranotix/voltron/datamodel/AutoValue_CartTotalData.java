/*
 * Final immutable CartTotalData holding seven nullable strings (merchandise, fee, tax, delivery,
 * upsell, grand, unpaid); it can be built through the nested Builder or passed through an Android
 * Parcel. writeToParcel writes the fields in one fixed order, and CREATOR.createFromParcel reads
 * them back in that same order into the constructor, so the field list, write order and read order
 * must stay aligned. equals and hashCode cover all seven fields and accept any CartTotalData
 * implementation.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_CartTotalData extends CartTotalData {

  private final String merchandise;
  private final String fee;
  private final String tax;
  private final String delivery;
  private final String upsell;
  private final String grand;
  private final String unpaid;

  /**
   * Package-visible, so code anywhere in this package can construct instances directly without the
   * builder.
   */
  AutoValue_CartTotalData(
      String merchandise,
      String fee,
      String tax,
      String delivery,
      String upsell,
      String grand,
      String unpaid) {
    this.merchandise = merchandise;
    this.fee = fee;
    this.tax = tax;
    this.delivery = delivery;
    this.upsell = upsell;
    this.grand = grand;
    this.unpaid = unpaid;
  }

  @Override
  public String merchandise() {
    return merchandise;
  }

  @Override
  public String fee() {
    return fee;
  }

  @Override
  public String tax() {
    return tax;
  }

  @Override
  public String delivery() {
    return delivery;
  }

  @Override
  public String upsell() {
    return upsell;
  }

  @Override
  public String grand() {
    return grand;
  }

  @Override
  public String unpaid() {
    return unpaid;
  }

  @Override
  public String toString() {
    return "CartTotalData{"
        + "merchandise=" + merchandise
        + ", fee=" + fee
        + ", tax=" + tax
        + ", delivery=" + delivery
        + ", upsell=" + upsell
        + ", grand=" + grand
        + ", unpaid=" + unpaid
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CartTotalData) {
      CartTotalData that = (CartTotalData) o;
      // Each field is compared with null handled first: null equals only null, and otherwise
      // String.equals decides.
      return (this.merchandise == null ? that.merchandise() == null : this.merchandise.equals(that.merchandise()))
          && (this.fee == null ? that.fee() == null : this.fee.equals(that.fee()))
          && (this.tax == null ? that.tax() == null : this.tax.equals(that.tax()))
          && (this.delivery == null ? that.delivery() == null : this.delivery.equals(that.delivery()))
          && (this.upsell == null ? that.upsell() == null : this.upsell.equals(that.upsell()))
          && (this.grand == null ? that.grand() == null : this.grand.equals(that.grand()))
          && (this.unpaid == null ? that.unpaid() == null : this.unpaid.equals(that.unpaid()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Runs seven rounds of multiplying by 1000003 and XORing in a field hash. An all-null total
    // therefore hashes to 1000003 raised to the seventh power, wrapped to int.
    int h = 1;
    h *= 1000003;
    h ^= (merchandise == null) ? 0 : merchandise.hashCode();
    h *= 1000003;
    h ^= (fee == null) ? 0 : fee.hashCode();
    h *= 1000003;
    h ^= (tax == null) ? 0 : tax.hashCode();
    h *= 1000003;
    h ^= (delivery == null) ? 0 : delivery.hashCode();
    h *= 1000003;
    h ^= (upsell == null) ? 0 : upsell.hashCode();
    h *= 1000003;
    h ^= (grand == null) ? 0 : grand.hashCode();
    h *= 1000003;
    h ^= (unpaid == null) ? 0 : unpaid.hashCode();
    return h;
  }

  /**
   * Fields start null, and each setter overwrites the previous value, so when a setter is called
   * twice the last value wins.
   */
  static final class Builder extends CartTotalData.Builder {
    private String merchandise;
    private String fee;
    private String tax;
    private String delivery;
    private String upsell;
    private String grand;
    private String unpaid;
    Builder() {
    }
    @Override
    public CartTotalData.Builder merchandise(String merchandise) {
      this.merchandise = merchandise;
      return this;
    }
    @Override
    public CartTotalData.Builder fee(String fee) {
      this.fee = fee;
      return this;
    }
    @Override
    public CartTotalData.Builder tax(String tax) {
      this.tax = tax;
      return this;
    }
    @Override
    public CartTotalData.Builder delivery(String delivery) {
      this.delivery = delivery;
      return this;
    }
    @Override
    public CartTotalData.Builder upsell(String upsell) {
      this.upsell = upsell;
      return this;
    }
    @Override
    public CartTotalData.Builder grand(String grand) {
      this.grand = grand;
      return this;
    }
    @Override
    public CartTotalData.Builder unpaid(String unpaid) {
      this.unpaid = unpaid;
      return this;
    }
    @Override
    public CartTotalData build() {
      String missing = "";
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_CartTotalData(
          this.merchandise,
          this.fee,
          this.tax,
          this.delivery,
          this.upsell,
          this.grand,
          this.unpaid);
    }
  }

  /**
   * Android looks up this public static field named CREATOR to recreate instances from a Parcel.
   */
  public static final Parcelable.Creator<AutoValue_CartTotalData> CREATOR = new Parcelable.Creator<AutoValue_CartTotalData>() {
    @Override
    @SuppressWarnings("unchecked")
    public AutoValue_CartTotalData createFromParcel(Parcel in) {
      // readValue resolves values with this class's loader. Each value is then cast to String, so
      // a Parcel holding another type at that position throws ClassCastException.
      ClassLoader cl = AutoValue_CartTotalData.class.getClassLoader();
      // Java evaluates arguments left to right, so each readValue consumes the next field in the
      // order writeToParcel wrote them: merchandise, fee, tax, delivery, upsell, grand, unpaid.
      return new AutoValue_CartTotalData(
          (String) in.readValue(cl),
          (String) in.readValue(cl),
          (String) in.readValue(cl),
          (String) in.readValue(cl),
          (String) in.readValue(cl),
          (String) in.readValue(cl),
          (String) in.readValue(cl));
    }

    // Lets the framework allocate typed arrays when it unparcels several totals at once.
    @Override
    public AutoValue_CartTotalData[] newArray(int size) {
      return new AutoValue_CartTotalData[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue records a type tag before each value, so null fields come back as null after the
    // round trip.
    dest.writeValue(merchandise);
    dest.writeValue(fee);
    dest.writeValue(tax);
    dest.writeValue(delivery);
    dest.writeValue(upsell);
    dest.writeValue(grand);
    dest.writeValue(unpaid);
  }

  /**
   * Returns 0 because no field is a file descriptor that needs special marshalling.
   */
  @Override
  public int describeContents() {
    return 0;
  }
}
