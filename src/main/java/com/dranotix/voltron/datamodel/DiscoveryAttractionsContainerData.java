/*
 * Pairs one page of attractions with the pagination data that describes it; both are set through
 * the Builder from builder() and read back through their accessors.
 */
package com.dranotix.voltron.datamodel;

import com.dranotix.voltron.datamodel.common.DiscoveryPaginationData;
import java.util.List;

/**
 * A page of attractions.
 */
public abstract class DiscoveryAttractionsContainerData {

  public static Builder builder() {
    return new AutoValue_DiscoveryAttractionsContainerData.Builder();
  }

  public abstract List<DiscoveryAttractionDetailsData> attractions();

  public abstract DiscoveryPaginationData pagination();

  public abstract static class Builder {

    public abstract Builder attractions(List<DiscoveryAttractionDetailsData> attractions);

    public abstract Builder pagination(DiscoveryPaginationData pagination);

    public abstract DiscoveryAttractionsContainerData build();
  }
}
