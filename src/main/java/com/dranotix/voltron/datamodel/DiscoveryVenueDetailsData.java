/*
 * Models a venue from the discovery service as an immutable value, with nested value types for its
 * source system, DMAs, markets, general rules and box office. Each type is made through its nested
 * Builder, whose setters return the builder so that calls chain until build(). builder() returns a
 * new builder of the generated AutoValue_ subclass. The outer class and all five nested types
 * implement Parcelable, while the Parcelable methods themselves are left to the generated
 * subclasses.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcelable;
import com.dranotix.voltron.datamodel.common.DiscoveryImageData;
import com.dranotix.voltron.datamodel.common.DiscoveryPlaceData;
import java.util.List;

/**
 * A venue as the discovery service describes it.
 */
public abstract class DiscoveryVenueDetailsData implements Parcelable {

  /**
   * A new builder on every call, so two callers never share one.
   */
  public static Builder builder() {
    return new AutoValue_DiscoveryVenueDetailsData.Builder();
  }

  /**
   * The venue's own id; legacyId, legacyIdUS and legacyIdUK further down are separate identifiers,
   * and nothing here derives them from it.
   */
  public abstract String id();

  public abstract String locale();

  public abstract String name();

  /**
   * A primitive boolean, like active, so it always holds true or false; isDiscoverable, by
   * contrast, is a boxed Boolean that can hold null.
   */
  public abstract boolean test();

  public abstract boolean active();

  public abstract String type();

  public abstract String url();

  public abstract String postalCode();

  public abstract String parkingDetail();

  /**
   * Kept as a plain string; turning it into a time zone object is left to callers.
   */
  public abstract String timezone();

  /**
   * A nested value rather than a bare id, because it pairs the source system's id with its name.
   */
  public abstract DiscoveryVenueDetailsData.SourceData source();

  public abstract String cityName();

  public abstract String stateName();

  public abstract String stateCode();

  public abstract String countryName();

  public abstract String countryCode();

  /**
   * Both coordinates are strings, so they must be parsed before any distance or map arithmetic; a
   * non-numeric value only shows up at that parse.
   */
  public abstract String longitude();

  public abstract String latitude();

  /**
   * A boxed Double, so it can hold null; the number carries no unit of its own and must be read
   * together with distanceUnit.
   */
  public abstract Double distance();

  public abstract String distanceUnit();

  /**
   * The structured address sits beside the flat city, state and country strings above; they are
   * separate fields, and nothing here keeps them in step.
   */
  public abstract DiscoveryPlaceData.AddressData address();

  /**
   * Each DMA and market entry wraps just one id string; see DmaData and MarketData below.
   */
  public abstract List<DiscoveryVenueDetailsData.DmaData> dmas();

  public abstract List<DiscoveryVenueDetailsData.MarketData> markets();

  public abstract DiscoveryVenueDetailsData.GeneralInfoData generalInfo();

  public abstract String legacyId();

  public abstract String legacyIdUS();

  public abstract String legacyIdUK();

  public abstract Boolean isDiscoverable();

  public abstract String accessibleSeatingDetail();

  public abstract List<DiscoveryImageData> imageList();

  public abstract DiscoveryVenueDetailsData.BoxOfficeInfoData boxOfficeInfo();

  /**
   * The system the venue comes from.
   */
  public abstract static class SourceData implements Parcelable {

    public static Builder builder() {
      return new AutoValue_DiscoveryVenueDetailsData_SourceData.Builder();
    }

    public abstract String id();

    public abstract String name();

    /**
     * Setters for the source's id and name, each returning the builder for chaining.
     */
    public abstract static class Builder {

      public abstract Builder id(String id);

      public abstract Builder name(String name);

      public abstract SourceData build();
    }
  }

  /**
   * A designated market area of the venue.
   */
  public abstract static class DmaData implements Parcelable {

    public static Builder builder() {
      return new AutoValue_DiscoveryVenueDetailsData_DmaData.Builder();
    }

    public abstract String id();

    public abstract static class Builder {

      public abstract Builder id(String id);

      public abstract DmaData build();
    }
  }

  /**
   * A market of the venue.
   */
  public abstract static class MarketData implements Parcelable {

    public static Builder builder() {
      return new AutoValue_DiscoveryVenueDetailsData_MarketData.Builder();
    }

    public abstract String id();

    public abstract static class Builder {

      public abstract Builder id(String id);

      public abstract MarketData build();
    }
  }

  /**
   * The venue's general rules and rules for children.
   */
  public abstract static class GeneralInfoData implements Parcelable {

    public static Builder builder() {
      return new AutoValue_DiscoveryVenueDetailsData_GeneralInfoData.Builder();
    }

    public abstract String generalRule();

    public abstract String childRule();

    public abstract static class Builder {

      public abstract Builder generalRule(String generalRule);

      public abstract Builder childRule(String childRule);

      public abstract GeneralInfoData build();
    }
  }

  /**
   * The box office: phone, opening hours, payment and will call.
   */
  public abstract static class BoxOfficeInfoData implements Parcelable {

    public static Builder builder() {
      return new AutoValue_DiscoveryVenueDetailsData_BoxOfficeInfoData.Builder();
    }

    /**
     * Each box office field is free-form text, not structured data; for example, opening hours are
     * not split into times here.
     */
    public abstract String phoneNumberDetail();

    public abstract String openHoursDetail();

    public abstract String acceptedPaymentDetail();

    public abstract String willCallDetail();

    public abstract static class Builder {

      public abstract Builder phoneNumberDetail(String phoneNumberDetail);

      public abstract Builder openHoursDetail(String openHoursDetail);

      public abstract Builder acceptedPaymentDetail(String acceptedPaymentDetail);

      public abstract Builder willCallDetail(String willCallDetail);

      public abstract BoxOfficeInfoData build();
    }
  }

  /**
   * One setter per venue property, each returning this builder so that calls chain; build()
   * produces the immutable venue.
   */
  public abstract static class Builder {

    public abstract Builder id(String id);

    public abstract Builder locale(String locale);

    public abstract Builder name(String name);

    /**
     * Takes a primitive boolean, so this flag cannot be passed as null, unlike
     * isDiscoverable(Boolean).
     */
    public abstract Builder test(boolean test);

    public abstract Builder active(boolean active);

    public abstract Builder type(String type);

    public abstract Builder url(String url);

    public abstract Builder postalCode(String postalCode);

    public abstract Builder parkingDetail(String parkingDetail);

    public abstract Builder timezone(String timezone);

    public abstract Builder source(DiscoveryVenueDetailsData.SourceData source);

    public abstract Builder cityName(String cityName);

    public abstract Builder stateName(String stateName);

    public abstract Builder stateCode(String stateCode);

    public abstract Builder countryName(String countryName);

    public abstract Builder countryCode(String countryCode);

    public abstract Builder longitude(String longitude);

    public abstract Builder latitude(String latitude);

    public abstract Builder distance(Double distance);

    public abstract Builder distanceUnit(String distanceUnit);

    public abstract Builder address(DiscoveryPlaceData.AddressData address);

    /**
     * The lists are passed in already built; make each DmaData or MarketData with its own builder
     * first.
     */
    public abstract Builder dmas(List<DiscoveryVenueDetailsData.DmaData> dmas);

    public abstract Builder markets(List<DiscoveryVenueDetailsData.MarketData> markets);

    public abstract Builder generalInfo(DiscoveryVenueDetailsData.GeneralInfoData generalInfo);

    public abstract Builder legacyId(String legacyId);

    public abstract Builder legacyIdUS(String legacyIdUS);

    public abstract Builder legacyIdUK(String legacyIdUK);

    public abstract Builder isDiscoverable(Boolean isDiscoverable);

    public abstract Builder accessibleSeatingDetail(String accessibleSeatingDetail);

    public abstract Builder imageList(List<DiscoveryImageData> imageList);

    public abstract Builder boxOfficeInfo(DiscoveryVenueDetailsData.BoxOfficeInfoData boxOfficeInfo);

    public abstract DiscoveryVenueDetailsData build();
  }
}
