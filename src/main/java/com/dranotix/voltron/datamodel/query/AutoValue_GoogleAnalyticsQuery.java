/*
 * Holds one analytics query as a value: an optional set of screen, transaction, product,
 * custom-dimension and event fields, plus a required string-to-string query map. Callers fill a
 * Builder through chained setters. autoBuild then checks that the query map was supplied and
 * passes every builder field, in declaration order, to the private constructor. The result's
 * accessors return the stored values unchanged. equals, hashCode and toString cover all
 * twenty-three fields, so two queries match only when every field matches.
 */
package com.dranotix.voltron.datamodel.query;

import java.util.List;
import java.util.Map;

/**
 * Final concrete subclass of GoogleAnalyticsQuery; it can be instantiated only through its nested
 * Builder because the constructor is private.
 */
final class AutoValue_GoogleAnalyticsQuery extends GoogleAnalyticsQuery {

  /**
   * Every field is final and assigned once in the constructor; all of them may be null except
   * queryMap, which autoBuild refuses to leave unset.
   */
  private final Boolean isSettingCampaignValues;
  private final String screenName;
  private final String appVersion;
  private final String productAction;
  private final String transactionID;
  private final Double transactionRevenue;
  private final Double baseProductTax;
  private final Double baseProductShippingFee;
  private final String currencyCode;
  private final String transactionAffiliation;
  /**
   * The list is stored by reference exactly as handed to the builder, so equals and hashCode
   * follow whatever that list contains when they run.
   */
  private final List<GoogleAnalyticsQuery.Product> products;
  /**
   * Integer-keyed map kept by reference like products; a null map is allowed and counts as equal
   * only to another null map.
   */
  private final Map<Integer, String> customDimensionsMap;
  private final Boolean isTestEvent;
  private final String eventID;
  private final String eventName;
  private final String artistIdentifier;
  private final String artistName;
  private final String venueIdentifier;
  private final String venueName;
  private final String startDate;
  private final String majorCategoryName;
  private final String minorCategoryName;
  /**
   * The one field the builder requires; equals and hashCode dereference it without a null check
   * and rely on autoBuild having rejected null.
   */
  private final Map<String, String> queryMap;

  /**
   * Parameter order must match the argument order in Builder.autoBuild exactly; most parameters
   * share a type, so a swap compiles silently and moves values into the wrong fields.
   */
  private AutoValue_GoogleAnalyticsQuery(
      Boolean isSettingCampaignValues,
      String screenName,
      String appVersion,
      String productAction,
      String transactionID,
      Double transactionRevenue,
      Double baseProductTax,
      Double baseProductShippingFee,
      String currencyCode,
      String transactionAffiliation,
      List<GoogleAnalyticsQuery.Product> products,
      Map<Integer, String> customDimensionsMap,
      Boolean isTestEvent,
      String eventID,
      String eventName,
      String artistIdentifier,
      String artistName,
      String venueIdentifier,
      String venueName,
      String startDate,
      String majorCategoryName,
      String minorCategoryName,
      Map<String, String> queryMap) {
    this.isSettingCampaignValues = isSettingCampaignValues;
    this.screenName = screenName;
    this.appVersion = appVersion;
    this.productAction = productAction;
    this.transactionID = transactionID;
    this.transactionRevenue = transactionRevenue;
    this.baseProductTax = baseProductTax;
    this.baseProductShippingFee = baseProductShippingFee;
    this.currencyCode = currencyCode;
    this.transactionAffiliation = transactionAffiliation;
    this.products = products;
    this.customDimensionsMap = customDimensionsMap;
    this.isTestEvent = isTestEvent;
    this.eventID = eventID;
    this.eventName = eventName;
    this.artistIdentifier = artistIdentifier;
    this.artistName = artistName;
    this.venueIdentifier = venueIdentifier;
    this.venueName = venueName;
    this.startDate = startDate;
    this.majorCategoryName = majorCategoryName;
    this.minorCategoryName = minorCategoryName;
    this.queryMap = queryMap;
  }

  /**
   * Each accessor from here down simply returns its field, including null for any optional value
   * the builder never set.
   */
  @Override
  Boolean isSettingCampaignValues() {
    return isSettingCampaignValues;
  }

  @Override
  String screenName() {
    return screenName;
  }

  @Override
  String appVersion() {
    return appVersion;
  }

  @Override
  String productAction() {
    return productAction;
  }

  @Override
  String transactionID() {
    return transactionID;
  }

  @Override
  Double transactionRevenue() {
    return transactionRevenue;
  }

  @Override
  Double baseProductTax() {
    return baseProductTax;
  }

  @Override
  Double baseProductShippingFee() {
    return baseProductShippingFee;
  }

  @Override
  String currencyCode() {
    return currencyCode;
  }

  @Override
  String transactionAffiliation() {
    return transactionAffiliation;
  }

  /**
   * Returns the stored list itself, so a caller that changes it also changes what this query
   * reports and how it compares.
   */
  @Override
  List<GoogleAnalyticsQuery.Product> products() {
    return products;
  }

  @Override
  Map<Integer, String> customDimensionsMap() {
    return customDimensionsMap;
  }

  @Override
  Boolean isTestEvent() {
    return isTestEvent;
  }

  @Override
  String eventID() {
    return eventID;
  }

  @Override
  String eventName() {
    return eventName;
  }

  @Override
  String artistIdentifier() {
    return artistIdentifier;
  }

  @Override
  String artistName() {
    return artistName;
  }

  @Override
  String venueIdentifier() {
    return venueIdentifier;
  }

  @Override
  String venueName() {
    return venueName;
  }

  @Override
  String startDate() {
    return startDate;
  }

  @Override
  String majorCategoryName() {
    return majorCategoryName;
  }

  @Override
  String minorCategoryName() {
    return minorCategoryName;
  }

  /**
   * The only public accessor in this class; all the others are package-private overrides.
   */
  @Override
  public Map<String, String> queryMap() {
    return queryMap;
  }

  /**
   * String concatenation prints each null field as the text null, and the collections appear
   * through their own toString, for example queryMap={} for an empty map.
   */
  @Override
  public String toString() {
    return "GoogleAnalyticsQuery{"
         + "isSettingCampaignValues=" + isSettingCampaignValues + ", "
         + "screenName=" + screenName + ", "
         + "appVersion=" + appVersion + ", "
         + "productAction=" + productAction + ", "
         + "transactionID=" + transactionID + ", "
         + "transactionRevenue=" + transactionRevenue + ", "
         + "baseProductTax=" + baseProductTax + ", "
         + "baseProductShippingFee=" + baseProductShippingFee + ", "
         + "currencyCode=" + currencyCode + ", "
         + "transactionAffiliation=" + transactionAffiliation + ", "
         + "products=" + products + ", "
         + "customDimensionsMap=" + customDimensionsMap + ", "
         + "isTestEvent=" + isTestEvent + ", "
         + "eventID=" + eventID + ", "
         + "eventName=" + eventName + ", "
         + "artistIdentifier=" + artistIdentifier + ", "
         + "artistName=" + artistName + ", "
         + "venueIdentifier=" + venueIdentifier + ", "
         + "venueName=" + venueName + ", "
         + "startDate=" + startDate + ", "
         + "majorCategoryName=" + majorCategoryName + ", "
         + "minorCategoryName=" + minorCategoryName + ", "
         + "queryMap=" + queryMap
         + "}";
  }

  /**
   * Compares field by field through the other object's accessors, so any GoogleAnalyticsQuery
   * implementation, not just this class, can compare equal.
   */
  @Override
  public boolean equals(Object o) {
    // Identity short-cut; it also makes an object equal to itself even when collection fields
    // would compare slowly.
    if (o == this) {
      return true;
    }
    // A null argument fails this instanceof test and falls through to return false.
    if (o instanceof GoogleAnalyticsQuery) {
      GoogleAnalyticsQuery that = (GoogleAnalyticsQuery) o;
      // Each optional field is equal when both sides are null or when equals holds; a Double
      // comparison uses Double.equals, so 0.0 and -0.0 differ and NaN equals NaN. The chain stops
      // at the first mismatch, and queryMap comes last with no null guard because it is always
      // set.
      return (this.isSettingCampaignValues == null ? that.isSettingCampaignValues() == null : this.isSettingCampaignValues.equals(that.isSettingCampaignValues()))
           && (this.screenName == null ? that.screenName() == null : this.screenName.equals(that.screenName()))
           && (this.appVersion == null ? that.appVersion() == null : this.appVersion.equals(that.appVersion()))
           && (this.productAction == null ? that.productAction() == null : this.productAction.equals(that.productAction()))
           && (this.transactionID == null ? that.transactionID() == null : this.transactionID.equals(that.transactionID()))
           && (this.transactionRevenue == null ? that.transactionRevenue() == null : this.transactionRevenue.equals(that.transactionRevenue()))
           && (this.baseProductTax == null ? that.baseProductTax() == null : this.baseProductTax.equals(that.baseProductTax()))
           && (this.baseProductShippingFee == null ? that.baseProductShippingFee() == null : this.baseProductShippingFee.equals(that.baseProductShippingFee()))
           && (this.currencyCode == null ? that.currencyCode() == null : this.currencyCode.equals(that.currencyCode()))
           && (this.transactionAffiliation == null ? that.transactionAffiliation() == null : this.transactionAffiliation.equals(that.transactionAffiliation()))
           && (this.products == null ? that.products() == null : this.products.equals(that.products()))
           && (this.customDimensionsMap == null ? that.customDimensionsMap() == null : this.customDimensionsMap.equals(that.customDimensionsMap()))
           && (this.isTestEvent == null ? that.isTestEvent() == null : this.isTestEvent.equals(that.isTestEvent()))
           && (this.eventID == null ? that.eventID() == null : this.eventID.equals(that.eventID()))
           && (this.eventName == null ? that.eventName() == null : this.eventName.equals(that.eventName()))
           && (this.artistIdentifier == null ? that.artistIdentifier() == null : this.artistIdentifier.equals(that.artistIdentifier()))
           && (this.artistName == null ? that.artistName() == null : this.artistName.equals(that.artistName()))
           && (this.venueIdentifier == null ? that.venueIdentifier() == null : this.venueIdentifier.equals(that.venueIdentifier()))
           && (this.venueName == null ? that.venueName() == null : this.venueName.equals(that.venueName()))
           && (this.startDate == null ? that.startDate() == null : this.startDate.equals(that.startDate()))
           && (this.majorCategoryName == null ? that.majorCategoryName() == null : this.majorCategoryName.equals(that.majorCategoryName()))
           && (this.minorCategoryName == null ? that.minorCategoryName() == null : this.minorCategoryName.equals(that.minorCategoryName()))
           && this.queryMap.equals(that.queryMap());
    }
    // Reached for null or for any object that is not a GoogleAnalyticsQuery.
    return false;
  }

  /**
   * Matches equals by hashing the same fields in the same order, so equal queries always produce
   * equal hash codes.
   */
  @Override
  public int hashCode() {
    // Seed of 1, multiplied by the constant before each field so that field position affects the
    // result; int overflow simply wraps around.
    int h = 1;
    h *= 1000003;
    // A null field contributes 0. Example: with isSettingCampaignValues set to TRUE (hash 1231), h
    // goes from 1 to 1000003 and then to 1000003 ^ 1231 = 1001100 before the next multiply.
    h ^= (isSettingCampaignValues == null) ? 0 : isSettingCampaignValues.hashCode();
    h *= 1000003;
    h ^= (screenName == null) ? 0 : screenName.hashCode();
    h *= 1000003;
    h ^= (appVersion == null) ? 0 : appVersion.hashCode();
    h *= 1000003;
    h ^= (productAction == null) ? 0 : productAction.hashCode();
    h *= 1000003;
    h ^= (transactionID == null) ? 0 : transactionID.hashCode();
    h *= 1000003;
    h ^= (transactionRevenue == null) ? 0 : transactionRevenue.hashCode();
    h *= 1000003;
    h ^= (baseProductTax == null) ? 0 : baseProductTax.hashCode();
    h *= 1000003;
    h ^= (baseProductShippingFee == null) ? 0 : baseProductShippingFee.hashCode();
    h *= 1000003;
    h ^= (currencyCode == null) ? 0 : currencyCode.hashCode();
    h *= 1000003;
    h ^= (transactionAffiliation == null) ? 0 : transactionAffiliation.hashCode();
    h *= 1000003;
    h ^= (products == null) ? 0 : products.hashCode();
    h *= 1000003;
    h ^= (customDimensionsMap == null) ? 0 : customDimensionsMap.hashCode();
    h *= 1000003;
    h ^= (isTestEvent == null) ? 0 : isTestEvent.hashCode();
    h *= 1000003;
    h ^= (eventID == null) ? 0 : eventID.hashCode();
    h *= 1000003;
    h ^= (eventName == null) ? 0 : eventName.hashCode();
    h *= 1000003;
    h ^= (artistIdentifier == null) ? 0 : artistIdentifier.hashCode();
    h *= 1000003;
    h ^= (artistName == null) ? 0 : artistName.hashCode();
    h *= 1000003;
    h ^= (venueIdentifier == null) ? 0 : venueIdentifier.hashCode();
    h *= 1000003;
    h ^= (venueName == null) ? 0 : venueName.hashCode();
    h *= 1000003;
    h ^= (startDate == null) ? 0 : startDate.hashCode();
    h *= 1000003;
    h ^= (majorCategoryName == null) ? 0 : majorCategoryName.hashCode();
    h *= 1000003;
    h ^= (minorCategoryName == null) ? 0 : minorCategoryName.hashCode();
    h *= 1000003;
    // No null check here, matching equals; an empty queryMap hashes to 0 under the Map contract,
    // so it leaves h unchanged after the multiply.
    h ^= queryMap.hashCode();
    return h;
  }

  /**
   * Mutable, chainable builder; each setter stores its value and returns this builder, and
   * autoBuild may be called more than once, each time producing a new query from the current
   * values.
   */
  static final class Builder extends GoogleAnalyticsQuery.Builder {
    /**
     * Builder fields mirror the query fields one for one and start as null, which autoBuild passes
     * through unchanged for every optional field.
     */
    private Boolean isSettingCampaignValues;
    private String screenName;
    private String appVersion;
    private String productAction;
    private String transactionID;
    private Double transactionRevenue;
    private Double baseProductTax;
    private Double baseProductShippingFee;
    private String currencyCode;
    private String transactionAffiliation;
    private List<GoogleAnalyticsQuery.Product> products;
    private Map<Integer, String> customDimensionsMap;
    private Boolean isTestEvent;
    private String eventID;
    private String eventName;
    private String artistIdentifier;
    private String artistName;
    private String venueIdentifier;
    private String venueName;
    private String startDate;
    private String majorCategoryName;
    private String minorCategoryName;
    private Map<String, String> queryMap;
    /**
     * Package-private, so only code in this package can start a builder directly.
     */
    Builder() {
    }
    /**
     * Accepts null, which leaves the flag unset; each later call overwrites the earlier value.
     */
    @Override
    public GoogleAnalyticsQuery.Builder setIsSettingCampaignValues(Boolean isSettingCampaignValues) {
      this.isSettingCampaignValues = isSettingCampaignValues;
      return this;
    }
    /**
     * Builder-side getter that returns the pending value, or null if no setter has run yet; each
     * getter below works the same way.
     */
    @Override
    Boolean isSettingCampaignValues() {
      return isSettingCampaignValues;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setScreenName(String screenName) {
      this.screenName = screenName;
      return this;
    }
    @Override
    String screenName() {
      return screenName;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setAppVersion(String appVersion) {
      this.appVersion = appVersion;
      return this;
    }
    @Override
    String appVersion() {
      return appVersion;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setProductAction(String productAction) {
      this.productAction = productAction;
      return this;
    }
    @Override
    String productAction() {
      return productAction;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setTransactionID(String transactionID) {
      this.transactionID = transactionID;
      return this;
    }
    @Override
    String transactionID() {
      return transactionID;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setTransactionRevenue(Double transactionRevenue) {
      this.transactionRevenue = transactionRevenue;
      return this;
    }
    @Override
    Double transactionRevenue() {
      return transactionRevenue;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setBaseProductTax(Double baseProductTax) {
      this.baseProductTax = baseProductTax;
      return this;
    }
    @Override
    Double baseProductTax() {
      return baseProductTax;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setBaseProductShippingFee(Double baseProductShippingFee) {
      this.baseProductShippingFee = baseProductShippingFee;
      return this;
    }
    @Override
    Double baseProductShippingFee() {
      return baseProductShippingFee;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setCurrencyCode(String currencyCode) {
      this.currencyCode = currencyCode;
      return this;
    }
    @Override
    String currencyCode() {
      return currencyCode;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setTransactionAffiliation(String transactionAffiliation) {
      this.transactionAffiliation = transactionAffiliation;
      return this;
    }
    @Override
    String transactionAffiliation() {
      return transactionAffiliation;
    }
    /**
     * Keeps the caller's list reference rather than a copy, so edits to that list before or after
     * building still show through the built query.
     */
    @Override
    public GoogleAnalyticsQuery.Builder setProducts(List<GoogleAnalyticsQuery.Product> products) {
      this.products = products;
      return this;
    }
    @Override
    List<GoogleAnalyticsQuery.Product> products() {
      return products;
    }
    /**
     * Stored by reference like products; null is accepted and stays null in the built query.
     */
    @Override
    public GoogleAnalyticsQuery.Builder setCustomDimensionsMap(Map<Integer, String> customDimensionsMap) {
      this.customDimensionsMap = customDimensionsMap;
      return this;
    }
    @Override
    Map<Integer, String> customDimensionsMap() {
      return customDimensionsMap;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setIsTestEvent(Boolean isTestEvent) {
      this.isTestEvent = isTestEvent;
      return this;
    }
    @Override
    Boolean isTestEvent() {
      return isTestEvent;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setEventID(String eventID) {
      this.eventID = eventID;
      return this;
    }
    @Override
    String eventID() {
      return eventID;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setEventName(String eventName) {
      this.eventName = eventName;
      return this;
    }
    @Override
    String eventName() {
      return eventName;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setArtistIdentifier(String artistIdentifier) {
      this.artistIdentifier = artistIdentifier;
      return this;
    }
    @Override
    String artistIdentifier() {
      return artistIdentifier;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setArtistName(String artistName) {
      this.artistName = artistName;
      return this;
    }
    @Override
    String artistName() {
      return artistName;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setVenueIdentifier(String venueIdentifier) {
      this.venueIdentifier = venueIdentifier;
      return this;
    }
    @Override
    String venueIdentifier() {
      return venueIdentifier;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setVenueName(String venueName) {
      this.venueName = venueName;
      return this;
    }
    @Override
    String venueName() {
      return venueName;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setStartDate(String startDate) {
      this.startDate = startDate;
      return this;
    }
    @Override
    String startDate() {
      return startDate;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setMajorCategoryName(String majorCategoryName) {
      this.majorCategoryName = majorCategoryName;
      return this;
    }
    @Override
    String majorCategoryName() {
      return majorCategoryName;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setMinorCategoryName(String minorCategoryName) {
      this.minorCategoryName = minorCategoryName;
      return this;
    }
    @Override
    String minorCategoryName() {
      return minorCategoryName;
    }
    /**
     * The only setter that rejects null, failing right away with NullPointerException instead of
     * leaving the problem until build time.
     */
    @Override
    GoogleAnalyticsQuery.Builder setQueryMap(Map<String, String> queryMap) {
      // Checked here so that a null map can never reach the constructor, where equals and hashCode
      // would later fail on it.
      if (queryMap == null) {
        throw new NullPointerException("Null queryMap");
      }
      this.queryMap = queryMap;
      return this;
    }
    /**
     * Package-private, so only code in this package can call it directly; it verifies required
     * fields before calling the constructor.
     */
    @Override
    GoogleAnalyticsQuery autoBuild() {
      // Collects the names of unset required fields, each prefixed by a space; with queryMap as
      // the only required field, the failure message is exactly "Missing required properties:
      // queryMap".
      String missing = "";
      if (this.queryMap == null) {
        missing += " queryMap";
      }
      // An empty string means every required field was supplied; otherwise building stops with
      // IllegalStateException and no object is created.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Passes all twenty-three builder values positionally, in the same order as the
      // constructor's parameters; the builder itself is not reset afterwards.
      return new AutoValue_GoogleAnalyticsQuery(
          this.isSettingCampaignValues,
          this.screenName,
          this.appVersion,
          this.productAction,
          this.transactionID,
          this.transactionRevenue,
          this.baseProductTax,
          this.baseProductShippingFee,
          this.currencyCode,
          this.transactionAffiliation,
          this.products,
          this.customDimensionsMap,
          this.isTestEvent,
          this.eventID,
          this.eventName,
          this.artistIdentifier,
          this.artistName,
          this.venueIdentifier,
          this.venueName,
          this.startDate,
          this.majorCategoryName,
          this.minorCategoryName,
          this.queryMap);
    }
  }

}
