/*
 * Holds one page of event images as an immutable value: a details object that wraps the per-event
 * image sets, plus the pagination of that page. Both levels are made through their nested
 * builders, and build() returns the generated AutoValue_ implementation.
 */
package com.dranotix.voltron.datamodel;

import com.dranotix.voltron.datamodel.common.DiscoveryMultiImageData;
import com.dranotix.voltron.datamodel.common.DiscoveryPaginationData;
import java.util.List;

/**
 * The images of several events, a page at a time.
 */
public abstract class DiscoveryMultiEventImagesData {

  /**
   * Returns a new builder of the generated AutoValue_ subclass on every call, so callers never
   * share one.
   */
  public static Builder builder() {
    return new AutoValue_DiscoveryMultiEventImagesData.Builder();
  }

  /**
   * The image list sits one level down inside this wrapper, so it is read as
   * multiEventImageDetails().multiEventImagesList().
   */
  public abstract DiscoveryMultiEventImageDetailsData multiEventImageDetails();

  public abstract DiscoveryPaginationData pagination();

  /**
   * The images of each event of the page.
   */
  public abstract static class DiscoveryMultiEventImageDetailsData {

    public static Builder builder() {
      return new AutoValue_DiscoveryMultiEventImagesData_DiscoveryMultiEventImageDetailsData.Builder();
    }

    public abstract List<DiscoveryMultiImageData> multiEventImagesList();

    public abstract static class Builder {

      public abstract Builder multiEventImagesList(List<DiscoveryMultiImageData> multiEventImagesList);

      public abstract DiscoveryMultiEventImageDetailsData build();
    }
  }

  public abstract static class Builder {

    public abstract Builder multiEventImageDetails(DiscoveryMultiEventImageDetailsData multiEventImageDetails);

    public abstract Builder pagination(DiscoveryPaginationData pagination);

    public abstract DiscoveryMultiEventImagesData build();
  }
}
