/*
 * Final subclass of the nested multi-attraction image details type whose constructor forwards the
 * single list of multi-image entries to the superclass unchanged, adding no fields or methods.
 */
package com.dranotix.voltron.datamodel;

import com.dranotix.voltron.datamodel.common.DiscoveryMultiImageData;
import java.util.List;

final class AutoValue_DiscoveryMultiAttractionImagesData_DiscoveryMultiAttractionImagesDetailsData extends $AutoValue_DiscoveryMultiAttractionImagesData_DiscoveryMultiAttractionImagesDetailsData {
  AutoValue_DiscoveryMultiAttractionImagesData_DiscoveryMultiAttractionImagesDetailsData(
      List<DiscoveryMultiImageData> multiAttractionImagesList) {
    super(multiAttractionImagesList);
  }
}
