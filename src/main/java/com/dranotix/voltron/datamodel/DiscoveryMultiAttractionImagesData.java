/*
 * Holds images for several attractions together with pagination data. The image list sits one
 * level down, inside the nested details class. Building a value therefore takes two steps: build
 * the details with their own Builder, then pass them and the pagination to the outer Builder.
 */
package com.dranotix.voltron.datamodel;

import com.dranotix.voltron.datamodel.common.DiscoveryMultiImageData;
import com.dranotix.voltron.datamodel.common.DiscoveryPaginationData;
import java.util.List;

/**
 * The images of several attractions, a page at a time.
 */
public abstract class DiscoveryMultiAttractionImagesData {

  public static Builder builder() {
    return new AutoValue_DiscoveryMultiAttractionImagesData.Builder();
  }

  /**
   * Returns the nested holder, not the list itself; the list is read through its
   * multiAttractionImagesList().
   */
  public abstract DiscoveryMultiAttractionImagesDetailsData multiAttractionImagesDetails();

  public abstract DiscoveryPaginationData pagination();

  /**
   * The images of each attraction of the page.
   */
  public abstract static class DiscoveryMultiAttractionImagesDetailsData {

    public static Builder builder() {
      // This builder belongs to the nested details class and is separate from the outer Builder.
      return new AutoValue_DiscoveryMultiAttractionImagesData_DiscoveryMultiAttractionImagesDetailsData.Builder();
    }

    public abstract List<DiscoveryMultiImageData> multiAttractionImagesList();

    public abstract static class Builder {

      public abstract Builder multiAttractionImagesList(List<DiscoveryMultiImageData> multiAttractionImagesList);

      public abstract DiscoveryMultiAttractionImagesDetailsData build();
    }
  }

  public abstract static class Builder {

    public abstract Builder multiAttractionImagesDetails(DiscoveryMultiAttractionImagesDetailsData multiAttractionImagesDetails);

    public abstract Builder pagination(DiscoveryPaginationData pagination);

    public abstract DiscoveryMultiAttractionImagesData build();
  }
}
