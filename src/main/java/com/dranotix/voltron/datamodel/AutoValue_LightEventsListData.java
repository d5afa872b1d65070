/*
 * Immutable pair of an event list and pagination data, created through its nested builder, which
 * stores whatever the setters last received and passes it to the private constructor. Equality
 * compares both parts with null-safe equals, and hashCode mixes them in the same order, so equal
 * instances hash alike.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;
import com.dranotix.voltron.datamodel.common.PaginationData;

final class AutoValue_LightEventsListData extends LightEventsListData {

  /**
   * The list reference is kept as received; equality and hashing follow that list's contents at
   * the moment they are called.
   */
  private final List<LightEventDetailData> eventList;
  private final PaginationData pagination;

  private AutoValue_LightEventsListData(
      List<LightEventDetailData> eventList,
      PaginationData pagination) {
    this.eventList = eventList;
    this.pagination = pagination;
  }

  @Override
  public List<LightEventDetailData> eventList() {
    return eventList;
  }

  @Override
  public PaginationData pagination() {
    return pagination;
  }

  @Override
  public String toString() {
    return "LightEventsListData{"
        + "eventList=" + eventList
        + ", pagination=" + pagination
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any LightEventsListData and reads the other side through its accessors, so both
    // parts must match, with null equal only to null.
    if (o instanceof LightEventsListData) {
      LightEventsListData that = (LightEventsListData) o;
      return (this.eventList == null ? that.eventList() == null : this.eventList.equals(that.eventList()))
          && (this.pagination == null ? that.pagination() == null : this.pagination.equals(that.pagination()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (eventList == null) ? 0 : eventList.hashCode();
    h *= 1000003;
    // Each field is folded in by multiplying by 1000003 and XOR-ing its hash, with 0 for null;
    // with both fields null the result is 1000003 * 1000003 wrapped to int, the same for every
    // all-null instance.
    h ^= (pagination == null) ? 0 : pagination.hashCode();
    return h;
  }

  static final class Builder extends LightEventsListData.Builder {
    private List<LightEventDetailData> eventList;
    private PaginationData pagination;

    Builder() {
    }

    @Override
    public LightEventsListData.Builder eventList(List<LightEventDetailData> eventList) {
      this.eventList = eventList;
      return this;
    }

    @Override
    public LightEventsListData.Builder pagination(PaginationData pagination) {
      this.pagination = pagination;
      return this;
    }

    @Override
    public LightEventsListData build() {
      // Nothing is checked here, so a builder with no setters called yields an instance with both
      // fields null.
      return new AutoValue_LightEventsListData(
          this.eventList,
          this.pagination);
    }
  }
}
