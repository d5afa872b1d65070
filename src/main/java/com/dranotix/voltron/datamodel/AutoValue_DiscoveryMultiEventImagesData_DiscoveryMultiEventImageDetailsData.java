/*
 * Final subclass of the nested multi-event image details type; its constructor passes the one list
 * of multi-image entries to the superclass and adds nothing else.
 */
package com.dranotix.voltron.datamodel;

import com.dranotix.voltron.datamodel.common.DiscoveryMultiImageData;
import java.util.List;

final class AutoValue_DiscoveryMultiEventImagesData_DiscoveryMultiEventImageDetailsData extends $AutoValue_DiscoveryMultiEventImagesData_DiscoveryMultiEventImageDetailsData {
  AutoValue_DiscoveryMultiEventImagesData_DiscoveryMultiEventImageDetailsData(
      List<DiscoveryMultiImageData> multiEventImagesList) {
    super(multiEventImagesList);
  }
}
