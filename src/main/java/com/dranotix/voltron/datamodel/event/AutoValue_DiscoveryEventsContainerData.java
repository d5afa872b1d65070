/*
 * Immutable value holding a required list of discovery event details and an optional pagination
 * block, assembled through the nested Builder; equality, hashing and toString cover both fields.
 */
package com.dranotix.voltron.datamodel.event;

import com.dranotix.voltron.datamodel.common.DiscoveryPaginationData;
import java.util.List;

final class AutoValue_DiscoveryEventsContainerData extends DiscoveryEventsContainerData {

  private final List<DiscoveryEventDetailsData> events;
  private final DiscoveryPaginationData pagination;

  AutoValue_DiscoveryEventsContainerData(
      List<DiscoveryEventDetailsData> events,
      DiscoveryPaginationData pagination) {
    if (events == null) {
      throw new NullPointerException("Null events");
    }
    // The list is kept by reference, not copied, so later changes to the caller's list show
    // through events(), equals and hashCode.
    this.events = events;
    this.pagination = pagination;
  }

  @Override
  public List<DiscoveryEventDetailsData> events() {
    return events;
  }

  @Override
  public DiscoveryPaginationData pagination() {
    return pagination;
  }

  @Override
  public String toString() {
    return "DiscoveryEventsContainerData{"
        + "events=" + events + ", "
        + "pagination=" + pagination
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DiscoveryEventsContainerData) {
      DiscoveryEventsContainerData that = (DiscoveryEventsContainerData) o;
      // Accepts any DiscoveryEventsContainerData and reads it through its accessors; a null
      // pagination matches only another null.
      return (this.events.equals(that.events()))
          && ((this.pagination == null) ? (that.pagination() == null) : this.pagination.equals(that.pagination()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For each field, multiply by 1000003 then XOR its hash, with null counting as 0: an empty
    // events list (hash 1) and null pagination give 1000002, then 1000002 * 1000003 wrapped to
    // int, which is -722379962.
    int h = 1;
    h *= 1000003;
    h ^= events.hashCode();
    h *= 1000003;
    h ^= (pagination == null) ? 0 : pagination.hashCode();
    return h;
  }

  static final class Builder extends DiscoveryEventsContainerData.Builder {
    private List<DiscoveryEventDetailsData> events;
    private DiscoveryPaginationData pagination;

    Builder() {
    }

    @Override
    public DiscoveryEventsContainerData.Builder events(List<DiscoveryEventDetailsData> events) {
      if (events == null) {
        throw new NullPointerException("Null events");
      }
      this.events = events;
      return this;
    }

    @Override
    public DiscoveryEventsContainerData.Builder pagination(DiscoveryPaginationData pagination) {
      this.pagination = pagination;
      return this;
    }

    @Override
    public DiscoveryEventsContainerData build() {
      // events is the only required property; build throws IllegalStateException naming it if the
      // setter was never called, while an unset pagination stays null.
      String missing = "";
      if (this.events == null) {
        missing += " events";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DiscoveryEventsContainerData(
          this.events,
          this.pagination);
    }
  }
}
