/*
 * Pairs one page of LightEventDetailData events with its PaginationData, as the light counterpart
 * of EventsListData, built through the chained Builder.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;
import com.dranotix.voltron.datamodel.common.PaginationData;

/**
 * A page of the light events list.
 */
public abstract class LightEventsListData {

  public static Builder builder() {
    return new AutoValue_LightEventsListData.Builder();
  }

  /**
   * Holds only this page's events; the page itself is described by pagination().
   */
  public abstract List<LightEventDetailData> eventList();

  public abstract PaginationData pagination();

  public abstract static class Builder {

    public abstract Builder eventList(List<LightEventDetailData> eventList);

    public abstract Builder pagination(PaginationData pagination);

    public abstract LightEventsListData build();
  }
}
