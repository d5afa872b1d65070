/*
 * Describes one attraction: its classifications and images as lists, its id, locale, name, type
 * and url, its legacy ids, and flags. A Builder from builder() sets each property, and build()
 * returns the value; the accessors read the properties back.
 */
package com.dranotix.voltron.datamodel;

import com.dranotix.voltron.datamodel.classification.DiscoveryClassificationData;
import com.dranotix.voltron.datamodel.common.DiscoveryImageData;
import java.util.List;

/**
 * An attraction (artist, team, show) as the discovery service describes it.
 */
public abstract class DiscoveryAttractionDetailsData {

  public static Builder builder() {
    return new AutoValue_DiscoveryAttractionDetailsData.Builder();
  }

  public abstract List<DiscoveryClassificationData> classification();

  public abstract List<DiscoveryImageData> images();

  public abstract String id();

  public abstract String locale();

  public abstract String name();

  /**
   * test and active are primitive booleans, so each always holds true or false, unlike
   * isDiscoverable.
   */
  public abstract boolean test();

  public abstract boolean active();

  public abstract String type();

  public abstract String url();

  public abstract String legacyId();

  public abstract String legacyIdUS();

  public abstract String legacyIdUK();

  /**
   * A boxed Boolean, so it can be null as well as true or false; code that unboxes it must handle
   * null.
   */
  public abstract Boolean isDiscoverable();

  public abstract static class Builder {

    public abstract Builder classification(List<DiscoveryClassificationData> classification);

    public abstract Builder images(List<DiscoveryImageData> images);

    public abstract Builder id(String id);

    public abstract Builder locale(String locale);

    public abstract Builder name(String name);

    public abstract Builder test(boolean test);

    public abstract Builder active(boolean active);

    public abstract Builder type(String type);

    public abstract Builder url(String url);

    public abstract Builder legacyId(String legacyId);

    public abstract Builder legacyIdUS(String legacyIdUS);

    public abstract Builder legacyIdUK(String legacyIdUK);

    public abstract Builder isDiscoverable(Boolean isDiscoverable);

    public abstract DiscoveryAttractionDetailsData build();
  }
}
