package com.dranotix.voltron.datamodel;

import android.os.Parcelable;

/**
 * The totals of a cart, as the amounts (text) of merchandise, fees, tax, delivery, upsell,
 * the grand total and what is still unpaid.
 */
public abstract class CartTotalData implements Parcelable {

  public static Builder builder() {
    return new AutoValue_CartTotalData.Builder();
  }

  public abstract String merchandise();

  public abstract String fee();

  public abstract String tax();

  public abstract String delivery();

  public abstract String upsell();

  public abstract String grand();

  public abstract String unpaid();

  public abstract static class Builder {

    public abstract Builder merchandise(String merchandise);

    public abstract Builder fee(String fee);

    public abstract Builder tax(String tax);

    public abstract Builder delivery(String delivery);

    public abstract Builder upsell(String upsell);

    public abstract Builder grand(String grand);

    public abstract Builder unpaid(String unpaid);

    public abstract CartTotalData build();
  }
}
