/*
 * Pairs one page of full EventDetailData events with the PaginationData for that page, built
 * through the chained Builder.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;
import com.dranotix.voltron.datamodel.common.PaginationData;

/**
 * A page of events.
 */
public abstract class EventsListData {

  public static Builder builder() {
    return new AutoValue_EventsListData.Builder();
  }

  /**
   * Holds only this page's events; the page itself is described by pagination().
   */
  public abstract List<EventDetailData> eventList();

  public abstract PaginationData pagination();

  public abstract static class Builder {

    public abstract Builder eventList(List<EventDetailData> eventList);

    public abstract Builder pagination(PaginationData pagination);

    public abstract EventsListData build();
  }
}
