/*
 * Immutable page of events: a list of EventDetailData plus the PaginationData that goes with it.
 * The private constructor is reached only through the nested Builder, and equality, hashing and
 * the string form are computed from both fields.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;
import com.dranotix.voltron.datamodel.common.PaginationData;

final class AutoValue_EventsListData extends EventsListData {

  private final List<EventDetailData> eventList;
  private final PaginationData pagination;

  private AutoValue_EventsListData(
      List<EventDetailData> eventList,
      PaginationData pagination) {
    this.eventList = eventList;
    this.pagination = pagination;
  }

  @Override
  public List<EventDetailData> eventList() {
    return eventList;
  }

  @Override
  public PaginationData pagination() {
    return pagination;
  }

  @Override
  public String toString() {
    return "EventsListData{"
        + "eventList=" + eventList
        + ", pagination=" + pagination
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EventsListData) {
      EventsListData that = (EventsListData) o;
      // Equal when both lists are null or equal element by element in order, and the pagination
      // values are equal in the same null-aware way.
      return (this.eventList == null ? that.eventList() == null : this.eventList.equals(that.eventList()))
          && (this.pagination == null ? that.pagination() == null : this.pagination.equals(that.pagination()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Two-step fold: h starts at 1, and each field is mixed in by multiplying by 1000003 and
    // XOR-ing its hash, with null contributing 0.
    int h = 1;
    h *= 1000003;
    h ^= (eventList == null) ? 0 : eventList.hashCode();
    h *= 1000003;
    h ^= (pagination == null) ? 0 : pagination.hashCode();
    return h;
  }

  static final class Builder extends EventsListData.Builder {
    private List<EventDetailData> eventList;
    private PaginationData pagination;

    Builder() {
    }

    @Override
    public EventsListData.Builder eventList(List<EventDetailData> eventList) {
      this.eventList = eventList;
      return this;
    }

    @Override
    public EventsListData.Builder pagination(PaginationData pagination) {
      this.pagination = pagination;
      return this;
    }

    /**
     * Either field may be left unset and is then passed as null.
     */
    @Override
    public EventsListData build() {
      return new AutoValue_EventsListData(
          this.eventList,
          this.pagination);
    }
  }
}
