/*
 * Holds one ticket group of a cart: its numeric id, the event it belongs to, the seat count, type
 * and section, the general-admission flag, and the total. It is Parcelable and made through
 * builder().
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcelable;

/**
 * The tickets of a cart for one event: how many seats, where (section, general admission or not)
 * and their total.
 */
public abstract class TicketGroupData implements Parcelable {

  public static Builder builder() {
    return new AutoValue_TicketGroupData.Builder();
  }

  public abstract long id();

  public abstract String eventId();

  public abstract int numSeats();

  public abstract String type();

  public abstract String section();

  public abstract boolean isGa();

  /**
   * The total in grand is text, and currencyCode names its currency; no arithmetic is done on it
   * here.
   */
  public abstract String currencyCode();

  public abstract String grand();

  public abstract static class Builder {

    public abstract Builder id(long id);

    public abstract Builder eventId(String eventId);

    public abstract Builder numSeats(int numSeats);

    public abstract Builder type(String type);

    public abstract Builder section(String section);

    public abstract Builder isGa(boolean isGa);

    public abstract Builder currencyCode(String currencyCode);

    public abstract Builder grand(String grand);

    public abstract TicketGroupData build();
  }
}
