/*
 * Immutable, Parcelable value for a group of tickets for an event: id, event id, seat count, type,
 * section, isGa flag, currency code and grand, all kept as given. An instance comes either from
 * the nested Builder, which requires id, numSeats and isGa before it calls the constructor, or
 * from CREATOR, which rebuilds one from a Parcel written by writeToParcel. The two parcel methods
 * must handle the fields in the same order, because values are read back by position.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_TicketGroupData extends TicketGroupData {

  private final long id;
  private final String eventId;
  private final int numSeats;
  private final String type;
  private final String section;
  private final boolean isGa;
  private final String currencyCode;
  private final String grand;

  /**
   * Package-private rather than private so that CREATOR can call it as well as the Builder; it
   * checks nothing itself.
   */
  AutoValue_TicketGroupData(
      long id,
      String eventId,
      int numSeats,
      String type,
      String section,
      boolean isGa,
      String currencyCode,
      String grand) {
    this.id = id;
    this.eventId = eventId;
    this.numSeats = numSeats;
    this.type = type;
    this.section = section;
    this.isGa = isGa;
    this.currencyCode = currencyCode;
    this.grand = grand;
  }

  @Override
  public long id() {
    return id;
  }

  @Override
  public String eventId() {
    return eventId;
  }

  @Override
  public int numSeats() {
    return numSeats;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String section() {
    return section;
  }

  @Override
  public boolean isGa() {
    return isGa;
  }

  @Override
  public String currencyCode() {
    return currencyCode;
  }

  @Override
  public String grand() {
    return grand;
  }

  @Override
  public String toString() {
    return "TicketGroupData{"
        + "id=" + id
        + ", eventId=" + eventId
        + ", numSeats=" + numSeats
        + ", type=" + type
        + ", section=" + section
        + ", isGa=" + isGa
        + ", currencyCode=" + currencyCode
        + ", grand=" + grand
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any TicketGroupData through its accessors: primitives with ==, strings
    // null-safely.
    if (o instanceof TicketGroupData) {
      TicketGroupData that = (TicketGroupData) o;
      return (this.id == that.id())
          && (this.eventId == null ? that.eventId() == null : this.eventId.equals(that.eventId()))
          && (this.numSeats == that.numSeats())
          && (this.type == null ? that.type() == null : this.type.equals(that.type()))
          && (this.section == null ? that.section() == null : this.section.equals(that.section()))
          && (this.isGa == that.isGa())
          && (this.currencyCode == null ? that.currencyCode() == null : this.currencyCode.equals(that.currencyCode()))
          && (this.grand == null ? that.grand() == null : this.grand.equals(that.grand()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Mixes both halves of the long into an int: for id = (1L << 32) + 5 it gives 1 ^ 5 = 4.
    h ^= (int) ((id >>> 32) ^ id);
    h *= 1000003;
    h ^= (eventId == null) ? 0 : eventId.hashCode();
    h *= 1000003;
    h ^= numSeats;
    h *= 1000003;
    h ^= (type == null) ? 0 : type.hashCode();
    h *= 1000003;
    h ^= (section == null) ? 0 : section.hashCode();
    h *= 1000003;
    // Uses the same constants as Boolean.hashCode: 1231 for true and 1237 for false.
    h ^= isGa ? 1231 : 1237;
    h *= 1000003;
    h ^= (currencyCode == null) ? 0 : currencyCode.hashCode();
    h *= 1000003;
    h ^= (grand == null) ? 0 : grand.hashCode();
    return h;
  }

  static final class Builder extends TicketGroupData.Builder {
    /**
     * Boxed so that null shows a required property was never set; numSeats and isGa work the same
     * way, while the string fields may stay null.
     */
    private Long id;
    private String eventId;
    private Integer numSeats;
    private String type;
    private String section;
    private Boolean isGa;
    private String currencyCode;
    private String grand;
    Builder() {
    }
    @Override
    public TicketGroupData.Builder id(long id) {
      this.id = id;
      return this;
    }
    @Override
    public TicketGroupData.Builder eventId(String eventId) {
      this.eventId = eventId;
      return this;
    }
    @Override
    public TicketGroupData.Builder numSeats(int numSeats) {
      this.numSeats = numSeats;
      return this;
    }
    @Override
    public TicketGroupData.Builder type(String type) {
      this.type = type;
      return this;
    }
    @Override
    public TicketGroupData.Builder section(String section) {
      this.section = section;
      return this;
    }
    @Override
    public TicketGroupData.Builder isGa(boolean isGa) {
      this.isGa = isGa;
      return this;
    }
    @Override
    public TicketGroupData.Builder currencyCode(String currencyCode) {
      this.currencyCode = currencyCode;
      return this;
    }
    @Override
    public TicketGroupData.Builder grand(String grand) {
      this.grand = grand;
      return this;
    }
    @Override
    public TicketGroupData build() {
      // Collects every missing required name before failing; for example, unset numSeats and isGa
      // give "Missing required properties: numSeats isGa".
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.numSeats == null) {
        missing += " numSeats";
      }
      if (this.isGa == null) {
        missing += " isGa";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_TicketGroupData(
          this.id,
          this.eventId,
          this.numSeats,
          this.type,
          this.section,
          this.isGa,
          this.currencyCode,
          this.grand);
    }
  }

  public static final Parcelable.Creator<AutoValue_TicketGroupData> CREATOR = new Parcelable.Creator<AutoValue_TicketGroupData>() {
    @Override
    @SuppressWarnings("unchecked")
    public AutoValue_TicketGroupData createFromParcel(Parcel in) {
      // Reads the values back in exactly the order writeToParcel wrote them; the casts to Long,
      // Integer and Boolean are unboxed into the constructor's primitive parameters.
      ClassLoader cl = AutoValue_TicketGroupData.class.getClassLoader();
      return new AutoValue_TicketGroupData(
          (Long) in.readValue(cl),
          (String) in.readValue(cl),
          (Integer) in.readValue(cl),
          (String) in.readValue(cl),
          (String) in.readValue(cl),
          (Boolean) in.readValue(cl),
          (String) in.readValue(cl),
          (String) in.readValue(cl));
    }

    @Override
    public AutoValue_TicketGroupData[] newArray(int size) {
      return new AutoValue_TicketGroupData[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue boxes each primitive and tags it with its type, so readValue in CREATOR returns
    // the matching wrapper; adding or moving a field means changing both methods together.
    dest.writeValue(id);
    dest.writeValue(eventId);
    dest.writeValue(numSeats);
    dest.writeValue(type);
    dest.writeValue(section);
    dest.writeValue(isGa);
    dest.writeValue(currencyCode);
    dest.writeValue(grand);
  }

  @Override
  public int describeContents() {
    // 0 says the parcel holds no special objects such as file descriptors.
    return 0;
  }
}
