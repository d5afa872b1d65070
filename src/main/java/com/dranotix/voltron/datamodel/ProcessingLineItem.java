package com.dranotix.voltron.datamodel;

import android.os.Parcelable;

/**
 * The processing charge of a cart: what it is, its price and how many times it is charged.
 */
public abstract class ProcessingLineItem implements Parcelable {

  public static Builder builder() {
    return new AutoValue_ProcessingLineItem.Builder();
  }

  public abstract String description();

  public abstract String price();

  public abstract int quantity();

  public abstract static class Builder {

    public abstract Builder description(String description);

    public abstract Builder price(String price);

    public abstract Builder quantity(int quantity);

    public abstract ProcessingLineItem build();
  }
}
