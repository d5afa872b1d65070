/*
 * Holds every detail of one event as an immutable value: ids and names, dates, flags, sale ranges,
 * prices, host and promoter data, venues, attractions, images and sales. The nested Builder
 * collects values through chained setters. Its build() checks that the two required flags,
 * isCancelled and isResaleSoftLanding, were set, then passes all thirty-one values to the
 * constructor in declaration order. equals, hashCode and toString walk the same fields in the same
 * order, so equal events hash alike. Every other field may be null, and lists are stored as given.
 */
package com.dranotix.voltron.datamodel.event;

import com.dranotix.voltron.datamodel.DiscoveryAttractionDetailsData;
import com.dranotix.voltron.datamodel.DiscoveryVenueDetailsData;
import com.dranotix.voltron.datamodel.classification.DiscoveryClassificationData;
import com.dranotix.voltron.datamodel.common.DiscoveryImageData;
import java.util.List;

final class AutoValue_DiscoveryEventDetailsData extends DiscoveryEventDetailsData {

  /**
   * Held by reference as passed to the builder, so later changes to the caller's list show here
   * and shift equals and hashCode.
   */
  private final List<DiscoveryClassificationData> classification;
  private final String id;
  private final String legacyId;
  private final String name;
  private final String source;
  private final String eventSourceIdentifier;
  /**
   * Dates and the other nested records are held as given; their own equals and hashCode decide how
   * they compare here.
   */
  private final EventDatesData dates;
  /**
   * isActive, isVisible, isDiscoverable and test are boxed Booleans, so each has three states:
   * true, false and null for not given, and null equals only null.
   */
  private final Boolean isActive;
  private final Boolean isVisible;
  private final Boolean isDiscoverable;
  /**
   * Primitive, so it always has a value; the builder makes the caller supply it instead of
   * defaulting to false.
   */
  private final boolean isCancelled;
  private final Boolean test;
  /**
   * The visibility window uses PublicSalesData, the same type as the public on-sale and presale
   * ranges below.
   */
  private final PublicSalesData visibilityDateRange;
  private final String onSaleStatusCode;
  private final PublicSalesData publicOnSaleDateRange;
  private final List<PublicSalesData> preSaleDateRangeList;
  private final List<PriceRangeData> priceRanges;
  private final String type;
  private final HostSettingsData hostSettings;
  private final String domain;
  private final String locale;
  private final String info;
  private final String pleaseNote;
  private final String url;
  private final boolean isResaleSoftLanding;
  /**
   * Boxed, so null means no distance rather than 0; equals goes through Double.equals, where NaN
   * matches NaN and 0.0 differs from -0.0.
   */
  private final Double distance;
  private final PromoterData promoter;
  /**
   * Venues, attractions and images are lists kept in the given order; List.equals is
   * order-sensitive, so the same items in another order make a different event value.
   */
  private final List<DiscoveryVenueDetailsData> venueDataList;
  private final List<DiscoveryAttractionDetailsData> attractionDataList;
  private final List<DiscoveryImageData> images;
  private final SalesData sales;

  /**
   * Package-private, unlike the private constructors of the other value classes shown, so code in
   * this package can create an instance directly and skip the required-flag check in build().
   */
  AutoValue_DiscoveryEventDetailsData(
      List<DiscoveryClassificationData> classification,
      String id,
      String legacyId,
      String name,
      String source,
      String eventSourceIdentifier,
      EventDatesData dates,
      Boolean isActive,
      Boolean isVisible,
      Boolean isDiscoverable,
      boolean isCancelled,
      Boolean test,
      PublicSalesData visibilityDateRange,
      String onSaleStatusCode,
      PublicSalesData publicOnSaleDateRange,
      List<PublicSalesData> preSaleDateRangeList,
      List<PriceRangeData> priceRanges,
      String type,
      HostSettingsData hostSettings,
      String domain,
      String locale,
      String info,
      String pleaseNote,
      String url,
      boolean isResaleSoftLanding,
      Double distance,
      PromoterData promoter,
      List<DiscoveryVenueDetailsData> venueDataList,
      List<DiscoveryAttractionDetailsData> attractionDataList,
      List<DiscoveryImageData> images,
      SalesData sales) {
    // Plain assignments with no copying or checks; the argument order must match the call in
    // Builder.build(), which passes the same names in the same order.
    this.classification = classification;
    this.id = id;
    this.legacyId = legacyId;
    this.name = name;
    this.source = source;
    this.eventSourceIdentifier = eventSourceIdentifier;
    this.dates = dates;
    this.isActive = isActive;
    this.isVisible = isVisible;
    this.isDiscoverable = isDiscoverable;
    this.isCancelled = isCancelled;
    this.test = test;
    this.visibilityDateRange = visibilityDateRange;
    this.onSaleStatusCode = onSaleStatusCode;
    this.publicOnSaleDateRange = publicOnSaleDateRange;
    this.preSaleDateRangeList = preSaleDateRangeList;
    this.priceRanges = priceRanges;
    this.type = type;
    this.hostSettings = hostSettings;
    this.domain = domain;
    this.locale = locale;
    this.info = info;
    this.pleaseNote = pleaseNote;
    this.url = url;
    this.isResaleSoftLanding = isResaleSoftLanding;
    this.distance = distance;
    this.promoter = promoter;
    this.venueDataList = venueDataList;
    this.attractionDataList = attractionDataList;
    this.images = images;
    this.sales = sales;
  }

  @Override
  public List<DiscoveryClassificationData> classification() {
    return classification;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String legacyId() {
    return legacyId;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String source() {
    return source;
  }

  @Override
  public String eventSourceIdentifier() {
    return eventSourceIdentifier;
  }

  @Override
  public EventDatesData dates() {
    return dates;
  }

  @Override
  public Boolean isActive() {
    return isActive;
  }

  @Override
  public Boolean isVisible() {
    return isVisible;
  }

  @Override
  public Boolean isDiscoverable() {
    return isDiscoverable;
  }

  /**
   * Returns the primitive directly, so it is never null, unlike isActive and the other boxed
   * flags.
   */
  @Override
  public boolean isCancelled() {
    return isCancelled;
  }

  @Override
  public Boolean test() {
    return test;
  }

  @Override
  public PublicSalesData visibilityDateRange() {
    return visibilityDateRange;
  }

  /**
   * The status code is kept as a raw string; nothing in this class checks its value.
   */
  @Override
  public String onSaleStatusCode() {
    return onSaleStatusCode;
  }

  @Override
  public PublicSalesData publicOnSaleDateRange() {
    return publicOnSaleDateRange;
  }

  /**
   * Returns the stored list itself, so a caller that changes it also changes this event.
   */
  @Override
  public List<PublicSalesData> preSaleDateRangeList() {
    return preSaleDateRangeList;
  }

  @Override
  public List<PriceRangeData> priceRanges() {
    return priceRanges;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public HostSettingsData hostSettings() {
    return hostSettings;
  }

  @Override
  public String domain() {
    return domain;
  }

  @Override
  public String locale() {
    return locale;
  }

  @Override
  public String info() {
    return info;
  }

  @Override
  public String pleaseNote() {
    return pleaseNote;
  }

  @Override
  public String url() {
    return url;
  }

  @Override
  public boolean isResaleSoftLanding() {
    return isResaleSoftLanding;
  }

  /**
   * May return null, and a caller that unboxes it to double would get a NullPointerException.
   */
  @Override
  public Double distance() {
    return distance;
  }

  @Override
  public PromoterData promoter() {
    return promoter;
  }

  @Override
  public List<DiscoveryVenueDetailsData> venueDataList() {
    return venueDataList;
  }

  @Override
  public List<DiscoveryAttractionDetailsData> attractionDataList() {
    return attractionDataList;
  }

  @Override
  public List<DiscoveryImageData> images() {
    return images;
  }

  @Override
  public SalesData sales() {
    return sales;
  }

  @Override
  public String toString() {
    // Lists every field as name=value separated by a comma and space; null fields print as null,
    // and lists print their elements in brackets through their own toString.
    return "DiscoveryEventDetailsData{"
        + "classification=" + classification + ", "
        + "id=" + id + ", "
        + "legacyId=" + legacyId + ", "
        + "name=" + name + ", "
        + "source=" + source + ", "
        + "eventSourceIdentifier=" + eventSourceIdentifier + ", "
        + "dates=" + dates + ", "
        + "isActive=" + isActive + ", "
        + "isVisible=" + isVisible + ", "
        + "isDiscoverable=" + isDiscoverable + ", "
        + "isCancelled=" + isCancelled + ", "
        + "test=" + test + ", "
        + "visibilityDateRange=" + visibilityDateRange + ", "
        + "onSaleStatusCode=" + onSaleStatusCode + ", "
        + "publicOnSaleDateRange=" + publicOnSaleDateRange + ", "
        + "preSaleDateRangeList=" + preSaleDateRangeList + ", "
        + "priceRanges=" + priceRanges + ", "
        + "type=" + type + ", "
        + "hostSettings=" + hostSettings + ", "
        + "domain=" + domain + ", "
        + "locale=" + locale + ", "
        + "info=" + info + ", "
        + "pleaseNote=" + pleaseNote + ", "
        + "url=" + url + ", "
        + "isResaleSoftLanding=" + isResaleSoftLanding + ", "
        + "distance=" + distance + ", "
        + "promoter=" + promoter + ", "
        + "venueDataList=" + venueDataList + ", "
        + "attractionDataList=" + attractionDataList + ", "
        + "images=" + images + ", "
        + "sales=" + sales
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any DiscoveryEventDetailsData and reads the other side through accessors, so a
    // different subclass with the same values is equal.
    if (o instanceof DiscoveryEventDetailsData) {
      DiscoveryEventDetailsData that = (DiscoveryEventDetailsData) o;
      // A reference field matches when both sides are null or this side's equals accepts the
      // other; the two primitive flags compare with ==. Because && short-circuits, the first
      // mismatch ends the comparison.
      return ((this.classification == null) ? (that.classification() == null) : this.classification.equals(that.classification()))
          && ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
          && ((this.legacyId == null) ? (that.legacyId() == null) : this.legacyId.equals(that.legacyId()))
          && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
          && ((this.source == null) ? (that.source() == null) : this.source.equals(that.source()))
          && ((this.eventSourceIdentifier == null) ? (that.eventSourceIdentifier() == null) : this.eventSourceIdentifier.equals(that.eventSourceIdentifier()))
          && ((this.dates == null) ? (that.dates() == null) : this.dates.equals(that.dates()))
          && ((this.isActive == null) ? (that.isActive() == null) : this.isActive.equals(that.isActive()))
          && ((this.isVisible == null) ? (that.isVisible() == null) : this.isVisible.equals(that.isVisible()))
          && ((this.isDiscoverable == null) ? (that.isDiscoverable() == null) : this.isDiscoverable.equals(that.isDiscoverable()))
          && (this.isCancelled == that.isCancelled())
          && ((this.test == null) ? (that.test() == null) : this.test.equals(that.test()))
          && ((this.visibilityDateRange == null) ? (that.visibilityDateRange() == null) : this.visibilityDateRange.equals(that.visibilityDateRange()))
          && ((this.onSaleStatusCode == null) ? (that.onSaleStatusCode() == null) : this.onSaleStatusCode.equals(that.onSaleStatusCode()))
          && ((this.publicOnSaleDateRange == null) ? (that.publicOnSaleDateRange() == null) : this.publicOnSaleDateRange.equals(that.publicOnSaleDateRange()))
          && ((this.preSaleDateRangeList == null) ? (that.preSaleDateRangeList() == null) : this.preSaleDateRangeList.equals(that.preSaleDateRangeList()))
          && ((this.priceRanges == null) ? (that.priceRanges() == null) : this.priceRanges.equals(that.priceRanges()))
          && ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
          && ((this.hostSettings == null) ? (that.hostSettings() == null) : this.hostSettings.equals(that.hostSettings()))
          && ((this.domain == null) ? (that.domain() == null) : this.domain.equals(that.domain()))
          && ((this.locale == null) ? (that.locale() == null) : this.locale.equals(that.locale()))
          && ((this.info == null) ? (that.info() == null) : this.info.equals(that.info()))
          && ((this.pleaseNote == null) ? (that.pleaseNote() == null) : this.pleaseNote.equals(that.pleaseNote()))
          && ((this.url == null) ? (that.url() == null) : this.url.equals(that.url()))
          && (this.isResaleSoftLanding == that.isResaleSoftLanding())
          && ((this.distance == null) ? (that.distance() == null) : this.distance.equals(that.distance()))
          && ((this.promoter == null) ? (that.promoter() == null) : this.promoter.equals(that.promoter()))
          && ((this.venueDataList == null) ? (that.venueDataList() == null) : this.venueDataList.equals(that.venueDataList()))
          && ((this.attractionDataList == null) ? (that.attractionDataList() == null) : this.attractionDataList.equals(that.attractionDataList()))
          && ((this.images == null) ? (that.images() == null) : this.images.equals(that.images()))
          && ((this.sales == null) ? (that.sales() == null) : this.sales.equals(that.sales()));
    }
    // Reached for null and for objects of any other type.
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and xors in that field's hash, with
    // null counting as 0. The multiply before every field makes position matter, so swapping two
    // values of the same type, such as info and pleaseNote, usually changes the result. Arithmetic
    // wraps on int overflow, which only changes bits and never throws.
    int h = 1;
    h *= 1000003;
    // List.hashCode combines element hashes in order, so reordering the classifications changes
    // the hash.
    h ^= (classification == null) ? 0 : classification.hashCode();
    h *= 1000003;
    h ^= (id == null) ? 0 : id.hashCode();
    h *= 1000003;
    h ^= (legacyId == null) ? 0 : legacyId.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    h *= 1000003;
    h ^= (source == null) ? 0 : source.hashCode();
    h *= 1000003;
    h ^= (eventSourceIdentifier == null) ? 0 : eventSourceIdentifier.hashCode();
    h *= 1000003;
    h ^= (dates == null) ? 0 : dates.hashCode();
    h *= 1000003;
    h ^= (isActive == null) ? 0 : isActive.hashCode();
    h *= 1000003;
    h ^= (isVisible == null) ? 0 : isVisible.hashCode();
    h *= 1000003;
    h ^= (isDiscoverable == null) ? 0 : isDiscoverable.hashCode();
    h *= 1000003;
    // Same constants Boolean.hashCode uses: 1231 for true, 1237 for false.
    h ^= isCancelled ? 1231 : 1237;
    h *= 1000003;
    h ^= (test == null) ? 0 : test.hashCode();
    h *= 1000003;
    h ^= (visibilityDateRange == null) ? 0 : visibilityDateRange.hashCode();
    h *= 1000003;
    h ^= (onSaleStatusCode == null) ? 0 : onSaleStatusCode.hashCode();
    h *= 1000003;
    h ^= (publicOnSaleDateRange == null) ? 0 : publicOnSaleDateRange.hashCode();
    h *= 1000003;
    h ^= (preSaleDateRangeList == null) ? 0 : preSaleDateRangeList.hashCode();
    h *= 1000003;
    h ^= (priceRanges == null) ? 0 : priceRanges.hashCode();
    h *= 1000003;
    h ^= (type == null) ? 0 : type.hashCode();
    h *= 1000003;
    h ^= (hostSettings == null) ? 0 : hostSettings.hashCode();
    h *= 1000003;
    h ^= (domain == null) ? 0 : domain.hashCode();
    h *= 1000003;
    h ^= (locale == null) ? 0 : locale.hashCode();
    h *= 1000003;
    h ^= (info == null) ? 0 : info.hashCode();
    h *= 1000003;
    h ^= (pleaseNote == null) ? 0 : pleaseNote.hashCode();
    h *= 1000003;
    h ^= (url == null) ? 0 : url.hashCode();
    h *= 1000003;
    // Mixes in the second primitive flag the same way as isCancelled.
    h ^= isResaleSoftLanding ? 1231 : 1237;
    h *= 1000003;
    // Double.hashCode folds the 64-bit pattern to 32 bits, consistent with the Double.equals used
    // in equals.
    h ^= (distance == null) ? 0 : distance.hashCode();
    h *= 1000003;
    h ^= (promoter == null) ? 0 : promoter.hashCode();
    h *= 1000003;
    h ^= (venueDataList == null) ? 0 : venueDataList.hashCode();
    h *= 1000003;
    h ^= (attractionDataList == null) ? 0 : attractionDataList.hashCode();
    h *= 1000003;
    h ^= (images == null) ? 0 : images.hashCode();
    h *= 1000003;
    h ^= (sales == null) ? 0 : sales.hashCode();
    // Any field added to or dropped from this chain must be mirrored in equals, or equal events
    // may hash differently.
    return h;
  }

  /**
   * Mutable holder for the values of one event; setters overwrite, so the last value given wins.
   * build() may be called more than once, each time making a new event from the current values.
   */
  static final class Builder extends DiscoveryEventDetailsData.Builder {
    private List<DiscoveryClassificationData> classification;
    private String id;
    private String legacyId;
    private String name;
    private String source;
    private String eventSourceIdentifier;
    private EventDatesData dates;
    private Boolean isActive;
    private Boolean isVisible;
    private Boolean isDiscoverable;
    /**
     * Boxed although the built field is primitive, so null can mean never set and build() can tell
     * an omitted flag from an explicit false.
     */
    private Boolean isCancelled;
    private Boolean test;
    private PublicSalesData visibilityDateRange;
    private String onSaleStatusCode;
    private PublicSalesData publicOnSaleDateRange;
    private List<PublicSalesData> preSaleDateRangeList;
    private List<PriceRangeData> priceRanges;
    private String type;
    private HostSettingsData hostSettings;
    private String domain;
    private String locale;
    private String info;
    private String pleaseNote;
    private String url;
    /**
     * Boxed for the same reason as isCancelled: null marks it as not yet set.
     */
    private Boolean isResaleSoftLanding;
    private Double distance;
    private PromoterData promoter;
    private List<DiscoveryVenueDetailsData> venueDataList;
    private List<DiscoveryAttractionDetailsData> attractionDataList;
    private List<DiscoveryImageData> images;
    private SalesData sales;

    /**
     * Starts with every field null, including both required flags, so build() on a fresh builder
     * throws. By contrast, builder().isCancelled(false).isResaleSoftLanding(false).build()
     * succeeds with every other field null.
     */
    Builder() {
    }

    /**
     * Stores the list reference; null is allowed and leaves classification null in the built
     * event.
     */
    @Override
    public DiscoveryEventDetailsData.Builder classification(List<DiscoveryClassificationData> classification) {
      this.classification = classification;
      return this;
    }

    @Override
    public DiscoveryEventDetailsData.Builder id(String id) {
      this.id = id;
      return this;
    }

    @Override
    public DiscoveryEventDetailsData.Builder legacyId(String legacyId) {
      this.legacyId = legacyId;
      return this;
    }

    @Override
    public DiscoveryEventDetailsData.Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public DiscoveryEventDetailsData.Builder source(String source) {
      this.source = source;
      return this;
    }

    @Override
    public DiscoveryEventDetailsData.Builder eventSourceIdentifier(String eventSourceIdentifier) {
      this.eventSourceIdentifier = eventSourceIdentifier;
      return this;
    }

    @Override
    public DiscoveryEventDetailsData.Builder dates(EventDatesData dates) {
      this.dates = dates;
      return this;
    }

    @Override
    public DiscoveryEventDetailsData.Builder isActive(Boolean isActive) {
      this.isActive = isActive;
      return this;
    }

    @Override
    public DiscoveryEventDetailsData.Builder isVisible(Boolean isVisible) {
      this.isVisible = isVisible;
      return this;
    }

    @Override
    public DiscoveryEventDetailsData.Builder isDiscoverable(Boolean isDiscoverable) {
      this.isDiscoverable = isDiscoverable;
      return this;
    }

    /**
     * Takes a primitive and boxes it on assignment, so once called the flag is never null again.
     */
    @Override
    public DiscoveryEventDetailsData.Builder isCancelled(boolean isCancelled) {
      this.isCancelled = isCancelled;
      return this;
    }

    @Override
    public DiscoveryEventDetailsData.Builder test(Boolean test) {
      this.test = test;
      return this;
    }

    @Override
    public DiscoveryEventDetailsData.Builder visibilityDateRange(PublicSalesData visibilityDateRange) {
      this.visibilityDateRange = visibilityDateRange;
      return this;
    }

    @Override
    public DiscoveryEventDetailsData.Builder onSaleStatusCode(String onSaleStatusCode) {
      this.onSaleStatusCode = onSaleStatusCode;
      return this;
    }

    @Override
    public DiscoveryEventDetailsData.Builder publicOnSaleDateRange(PublicSalesData publicOnSaleDateRange) {
      this.publicOnSaleDateRange = publicOnSaleDateRange;
      return this;
    }

    @Override
    public DiscoveryEventDetailsData.Builder preSaleDateRangeList(List<PublicSalesData> preSaleDateRangeList) {
      // Presale ranges are a list, while the public on-sale and visibility windows are single
      // PublicSalesData values.
      this.preSaleDateRangeList = preSaleDateRangeList;
      return this;
    }

    @Override
    public DiscoveryEventDetailsData.Builder priceRanges(List<PriceRangeData> priceRanges) {
      this.priceRanges = priceRanges;
      return this;
    }

    @Override
    public DiscoveryEventDetailsData.Builder type(String type) {
      this.type = type;
      return this;
    }

    @Override
    public DiscoveryEventDetailsData.Builder hostSettings(HostSettingsData hostSettings) {
      this.hostSettings = hostSettings;
      return this;
    }

    @Override
    public DiscoveryEventDetailsData.Builder domain(String domain) {
      this.domain = domain;
      return this;
    }

    @Override
    public DiscoveryEventDetailsData.Builder locale(String locale) {
      this.locale = locale;
      return this;
    }

    @Override
    public DiscoveryEventDetailsData.Builder info(String info) {
      this.info = info;
      return this;
    }

    @Override
    public DiscoveryEventDetailsData.Builder pleaseNote(String pleaseNote) {
      this.pleaseNote = pleaseNote;
      return this;
    }

    @Override
    public DiscoveryEventDetailsData.Builder url(String url) {
      this.url = url;
      return this;
    }

    /**
     * Boxes the given value the same way, which satisfies build()'s check for this flag.
     */
    @Override
    public DiscoveryEventDetailsData.Builder isResaleSoftLanding(boolean isResaleSoftLanding) {
      this.isResaleSoftLanding = isResaleSoftLanding;
      return this;
    }

    /**
     * Null is accepted and kept, which keeps an unknown distance apart from 0.
     */
    @Override
    public DiscoveryEventDetailsData.Builder distance(Double distance) {
      this.distance = distance;
      return this;
    }

    @Override
    public DiscoveryEventDetailsData.Builder promoter(PromoterData promoter) {
      this.promoter = promoter;
      return this;
    }

    @Override
    public DiscoveryEventDetailsData.Builder venueDataList(List<DiscoveryVenueDetailsData> venueDataList) {
      this.venueDataList = venueDataList;
      return this;
    }

    @Override
    public DiscoveryEventDetailsData.Builder attractionDataList(List<DiscoveryAttractionDetailsData> attractionDataList) {
      this.attractionDataList = attractionDataList;
      return this;
    }

    @Override
    public DiscoveryEventDetailsData.Builder images(List<DiscoveryImageData> images) {
      this.images = images;
      return this;
    }

    @Override
    public DiscoveryEventDetailsData.Builder sales(SalesData sales) {
      this.sales = sales;
      return this;
    }

    @Override
    public DiscoveryEventDetailsData build() {
      // Collects the names of all unset required flags into one message instead of failing on the
      // first, so a caller learns of both at once.
      String missing = "";
      if (this.isCancelled == null) {
        missing += " isCancelled";
      }
      // Checked after isCancelled, which fixes the order of names in the message.
      if (this.isResaleSoftLanding == null) {
        missing += " isResaleSoftLanding";
      }
      // With neither flag set, missing is " isCancelled isResaleSoftLanding" and the message reads
      // "Missing required properties: isCancelled isResaleSoftLanding".
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The check above must stay before this call: passing a null Boolean to the primitive
      // parameters would unbox it and throw NullPointerException instead of the clearer
      // IllegalStateException. All other fields pass through unchecked, so nulls and empty lists
      // are accepted.
      return new AutoValue_DiscoveryEventDetailsData(
          this.classification,
          this.id,
          this.legacyId,
          this.name,
          this.source,
          this.eventSourceIdentifier,
          this.dates,
          this.isActive,
          this.isVisible,
          this.isDiscoverable,
          this.isCancelled,
          this.test,
          this.visibilityDateRange,
          this.onSaleStatusCode,
          this.publicOnSaleDateRange,
          this.preSaleDateRangeList,
          this.priceRanges,
          this.type,
          this.hostSettings,
          this.domain,
          this.locale,
          this.info,
          this.pleaseNote,
          this.url,
          this.isResaleSoftLanding,
          this.distance,
          this.promoter,
          this.venueDataList,
          this.attractionDataList,
          this.images,
          this.sales);
    }
  }
}
