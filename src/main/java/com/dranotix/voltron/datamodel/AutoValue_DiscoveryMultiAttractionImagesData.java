/*
 * Final subclass for multi-attraction image results; its constructor hands the nested details
 * object and the pagination data straight to the superclass, adding no state or behaviour.
 */
package com.dranotix.voltron.datamodel;

import com.dranotix.voltron.datamodel.common.DiscoveryPaginationData;

final class AutoValue_DiscoveryMultiAttractionImagesData extends $AutoValue_DiscoveryMultiAttractionImagesData {
  AutoValue_DiscoveryMultiAttractionImagesData(
      DiscoveryMultiAttractionImagesData.DiscoveryMultiAttractionImagesDetailsData multiAttractionImagesDetails,
      DiscoveryPaginationData pagination) {
    super(multiAttractionImagesDetails, pagination);
  }
}
