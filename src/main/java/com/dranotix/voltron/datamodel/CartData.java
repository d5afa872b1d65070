package com.dranotix.voltron.datamodel;

import android.os.Parcelable;

import com.dranotix.voltron.Poll;

/**
 * A cart with reserved tickets: how long they are held (seconds), its totals, the tickets and
 * the processing charge. While the reservation is still being made, only poll() is set.
 */
public abstract class CartData implements Parcelable {

  public static Builder builder() {
    return new AutoParcel_CartData.Builder();
  }

  public abstract Poll<CartData> poll();

  public abstract long holdTime();

  public abstract CartTotalData cartTotal();

  public abstract TicketGroupData ticketGroup();

  public abstract ProcessingLineItem processingLineItem();

  public abstract static class Builder {

    public abstract Builder poll(Poll<CartData> poll);

    public abstract Builder holdTime(long holdTime);

    public abstract Builder cartTotal(CartTotalData cartTotal);

    public abstract Builder ticketGroup(TicketGroupData ticketGroup);

    public abstract Builder processingLineItem(ProcessingLineItem processingLineItem);

    public abstract CartData build();
  }
}
