/*
 * Immutable order record holding a date, a string id and a list of nested EventData entries,
 * assembled through a nested builder with no required fields. equals accepts any OrderData and
 * compares all three parts null-safely, in the same order hashCode mixes them, so equal orders
 * hash alike.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;
import com.dranotix.voltron.datamodel.common.EventDateData;
import com.dranotix.voltron.datamodel.common.ImageData;

final class AutoValue_OrderData extends OrderData {

  private final EventDateData date;
  private final String id;
  /**
   * Stored as the caller's list reference; list equality checks each OrderData.EventData entry in
   * order with its own equals.
   */
  private final List<OrderData.EventData> events;

  private AutoValue_OrderData(
      EventDateData date,
      String id,
      List<OrderData.EventData> events) {
    this.date = date;
    this.id = id;
    this.events = events;
  }

  @Override
  public EventDateData date() {
    return date;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public List<OrderData.EventData> events() {
    return events;
  }

  @Override
  public String toString() {
    return "OrderData{"
        + "date=" + date
        + ", id=" + id
        + ", events=" + events
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OrderData) {
      OrderData that = (OrderData) o;
      // The date is compared with EventDateData's own equals, so two orders match on date only as
      // far as that type defines it.
      return (this.date == null ? that.date() == null : this.date.equals(that.date()))
          && (this.id == null ? that.id() == null : this.id.equals(that.id()))
          && (this.events == null ? that.events() == null : this.events.equals(that.events()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (date == null) ? 0 : date.hashCode();
    h *= 1000003;
    h ^= (id == null) ? 0 : id.hashCode();
    h *= 1000003;
    h ^= (events == null) ? 0 : events.hashCode();
    return h;
  }

  static final class Builder extends OrderData.Builder {
    private EventDateData date;
    private String id;
    private List<OrderData.EventData> events;

    Builder() {
    }

    @Override
    public OrderData.Builder date(EventDateData date) {
      this.date = date;
      return this;
    }

    @Override
    public OrderData.Builder id(String id) {
      this.id = id;
      return this;
    }

    @Override
    public OrderData.Builder events(List<OrderData.EventData> events) {
      this.events = events;
      return this;
    }

    @Override
    public OrderData build() {
      // Any combination of unset fields is accepted; the matching accessors then return null.
      return new AutoValue_OrderData(
          this.date,
          this.id,
          this.events);
    }
  }
}
