/*
 * Pairs one page's list of events with the pagination data that locates it; both are read through
 * accessors and set through the chaining Builder that builder() returns, ended by build().
 */
package com.dranotix.voltron.datamodel.event;

import com.dranotix.voltron.datamodel.common.DiscoveryPaginationData;
import java.util.List;

/**
 * A page of events.
 */
public abstract class DiscoveryEventsContainerData {

  public static Builder builder() {
    return new AutoValue_DiscoveryEventsContainerData.Builder();
  }

  public abstract List<DiscoveryEventDetailsData> events();

  public abstract DiscoveryPaginationData pagination();

  public abstract static class Builder {

    public abstract Builder events(List<DiscoveryEventDetailsData> events);

    public abstract Builder pagination(DiscoveryPaginationData pagination);

    public abstract DiscoveryEventsContainerData build();
  }
}
