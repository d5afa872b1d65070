/*
 * Concrete final subclass of the attraction details value type that adds no state or methods of
 * its own.
 */
package com.dranotix.voltron.datamodel;

import com.dranotix.voltron.datamodel.classification.DiscoveryClassificationData;
import com.dranotix.voltron.datamodel.common.DiscoveryImageData;
import java.util.List;

final class AutoValue_DiscoveryAttractionDetailsData extends $AutoValue_DiscoveryAttractionDetailsData {
  AutoValue_DiscoveryAttractionDetailsData(
      List<DiscoveryClassificationData> classification,
      List<DiscoveryImageData> images,
      String id,
      String locale,
      String name,
      boolean test,
      boolean active,
      String type,
      String url,
      String legacyId,
      String legacyIdUS,
      String legacyIdUK,
      Boolean isDiscoverable) {
    // Arguments go up in declaration order; test and active are primitives and cannot be null,
    // while isDiscoverable is a boxed Boolean and may be.
    super(classification, images, id, locale, name, test, active, type, url, legacyId, legacyIdUS, legacyIdUK, isDiscoverable);
  }
}
