/*
 * Declares the image set of one item: its id, a nested record of legacy ids, and a list of
 * DiscoveryImageData. The outer type and TmLegacyData each have their own builder(), returning a
 * new builder per call. A TmLegacyData is therefore built first and passed to legacyData() before
 * the outer build().
 */
package com.dranotix.voltron.datamodel.common;

import java.util.List;

/**
 * The images of one event or attraction, with its legacy ids to match it by.
 */
public abstract class DiscoveryMultiImageData {

  public static Builder builder() {
    return new AutoValue_DiscoveryMultiImageData.Builder();
  }

  public abstract String id();

  /**
   * Declared with the nested type, so its values are read as legacyData().usID() and so on.
   */
  public abstract DiscoveryMultiImageData.TmLegacyData legacyData();

  public abstract List<DiscoveryImageData> images();

  /**
   * The legacy ids of the item, by market.
   */
  public abstract static class TmLegacyData {

    public static Builder builder() {
      return new AutoValue_DiscoveryMultiImageData_TmLegacyData.Builder();
    }

    public abstract String usID();

    public abstract String ukID();

    public abstract String ieID();

    public abstract String nzID();

    public abstract String mxID();

    public abstract String auID();

    public abstract static class Builder {

      public abstract Builder usID(String usID);

      public abstract Builder ukID(String ukID);

      public abstract Builder ieID(String ieID);

      public abstract Builder nzID(String nzID);

      public abstract Builder mxID(String mxID);

      public abstract Builder auID(String auID);

      public abstract TmLegacyData build();
    }
  }

  public abstract static class Builder {

    public abstract Builder id(String id);

    public abstract Builder legacyData(DiscoveryMultiImageData.TmLegacyData legacyData);

    /**
     * Takes the list as the caller gives it; the declared type sets no rule on order or size.
     */
    public abstract Builder images(List<DiscoveryImageData> images);

    public abstract DiscoveryMultiImageData build();
  }
}
