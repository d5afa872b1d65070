/*
 * Immutable entry for one event inside an order, holding its date, image, id, name and venue,
 * where date and venue use types nested in OrderData rather than the common ones. The nested
 * builder accepts each part independently, and build passes whatever was set, nulls included, to
 * the private constructor. Equality compares the five parts null-safely against any
 * OrderData.EventData, and hashCode folds them in the same order.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;
import com.dranotix.voltron.datamodel.common.EventDateData;
import com.dranotix.voltron.datamodel.common.ImageData;

final class AutoValue_OrderData_EventData extends OrderData.EventData {

  /**
   * Uses OrderData.EventDate, the format-and-value pair, not the common EventDateData that
   * OrderData itself holds.
   */
  private final OrderData.EventDate eventDate;
  private final ImageData eventImage;
  private final String id;
  private final String name;
  /**
   * Typed as OrderData.VenueData, so the common VenueData type does not fit here.
   */
  private final OrderData.VenueData venue;

  private AutoValue_OrderData_EventData(
      OrderData.EventDate eventDate,
      ImageData eventImage,
      String id,
      String name,
      OrderData.VenueData venue) {
    this.eventDate = eventDate;
    this.eventImage = eventImage;
    this.id = id;
    this.name = name;
    this.venue = venue;
  }

  @Override
  public OrderData.EventDate eventDate() {
    return eventDate;
  }

  @Override
  public ImageData eventImage() {
    return eventImage;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public OrderData.VenueData venue() {
    return venue;
  }

  @Override
  public String toString() {
    return "EventData{"
        + "eventDate=" + eventDate
        + ", eventImage=" + eventImage
        + ", id=" + id
        + ", name=" + name
        + ", venue=" + venue
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OrderData.EventData) {
      OrderData.EventData that = (OrderData.EventData) o;
      // Nested values are compared with their own equals, so two entries match only if their
      // dates, images and venues also report equality.
      return (this.eventDate == null ? that.eventDate() == null : this.eventDate.equals(that.eventDate()))
          && (this.eventImage == null ? that.eventImage() == null : this.eventImage.equals(that.eventImage()))
          && (this.id == null ? that.id() == null : this.id.equals(that.id()))
          && (this.name == null ? that.name() == null : this.name.equals(that.name()))
          && (this.venue == null ? that.venue() == null : this.venue.equals(that.venue()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null eventDate contributes 0, leaving h at 1000003 before the image is mixed in.
    h ^= (eventDate == null) ? 0 : eventDate.hashCode();
    h *= 1000003;
    h ^= (eventImage == null) ? 0 : eventImage.hashCode();
    h *= 1000003;
    h ^= (id == null) ? 0 : id.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    h *= 1000003;
    h ^= (venue == null) ? 0 : venue.hashCode();
    return h;
  }

  static final class Builder extends OrderData.EventData.Builder {
    private OrderData.EventDate eventDate;
    private ImageData eventImage;
    private String id;
    private String name;
    private OrderData.VenueData venue;

    Builder() {
    }

    @Override
    public OrderData.EventData.Builder eventDate(OrderData.EventDate eventDate) {
      this.eventDate = eventDate;
      return this;
    }

    @Override
    public OrderData.EventData.Builder eventImage(ImageData eventImage) {
      this.eventImage = eventImage;
      return this;
    }

    @Override
    public OrderData.EventData.Builder id(String id) {
      this.id = id;
      return this;
    }

    @Override
    public OrderData.EventData.Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public OrderData.EventData.Builder venue(OrderData.VenueData venue) {
      this.venue = venue;
      return this;
    }

    @Override
    public OrderData.EventData build() {
      // Nothing is validated, so an entry can be built with every field null.
      return new AutoValue_OrderData_EventData(
          this.eventDate,
          this.eventImage,
          this.id,
          this.name,
          this.venue);
    }
  }
}
