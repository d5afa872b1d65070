/*
 * Holds the properties of one analytics hit and, through the nested Builder, turns them into a
 * flat map of parameter names to string values. Callers set properties with the Builder's setters,
 * including a list of Product values each made with its own Builder, and call build(). It reads
 * the values back through the Builder's getters, writes every non-null one into a new map under
 * its parameter name, hands that map to setQueryMap and only then calls autoBuild(). The property
 * accessors are package-private, so other packages see the hit only as queryMap().
 */
package com.dranotix.voltron.datamodel.query;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One analytics hit. build() turns the properties that are set into the hit's parameters
 * (queryMap()): the Measurement Protocol's names for the screen, app version and e-commerce
 * transaction ("cd", "av", "pa", "ti", "tr", "tt", "ts", "cu", "ta"), one "pr&lt;n&gt;.." group per
 * product (n from 1), "cd&lt;index&gt;" for each custom dimension, and the event's details under
 * their own names.
 */
public abstract class GoogleAnalyticsQuery {

  /**
   * Parameter names; a name that serves as both a key and a prefix, like "cd" and "pr", still
   * gives distinct keys once joined, e.g. the screen is "cd" while custom dimension 3 is "cd3".
   */
  private static final String SCREEN_NAME = "cd";
  private static final String APP_VERSION = "av";
  private static final String PRODUCT_ACTION = "pa";
  private static final String TRANSACTION_ID = "ti";
  private static final String TRANSACTION_REVENUE = "tr";
  private static final String TRANSACTION_TAX = "tt";
  private static final String TRANSACTION_SHIPPING = "ts";
  private static final String CURRENCY_CODE = "cu";
  private static final String TRANSACTION_AFFILIATION = "ta";
  /**
   * Each product's keys are this prefix, its 1-based position and a field name, e.g. "pr2nm" for
   * the second product's name.
   */
  private static final String PRODUCT_PREFIX = "pr";
  private static final String PRODUCT_NAME = "nm";
  private static final String PRODUCT_ID = "id";
  /**
   * Same text as the prefix, so the first product's price key reads "pr1pr".
   */
  private static final String PRODUCT_PRICE = "pr";
  private static final String PRODUCT_QUANTITY = "qt";
  private static final String PRODUCT_CATEGORY = "ca";
  private static final String PRODUCT_VARIANT = "va";
  private static final String PRODUCT_FEES = "cm1";
  private static final String CUSTOM_DIMENSION_PREFIX = "cd";
  /**
   * Event details go under these plain names rather than Measurement Protocol codes.
   */
  private static final String TEST_EVENT = "isTestEvent";
  private static final String EVENT_ID = "eventId";
  private static final String EVENT_NAME = "eventName";
  private static final String ARTIST_ID = "artistId";
  private static final String ARTIST_NAME = "artistName";
  private static final String VENUE_ID = "venueId";
  private static final String VENUE_NAME = "venueName";
  private static final String START_DATE = "startDate";
  private static final String MAJOR_CATEGORY = "majorCategoryName";
  private static final String MINOR_CATEGORY = "minorCategoryName";

  public static Builder builder() {
    return new AutoValue_GoogleAnalyticsQuery.Builder();
  }

  abstract Boolean isSettingCampaignValues();

  abstract String screenName();

  abstract String appVersion();

  abstract String productAction();

  abstract String transactionID();

  abstract Double transactionRevenue();

  abstract Double baseProductTax();

  abstract Double baseProductShippingFee();

  abstract String currencyCode();

  abstract String transactionAffiliation();

  abstract List<Product> products();

  abstract Map<Integer, String> customDimensionsMap();

  abstract Boolean isTestEvent();

  abstract String eventID();

  abstract String eventName();

  abstract String artistIdentifier();

  abstract String artistName();

  abstract String venueIdentifier();

  abstract String venueName();

  abstract String startDate();

  abstract String majorCategoryName();

  abstract String minorCategoryName();

  /**
   * Set only through the package-private setQueryMap, which build() calls with the map it
   * assembles.
   */
  public abstract Map<String, String> queryMap();

  /**
   * A product of the transaction; every property is required.
   */
  public abstract static class Product {

    public static Builder builder() {
      return new AutoValue_GoogleAnalyticsQuery_Product.Builder();
    }

    abstract String productName();

    abstract String productID();

    abstract Double unitPrice();

    abstract Integer quantity();

    abstract String majorCategory();

    abstract String ticketType();

    abstract Double fees();

    public abstract static class Builder {

      public abstract Builder setProductName(String productName);

      public abstract Builder setProductID(String productID);

      public abstract Builder setUnitPrice(Double unitPrice);

      public abstract Builder setQuantity(Integer quantity);

      public abstract Builder setMajorCategory(String majorCategory);

      public abstract Builder setTicketType(String ticketType);

      public abstract Builder setFees(Double fees);

      public abstract Product build();
    }
  }

  /**
   * Each setter has a matching package-private getter, which build() uses to read back the values
   * set so far.
   */
  public abstract static class Builder {

    public abstract Builder setIsSettingCampaignValues(Boolean isSettingCampaignValues);

    abstract Boolean isSettingCampaignValues();

    public abstract Builder setScreenName(String screenName);

    abstract String screenName();

    public abstract Builder setAppVersion(String appVersion);

    abstract String appVersion();

    public abstract Builder setProductAction(String productAction);

    abstract String productAction();

    public abstract Builder setTransactionID(String transactionID);

    abstract String transactionID();

    public abstract Builder setTransactionRevenue(Double transactionRevenue);

    abstract Double transactionRevenue();

    public abstract Builder setBaseProductTax(Double baseProductTax);

    abstract Double baseProductTax();

    public abstract Builder setBaseProductShippingFee(Double baseProductShippingFee);

    abstract Double baseProductShippingFee();

    public abstract Builder setCurrencyCode(String currencyCode);

    abstract String currencyCode();

    public abstract Builder setTransactionAffiliation(String transactionAffiliation);

    abstract String transactionAffiliation();

    public abstract Builder setProducts(List<Product> products);

    abstract List<Product> products();

    public abstract Builder setCustomDimensionsMap(Map<Integer, String> customDimensionsMap);

    abstract Map<Integer, String> customDimensionsMap();

    public abstract Builder setIsTestEvent(Boolean isTestEvent);

    abstract Boolean isTestEvent();

    public abstract Builder setEventID(String eventID);

    abstract String eventID();

    public abstract Builder setEventName(String eventName);

    abstract String eventName();

    public abstract Builder setArtistIdentifier(String artistIdentifier);

    abstract String artistIdentifier();

    public abstract Builder setArtistName(String artistName);

    abstract String artistName();

    public abstract Builder setVenueIdentifier(String venueIdentifier);

    abstract String venueIdentifier();

    public abstract Builder setVenueName(String venueName);

    abstract String venueName();

    public abstract Builder setStartDate(String startDate);

    abstract String startDate();

    public abstract Builder setMajorCategoryName(String majorCategoryName);

    abstract String majorCategoryName();

    public abstract Builder setMinorCategoryName(String minorCategoryName);

    abstract String minorCategoryName();

    abstract Builder setQueryMap(Map<String, String> queryMap);

    /**
     * Package-private, so callers outside this package must go through build(), which fills
     * queryMap first.
     */
    abstract GoogleAnalyticsQuery autoBuild();

    /**
     * Builds the hit with its parameters; properties that are not set are left out.
     */
    public GoogleAnalyticsQuery build() {
      // A HashMap, so the parameters keep no particular order.
      Map<String, String> map = new HashMap<>();
      put(map, SCREEN_NAME, screenName());
      put(map, APP_VERSION, appVersion());
      put(map, PRODUCT_ACTION, productAction());
      put(map, TRANSACTION_ID, transactionID());
      // Doubles go through put's two-decimal format, e.g. a revenue of 12.5 becomes "12.50".
      put(map, TRANSACTION_REVENUE, transactionRevenue());
      put(map, TRANSACTION_TAX, baseProductTax());
      put(map, TRANSACTION_SHIPPING, baseProductShippingFee());
      put(map, CURRENCY_CODE, currencyCode());
      put(map, TRANSACTION_AFFILIATION, transactionAffiliation());

      List<Product> products = products();
      if (products != null) {
        // Products are numbered from 1: index 0 gives the prefix "pr1" and the keys "pr1nm",
        // "pr1id", "pr1pr", "pr1qt", "pr1ca", "pr1va" and "pr1cm1". Each element must be non-null,
        // as its accessors are called directly.
        for (int i = 0; i < products.size(); i++) {
          Product product = products.get(i);
          String prefix = PRODUCT_PREFIX + (i + 1);
          put(map, prefix + PRODUCT_NAME, product.productName());
          put(map, prefix + PRODUCT_ID, product.productID());
          put(map, prefix + PRODUCT_PRICE, product.unitPrice());
          // Quantity is an Integer, so it is written as plain digits, e.g. 2 becomes "2", not
          // "2.00".
          put(map, prefix + PRODUCT_QUANTITY, product.quantity());
          put(map, prefix + PRODUCT_CATEGORY, product.majorCategory());
          put(map, prefix + PRODUCT_VARIANT, product.ticketType());
          put(map, prefix + PRODUCT_FEES, product.fees());
        }
      }

      Map<Integer, String> customDimensions = customDimensionsMap();
      if (customDimensions != null) {
        // Each entry becomes "cd" plus its key, e.g. {3: "member"} gives "cd3" = "member"; entries
        // with a null value are skipped by put.
        for (Map.Entry<Integer, String> dimension : customDimensions.entrySet()) {
          put(map, CUSTOM_DIMENSION_PREFIX + dimension.getKey(), dimension.getValue());
        }
      }

      // A set test flag is written as "true" or "false".
      put(map, TEST_EVENT, isTestEvent());
      put(map, EVENT_ID, eventID());
      put(map, EVENT_NAME, eventName());
      put(map, ARTIST_ID, artistIdentifier());
      put(map, ARTIST_NAME, artistName());
      put(map, VENUE_ID, venueIdentifier());
      put(map, VENUE_NAME, venueName());
      put(map, START_DATE, startDate());
      put(map, MAJOR_CATEGORY, majorCategoryName());
      put(map, MINOR_CATEGORY, minorCategoryName());

      // The map must be set before autoBuild(), which builds the value from the properties the
      // builder holds.
      return setQueryMap(map).autoBuild();
    }

    /**
     * A null value adds no key at all, so unset properties leave no "null" text in the hit.
     * Doubles are formatted with two decimals in Locale.US, so the separator is always a point,
     * e.g. 1234.5 gives "1234.50" even where the default locale would write "1234,50"; everything
     * else goes through String.valueOf.
     */
    private static void put(Map<String, String> map, String name, Object value) {
      if (value == null) {
        return;
      }
      if (value instanceof Double) {
        map.put(name, String.format(Locale.US, "%.2f", (Double) value));
      } else {
        map.put(name, String.valueOf(value));
      }
    }
  }
}
