/*
 * Final subclass for multi-event image results; the constructor forwards the nested details object
 * and then the pagination data to the superclass.
 */
package com.dranotix.voltron.datamodel;

import com.dranotix.voltron.datamodel.common.DiscoveryPaginationData;

final class AutoValue_DiscoveryMultiEventImagesData extends $AutoValue_DiscoveryMultiEventImagesData {
  AutoValue_DiscoveryMultiEventImagesData(
      DiscoveryMultiEventImagesData.DiscoveryMultiEventImageDetailsData multiEventImageDetails,
      DiscoveryPaginationData pagination) {
    super(multiEventImageDetails, pagination);
  }
}
