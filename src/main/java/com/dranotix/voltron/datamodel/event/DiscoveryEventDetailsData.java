/*
 * Describes one event as a set of properties, each read through an abstract accessor and set
 * through the same-named method of the nested Builder that builder() returns; every Builder setter
 * returns the builder, so calls chain and end in build(). Nested values come from this package's
 * dates, host settings, sale window, price range, promoter and sales types and from the
 * classification, venue, attraction and image models. Sale windows have two places:
 * publicOnSaleDateRange and preSaleDateRangeList directly, and the SalesData of sales(), whose
 * publicSales and preSales have the same types.
 */
package com.dranotix.voltron.datamodel.event;

import com.dranotix.voltron.datamodel.DiscoveryAttractionDetailsData;
import com.dranotix.voltron.datamodel.DiscoveryVenueDetailsData;
import com.dranotix.voltron.datamodel.classification.DiscoveryClassificationData;
import com.dranotix.voltron.datamodel.common.DiscoveryImageData;
import java.util.List;

/**
 * An event as the discovery service describes it: its ids (discovery id, and the host system's id
 * as legacyId), name, dates, sale windows, prices, host settings, venues, attractions and images.
 */
public abstract class DiscoveryEventDetailsData {

  public static Builder builder() {
    return new AutoValue_DiscoveryEventDetailsData.Builder();
  }

  public abstract List<DiscoveryClassificationData> classification();

  public abstract String id();

  public abstract String legacyId();

  public abstract String name();

  public abstract String source();

  public abstract String eventSourceIdentifier();

  public abstract EventDatesData dates();

  /**
   * The flags isActive, isVisible, isDiscoverable and test are boxed Booleans and so can be null,
   * unlike isCancelled and isResaleSoftLanding.
   */
  public abstract Boolean isActive();

  public abstract Boolean isVisible();

  public abstract Boolean isDiscoverable();

  /**
   * Primitive boolean, so it always reads true or false; its builder setter likewise takes a
   * primitive.
   */
  public abstract boolean isCancelled();

  public abstract Boolean test();

  /**
   * Uses the sale window type, so the visibility range has a name, start and end date-times and
   * start flags just like a sale.
   */
  public abstract PublicSalesData visibilityDateRange();

  public abstract String onSaleStatusCode();

  public abstract PublicSalesData publicOnSaleDateRange();

  public abstract List<PublicSalesData> preSaleDateRangeList();

  public abstract List<PriceRangeData> priceRanges();

  public abstract String type();

  public abstract HostSettingsData hostSettings();

  public abstract String domain();

  public abstract String locale();

  public abstract String info();

  public abstract String pleaseNote();

  public abstract String url();

  public abstract boolean isResaleSoftLanding();

  /**
   * Boxed, so it can be null when no distance was given.
   */
  public abstract Double distance();

  public abstract PromoterData promoter();

  public abstract List<DiscoveryVenueDetailsData> venueDataList();

  public abstract List<DiscoveryAttractionDetailsData> attractionDataList();

  public abstract List<DiscoveryImageData> images();

  /**
   * Carries the public sale and presales as one SalesData, beside the separate
   * publicOnSaleDateRange and preSaleDateRangeList accessors.
   */
  public abstract SalesData sales();

  /**
   * Obtained only from builder(); each property is set by the setter with the same name and type
   * as its accessor.
   */
  public abstract static class Builder {

    public abstract Builder classification(List<DiscoveryClassificationData> classification);

    public abstract Builder id(String id);

    public abstract Builder legacyId(String legacyId);

    public abstract Builder name(String name);

    public abstract Builder source(String source);

    public abstract Builder eventSourceIdentifier(String eventSourceIdentifier);

    public abstract Builder dates(EventDatesData dates);

    public abstract Builder isActive(Boolean isActive);

    public abstract Builder isVisible(Boolean isVisible);

    public abstract Builder isDiscoverable(Boolean isDiscoverable);

    public abstract Builder isCancelled(boolean isCancelled);

    public abstract Builder test(Boolean test);

    public abstract Builder visibilityDateRange(PublicSalesData visibilityDateRange);

    public abstract Builder onSaleStatusCode(String onSaleStatusCode);

    public abstract Builder publicOnSaleDateRange(PublicSalesData publicOnSaleDateRange);

    public abstract Builder preSaleDateRangeList(List<PublicSalesData> preSaleDateRangeList);

    public abstract Builder priceRanges(List<PriceRangeData> priceRanges);

    public abstract Builder type(String type);

    public abstract Builder hostSettings(HostSettingsData hostSettings);

    public abstract Builder domain(String domain);

    public abstract Builder locale(String locale);

    public abstract Builder info(String info);

    public abstract Builder pleaseNote(String pleaseNote);

    public abstract Builder url(String url);

    public abstract Builder isResaleSoftLanding(boolean isResaleSoftLanding);

    public abstract Builder distance(Double distance);

    public abstract Builder promoter(PromoterData promoter);

    public abstract Builder venueDataList(List<DiscoveryVenueDetailsData> venueDataList);

    public abstract Builder attractionDataList(List<DiscoveryAttractionDetailsData> attractionDataList);

    public abstract Builder images(List<DiscoveryImageData> images);

    public abstract Builder sales(SalesData sales);

    public abstract DiscoveryEventDetailsData build();
  }
}
