/*
 * Holds a cart as an immutable value: poll, hold time, total, ticket group and processing line
 * item. It can be built through a Builder and moved through Android Parcels. Equality and hash use
 * all five properties, and equals accepts any CartData, reading the other object through its
 * accessors. writeToParcel and the Parcel constructor must keep the same field order, since values
 * are read back by position.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranotix.voltron.Poll;

import java.util.BitSet;

final class AutoParcel_CartData extends CartData {
  /**
   * Android calls this creator to rebuild instances from a Parcel through the private Parcel
   * constructor.
   */
  public static final Parcelable.Creator<AutoParcel_CartData> CREATOR =
      new Parcelable.Creator<AutoParcel_CartData>() {
        @Override
        public AutoParcel_CartData createFromParcel(Parcel in) {
          return new AutoParcel_CartData(in);
        }

        @Override
        public AutoParcel_CartData[] newArray(int size) {
          return new AutoParcel_CartData[size];
        }
      };

  /**
   * readValue receives this class loader so that custom Parcelable values such as CartTotalData
   * can be resolved.
   */
  private static final ClassLoader CL = AutoParcel_CartData.class.getClassLoader();

  private final Poll<CartData> poll;
  private final long holdTime;
  private final CartTotalData cartTotal;
  private final TicketGroupData ticketGroup;
  private final ProcessingLineItem processingLineItem;

  private AutoParcel_CartData(
      Poll<CartData> poll,
      long holdTime,
      CartTotalData cartTotal,
      TicketGroupData ticketGroup,
      ProcessingLineItem processingLineItem) {
    this.poll = poll;
    this.holdTime = holdTime;
    this.cartTotal = cartTotal;
    this.ticketGroup = ticketGroup;
    this.processingLineItem = processingLineItem;
  }

  @Override
  public Poll<CartData> poll() {
    return poll;
  }

  @Override
  public long holdTime() {
    return holdTime;
  }

  @Override
  public CartTotalData cartTotal() {
    return cartTotal;
  }

  @Override
  public TicketGroupData ticketGroup() {
    return ticketGroup;
  }

  @Override
  public ProcessingLineItem processingLineItem() {
    return processingLineItem;
  }

  @Override
  public String toString() {
    return "CartData{"
        + "poll=" + poll
        + ", holdTime=" + holdTime
        + ", cartTotal=" + cartTotal
        + ", ticketGroup=" + ticketGroup
        + ", processingLineItem=" + processingLineItem
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CartData) {
      CartData that = (CartData) o;
      // Object fields are compared null-safely, two nulls counting as equal, and holdTime by
      // value.
      return ((this.poll == null) ? (that.poll() == null) : this.poll.equals(that.poll()))
          && (this.holdTime == that.holdTime())
          && ((this.cartTotal == null) ? (that.cartTotal() == null) : this.cartTotal.equals(that.cartTotal()))
          && ((this.ticketGroup == null) ? (that.ticketGroup() == null) : this.ticketGroup.equals(that.ticketGroup()))
          && ((this.processingLineItem == null) ? (that.processingLineItem() == null) : this.processingLineItem.equals(that.processingLineItem()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (poll == null) ? 0 : poll.hashCode();
    h *= 1000003;
    // The long is folded to an int by XOR of its high and low halves. For (1L << 32) | 5, this
    // gives 1 ^ ((1L << 32) | 5), whose low 32 bits are 4.
    h ^= (int) ((holdTime >>> 32) ^ holdTime);
    h *= 1000003;
    h ^= (cartTotal == null) ? 0 : cartTotal.hashCode();
    h *= 1000003;
    h ^= (ticketGroup == null) ? 0 : ticketGroup.hashCode();
    h *= 1000003;
    h ^= (processingLineItem == null) ? 0 : processingLineItem.hashCode();
    return h;
  }

  static final class Builder extends CartData.Builder {
    private Poll<CartData> poll;
    private long holdTime;
    private CartTotalData cartTotal;
    private TicketGroupData ticketGroup;
    private ProcessingLineItem processingLineItem;
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    /**
     * Copies all five properties from an existing CartData, so a changed copy can be built from
     * it.
     */
    Builder(CartData source) {
      poll(source.poll());
      holdTime(source.holdTime());
      cartTotal(source.cartTotal());
      ticketGroup(source.ticketGroup());
      processingLineItem(source.processingLineItem());
    }

    @Override
    public CartData.Builder poll(Poll<CartData> poll) {
      this.poll = poll;
      return this;
    }

    @Override
    public CartData.Builder holdTime(long holdTime) {
      this.holdTime = holdTime;
      return this;
    }

    @Override
    public CartData.Builder cartTotal(CartTotalData cartTotal) {
      this.cartTotal = cartTotal;
      return this;
    }

    @Override
    public CartData.Builder ticketGroup(TicketGroupData ticketGroup) {
      this.ticketGroup = ticketGroup;
      return this;
    }

    @Override
    public CartData.Builder processingLineItem(ProcessingLineItem processingLineItem) {
      this.processingLineItem = processingLineItem;
      return this;
    }

    @Override
    public CartData build() {
      if (this.set$.cardinality() < 0) {
        StringBuilder missing = new StringBuilder();
        throw new IllegalStateException("Missing required properties:" + missing);
      }

      // Properties never set stay null, or 0 for holdTime.
      return new AutoParcel_CartData(this.poll, this.holdTime, this.cartTotal, this.ticketGroup, this.processingLineItem);
    }
  }

  /**
   * Values are read back in the same order writeToParcel wrote them. The boxed Long is unboxed
   * into holdTime, which throws if a null was read.
   */
  private AutoParcel_CartData(Parcel in) {
    this(
        (Poll<CartData>) in.readValue(CL),
        (Long) in.readValue(CL),
        (CartTotalData) in.readValue(CL),
        (TicketGroupData) in.readValue(CL),
        (ProcessingLineItem) in.readValue(CL));

  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(poll);
    // The long is autoboxed to Long, so writeValue records it as a Long for the reader's cast.
    dest.writeValue(holdTime);
    dest.writeValue(cartTotal);
    dest.writeValue(ticketGroup);
    dest.writeValue(processingLineItem);
  }

  @Override
  public int describeContents() {
    // Zero reports that the parcel holds no file descriptors.
    return 0;
  }
}
