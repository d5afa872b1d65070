/*
 * Represents one line item, made of a description, a price held as text and a quantity, as an
 * immutable value that can also pass through an Android Parcel. The nested Builder requires only
 * the quantity. The Parcelable.Creator rebuilds an instance by reading the three values back in
 * the same order writeToParcel wrote them. Equality and hashing cover all three properties.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ProcessingLineItem extends ProcessingLineItem {

  private final String description;
  private final String price;
  private final int quantity;

  /**
   * Package-private, so code in this package, including CREATOR, can create instances directly
   * without going through the Builder's quantity check.
   */
  AutoValue_ProcessingLineItem(
      String description,
      String price,
      int quantity) {
    this.description = description;
    this.price = price;
    this.quantity = quantity;
  }

  @Override
  public String description() {
    return description;
  }

  @Override
  public String price() {
    return price;
  }

  @Override
  public int quantity() {
    return quantity;
  }

  @Override
  public String toString() {
    return "ProcessingLineItem{"
        + "description=" + description
        + ", price=" + price
        + ", quantity=" + quantity
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ProcessingLineItem) {
      ProcessingLineItem that = (ProcessingLineItem) o;
      return (this.description == null ? that.description() == null : this.description.equals(that.description()))
          && (this.price == null ? that.price() == null : this.price.equals(that.price()))
          && (this.quantity == that.quantity());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (description == null) ? 0 : description.hashCode();
    h *= 1000003;
    h ^= (price == null) ? 0 : price.hashCode();
    h *= 1000003;
    // The int quantity is XORed in as it is, so a quantity of 3 flips the two lowest bits of the
    // running value.
    h ^= quantity;
    return h;
  }

  static final class Builder extends ProcessingLineItem.Builder {
    private String description;
    private String price;
    /**
     * Boxed so that build can tell an unset quantity apart from 0.
     */
    private Integer quantity;
    Builder() {
    }
    @Override
    public ProcessingLineItem.Builder description(String description) {
      this.description = description;
      return this;
    }
    @Override
    public ProcessingLineItem.Builder price(String price) {
      this.price = price;
      return this;
    }
    @Override
    public ProcessingLineItem.Builder quantity(int quantity) {
      this.quantity = quantity;
      return this;
    }
    @Override
    public ProcessingLineItem build() {
      // Only quantity is required, so a null description or price is accepted.
      String missing = "";
      if (this.quantity == null) {
        missing += " quantity";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ProcessingLineItem(
          this.description,
          this.price,
          this.quantity);
    }
  }

  public static final Parcelable.Creator<AutoValue_ProcessingLineItem> CREATOR = new Parcelable.Creator<AutoValue_ProcessingLineItem>() {
    @Override
    @SuppressWarnings("unchecked")
    public AutoValue_ProcessingLineItem createFromParcel(Parcel in) {
      // Uses this class's loader so that readValue can resolve any class it needs while reading.
      ClassLoader cl = AutoValue_ProcessingLineItem.class.getClassLoader();
      // Reads in write order: description, price, then quantity, and the Integer cast unboxes into
      // the int parameter. Changing the order here or in writeToParcel without changing the other
      // would put values into the wrong fields.
      return new AutoValue_ProcessingLineItem(
          (String) in.readValue(cl),
          (String) in.readValue(cl),
          (Integer) in.readValue(cl));
    }

    @Override
    public AutoValue_ProcessingLineItem[] newArray(int size) {
      return new AutoValue_ProcessingLineItem[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue tags each value with its type so readValue can return it, and the int quantity is
    // boxed to Integer as it is written.
    dest.writeValue(description);
    dest.writeValue(price);
    dest.writeValue(quantity);
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }
}
