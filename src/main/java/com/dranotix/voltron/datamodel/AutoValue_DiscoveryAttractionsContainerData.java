/*
 * Final subclass of the attractions container that only passes the attraction list and then its
 * pagination data up to the superclass constructor.
 */
package com.dranotix.voltron.datamodel;

import com.dranotix.voltron.datamodel.common.DiscoveryPaginationData;
import java.util.List;

final class AutoValue_DiscoveryAttractionsContainerData extends $AutoValue_DiscoveryAttractionsContainerData {
  AutoValue_DiscoveryAttractionsContainerData(
      List<DiscoveryAttractionDetailsData> attractions,
      DiscoveryPaginationData pagination) {
    super(attractions, pagination);
  }
}
