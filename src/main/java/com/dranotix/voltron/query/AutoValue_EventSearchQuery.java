/*
 * Holds one immutable set of event-search parameters and the mutable builder that assembles it. A
 * Builder collects values through chained setters, and autoBuild checks six required properties:
 * queryMap, currentPage, the three include flags and pageSize. If all are present, autoBuild
 * passes every field to the private constructor. The finished object compares, hashes and prints
 * itself using all twenty-eight fields. toBuilder goes the other way, seeding a new Builder from
 * an existing query so a caller can change a few fields and build again. The optional reference
 * fields may be null throughout.
 */
package com.dranotix.voltron.query;

import java.util.Date;
import java.util.List;
import java.util.Map;

final class AutoValue_EventSearchQuery extends EventSearchQuery {

  /**
   * Never null in a built instance, because setQueryMap rejects null and autoBuild refuses to
   * build without it. equals and hashCode call methods on this map directly, so they depend on
   * that invariant.
   */
  private final Map<String, String> queryMap;
  private final List<String> entityIds;
  private final List<String> attractionIds;
  private final List<String> classificationIds;
  private final String countryCode;
  /**
   * Primitive here, but boxed in the Builder so the Builder can tell "never set" apart from zero.
   * The same holds for pageSize and the three include flags.
   */
  private final int currentPage;
  private final DiscoveryLocationQuery locationQuery;
  private final Integer dmaId;
  private final Date endDate;
  private final List<String> eventIds;
  private final String keyword;
  /**
   * The three include flags are required. A built instance always has a definite true or false for
   * each, never a missing value.
   */
  private final boolean shouldIncludeTBA;
  private final boolean shouldIncludeTBD;
  private final boolean shouldIncludeTestEvents;
  private final Integer marketId;
  private final Date onsaleStartDateTime;
  private final Date onsaleEndDateTime;
  private final Date onSaleAfterDateTime;
  private final String postalCode;
  private final Integer promoterId;
  private final int pageSize;
  private final String sortBy;
  private final String source;
  private final String resource;
  private final Date startDate;
  private final String stateCode;
  private final String locale;
  private final List<String> venueIds;

  /**
   * Only autoBuild calls this constructor, after the required properties have been checked. It
   * stores each reference exactly as given without copying, so a list, map or Date that a caller
   * mutates later is seen through this object too.
   */
  private AutoValue_EventSearchQuery(
      Map<String, String> queryMap,
      List<String> entityIds,
      List<String> attractionIds,
      List<String> classificationIds,
      String countryCode,
      int currentPage,
      DiscoveryLocationQuery locationQuery,
      Integer dmaId,
      Date endDate,
      List<String> eventIds,
      String keyword,
      boolean shouldIncludeTBA,
      boolean shouldIncludeTBD,
      boolean shouldIncludeTestEvents,
      Integer marketId,
      Date onsaleStartDateTime,
      Date onsaleEndDateTime,
      Date onSaleAfterDateTime,
      String postalCode,
      Integer promoterId,
      int pageSize,
      String sortBy,
      String source,
      String resource,
      Date startDate,
      String stateCode,
      String locale,
      List<String> venueIds) {
    this.queryMap = queryMap;
    this.entityIds = entityIds;
    this.attractionIds = attractionIds;
    this.classificationIds = classificationIds;
    this.countryCode = countryCode;
    this.currentPage = currentPage;
    this.locationQuery = locationQuery;
    this.dmaId = dmaId;
    this.endDate = endDate;
    this.eventIds = eventIds;
    this.keyword = keyword;
    this.shouldIncludeTBA = shouldIncludeTBA;
    this.shouldIncludeTBD = shouldIncludeTBD;
    this.shouldIncludeTestEvents = shouldIncludeTestEvents;
    this.marketId = marketId;
    this.onsaleStartDateTime = onsaleStartDateTime;
    this.onsaleEndDateTime = onsaleEndDateTime;
    this.onSaleAfterDateTime = onSaleAfterDateTime;
    this.postalCode = postalCode;
    this.promoterId = promoterId;
    this.pageSize = pageSize;
    this.sortBy = sortBy;
    this.source = source;
    this.resource = resource;
    this.startDate = startDate;
    this.stateCode = stateCode;
    this.locale = locale;
    this.venueIds = venueIds;
  }

  /**
   * The only accessor declared public. The other accessors are package-private, so code outside
   * this package can read only queryMap from a built query.
   */
  @Override
  public Map<String, String> queryMap() {
    return queryMap;
  }

  @Override
  List<String> entityIds() {
    return entityIds;
  }

  @Override
  List<String> attractionIds() {
    return attractionIds;
  }

  @Override
  List<String> classificationIds() {
    return classificationIds;
  }

  @Override
  String countryCode() {
    return countryCode;
  }

  @Override
  int currentPage() {
    return currentPage;
  }

  @Override
  DiscoveryLocationQuery locationQuery() {
    return locationQuery;
  }

  @Override
  Integer dmaId() {
    return dmaId;
  }

  @Override
  Date endDate() {
    return endDate;
  }

  @Override
  List<String> eventIds() {
    return eventIds;
  }

  @Override
  String keyword() {
    return keyword;
  }

  @Override
  boolean shouldIncludeTBA() {
    return shouldIncludeTBA;
  }

  @Override
  boolean shouldIncludeTBD() {
    return shouldIncludeTBD;
  }

  @Override
  boolean shouldIncludeTestEvents() {
    return shouldIncludeTestEvents;
  }

  @Override
  Integer marketId() {
    return marketId;
  }

  @Override
  Date onsaleStartDateTime() {
    return onsaleStartDateTime;
  }

  @Override
  Date onsaleEndDateTime() {
    return onsaleEndDateTime;
  }

  @Override
  Date onSaleAfterDateTime() {
    return onSaleAfterDateTime;
  }

  @Override
  String postalCode() {
    return postalCode;
  }

  @Override
  Integer promoterId() {
    return promoterId;
  }

  @Override
  int pageSize() {
    return pageSize;
  }

  @Override
  String sortBy() {
    return sortBy;
  }

  @Override
  String source() {
    return source;
  }

  @Override
  String resource() {
    return resource;
  }

  @Override
  Date startDate() {
    return startDate;
  }

  @Override
  String stateCode() {
    return stateCode;
  }

  @Override
  String locale() {
    return locale;
  }

  @Override
  List<String> venueIds() {
    return venueIds;
  }

  /**
   * Lists every field in declaration order as name=value pairs separated by ", ". A null optional
   * field prints as the text null, so the output has the same shape whether or not a field is set.
   */
  @Override
  public String toString() {
    return "EventSearchQuery{"
        + "queryMap=" + queryMap + ", "
        + "entityIds=" + entityIds + ", "
        + "attractionIds=" + attractionIds + ", "
        + "classificationIds=" + classificationIds + ", "
        + "countryCode=" + countryCode + ", "
        + "currentPage=" + currentPage + ", "
        + "locationQuery=" + locationQuery + ", "
        + "dmaId=" + dmaId + ", "
        + "endDate=" + endDate + ", "
        + "eventIds=" + eventIds + ", "
        + "keyword=" + keyword + ", "
        + "shouldIncludeTBA=" + shouldIncludeTBA + ", "
        + "shouldIncludeTBD=" + shouldIncludeTBD + ", "
        + "shouldIncludeTestEvents=" + shouldIncludeTestEvents + ", "
        + "marketId=" + marketId + ", "
        + "onsaleStartDateTime=" + onsaleStartDateTime + ", "
        + "onsaleEndDateTime=" + onsaleEndDateTime + ", "
        + "onSaleAfterDateTime=" + onSaleAfterDateTime + ", "
        + "postalCode=" + postalCode + ", "
        + "promoterId=" + promoterId + ", "
        + "pageSize=" + pageSize + ", "
        + "sortBy=" + sortBy + ", "
        + "source=" + source + ", "
        + "resource=" + resource + ", "
        + "startDate=" + startDate + ", "
        + "stateCode=" + stateCode + ", "
        + "locale=" + locale + ", "
        + "venueIds=" + venueIds
        + "}";
  }

  /**
   * Accepts any EventSearchQuery, not just this class, and reads the other side only through its
   * accessors. Primitives are compared with ==. Each nullable field counts as equal when both
   * sides are null or when equals holds. Date equality compares the millisecond instant, and lists
   * compare element by element in order. A field added to the class must be added here and in
   * hashCode together, or equal objects could hash differently.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EventSearchQuery) {
      EventSearchQuery that = (EventSearchQuery) o;
      // Unlike the fields after it, queryMap gets no null guard, because both sides are required
      // to carry a non-null map.
      return (this.queryMap.equals(that.queryMap()))
           && ((this.entityIds == null) ? (that.entityIds() == null) : this.entityIds.equals(that.entityIds()))
           && ((this.attractionIds == null) ? (that.attractionIds() == null) : this.attractionIds.equals(that.attractionIds()))
           && ((this.classificationIds == null) ? (that.classificationIds() == null) : this.classificationIds.equals(that.classificationIds()))
           && ((this.countryCode == null) ? (that.countryCode() == null) : this.countryCode.equals(that.countryCode()))
           && (this.currentPage == that.currentPage())
           && ((this.locationQuery == null) ? (that.locationQuery() == null) : this.locationQuery.equals(that.locationQuery()))
           && ((this.dmaId == null) ? (that.dmaId() == null) : this.dmaId.equals(that.dmaId()))
           && ((this.endDate == null) ? (that.endDate() == null) : this.endDate.equals(that.endDate()))
           && ((this.eventIds == null) ? (that.eventIds() == null) : this.eventIds.equals(that.eventIds()))
           && ((this.keyword == null) ? (that.keyword() == null) : this.keyword.equals(that.keyword()))
           && (this.shouldIncludeTBA == that.shouldIncludeTBA())
           && (this.shouldIncludeTBD == that.shouldIncludeTBD())
           && (this.shouldIncludeTestEvents == that.shouldIncludeTestEvents())
           && ((this.marketId == null) ? (that.marketId() == null) : this.marketId.equals(that.marketId()))
           && ((this.onsaleStartDateTime == null) ? (that.onsaleStartDateTime() == null) : this.onsaleStartDateTime.equals(that.onsaleStartDateTime()))
           && ((this.onsaleEndDateTime == null) ? (that.onsaleEndDateTime() == null) : this.onsaleEndDateTime.equals(that.onsaleEndDateTime()))
           && ((this.onSaleAfterDateTime == null) ? (that.onSaleAfterDateTime() == null) : this.onSaleAfterDateTime.equals(that.onSaleAfterDateTime()))
           && ((this.postalCode == null) ? (that.postalCode() == null) : this.postalCode.equals(that.postalCode()))
           && ((this.promoterId == null) ? (that.promoterId() == null) : this.promoterId.equals(that.promoterId()))
           && (this.pageSize == that.pageSize())
           && ((this.sortBy == null) ? (that.sortBy() == null) : this.sortBy.equals(that.sortBy()))
           && ((this.source == null) ? (that.source() == null) : this.source.equals(that.source()))
           && ((this.resource == null) ? (that.resource() == null) : this.resource.equals(that.resource()))
           && ((this.startDate == null) ? (that.startDate() == null) : this.startDate.equals(that.startDate()))
           && ((this.stateCode == null) ? (that.stateCode() == null) : this.stateCode.equals(that.stateCode()))
           && ((this.locale == null) ? (that.locale() == null) : this.locale.equals(that.locale()))
           && ((this.venueIds == null) ? (that.venueIds() == null) : this.venueIds.equals(that.venueIds()));
    }
    return false;
  }

  /**
   * Folds each field in turn by multiplying the running value by 1000003 and then XOR-ing in the
   * field's hash, with int overflow wrapping silently. A null field contributes 0. For example, an
   * empty queryMap (hash 0) followed by a null entityIds gives 1 × 1000003 = 1000003, then 1000003
   * × 1000003 wraps to -721379959, and XOR with 0 leaves -721379959. Field order matters, so
   * reordering these lines changes every hash.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= queryMap.hashCode();
    h *= 1000003;
    h ^= (entityIds == null) ? 0 : this.entityIds.hashCode();
    h *= 1000003;
    h ^= (attractionIds == null) ? 0 : this.attractionIds.hashCode();
    h *= 1000003;
    h ^= (classificationIds == null) ? 0 : this.classificationIds.hashCode();
    h *= 1000003;
    h ^= (countryCode == null) ? 0 : this.countryCode.hashCode();
    h *= 1000003;
    // An int field is mixed in as its own value, so currentPage 3 contributes 3.
    h ^= currentPage;
    h *= 1000003;
    h ^= (locationQuery == null) ? 0 : this.locationQuery.hashCode();
    h *= 1000003;
    h ^= (dmaId == null) ? 0 : this.dmaId.hashCode();
    h *= 1000003;
    h ^= (endDate == null) ? 0 : this.endDate.hashCode();
    h *= 1000003;
    h ^= (eventIds == null) ? 0 : this.eventIds.hashCode();
    h *= 1000003;
    h ^= (keyword == null) ? 0 : this.keyword.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode returns for true and false. Each flag
    // therefore hashes the same way its boxed form would.
    h ^= shouldIncludeTBA ? 1231 : 1237;
    h *= 1000003;
    h ^= shouldIncludeTBD ? 1231 : 1237;
    h *= 1000003;
    h ^= shouldIncludeTestEvents ? 1231 : 1237;
    h *= 1000003;
    h ^= (marketId == null) ? 0 : this.marketId.hashCode();
    h *= 1000003;
    h ^= (onsaleStartDateTime == null) ? 0 : this.onsaleStartDateTime.hashCode();
    h *= 1000003;
    h ^= (onsaleEndDateTime == null) ? 0 : this.onsaleEndDateTime.hashCode();
    h *= 1000003;
    h ^= (onSaleAfterDateTime == null) ? 0 : this.onSaleAfterDateTime.hashCode();
    h *= 1000003;
    h ^= (postalCode == null) ? 0 : this.postalCode.hashCode();
    h *= 1000003;
    h ^= (promoterId == null) ? 0 : this.promoterId.hashCode();
    h *= 1000003;
    h ^= pageSize;
    h *= 1000003;
    h ^= (sortBy == null) ? 0 : this.sortBy.hashCode();
    h *= 1000003;
    h ^= (source == null) ? 0 : this.source.hashCode();
    h *= 1000003;
    h ^= (resource == null) ? 0 : this.resource.hashCode();
    h *= 1000003;
    h ^= (startDate == null) ? 0 : this.startDate.hashCode();
    h *= 1000003;
    h ^= (stateCode == null) ? 0 : this.stateCode.hashCode();
    h *= 1000003;
    h ^= (locale == null) ? 0 : this.locale.hashCode();
    h *= 1000003;
    h ^= (venueIds == null) ? 0 : this.venueIds.hashCode();
    return h;
  }

  /**
   * The returned Builder holds copies of this object's field references. Setters called on it
   * replace the Builder's own fields and leave this instance unchanged.
   */
  @Override
  public EventSearchQuery.Builder toBuilder() {
    return new AutoValue_EventSearchQuery.Builder(this);
  }

  /**
   * Every field starts as null. For the boxed currentPage, pageSize and flag fields, null means
   * "not yet set", and autoBuild reports it as missing.
   */
  static final class Builder extends EventSearchQuery.Builder {
    private Map<String, String> queryMap;
    private List<String> entityIds;
    private List<String> attractionIds;
    private List<String> classificationIds;
    private String countryCode;
    private Integer currentPage;
    private DiscoveryLocationQuery locationQuery;
    private Integer dmaId;
    private Date endDate;
    private List<String> eventIds;
    private String keyword;
    private Boolean shouldIncludeTBA;
    private Boolean shouldIncludeTBD;
    private Boolean shouldIncludeTestEvents;
    private Integer marketId;
    private Date onsaleStartDateTime;
    private Date onsaleEndDateTime;
    private Date onSaleAfterDateTime;
    private String postalCode;
    private Integer promoterId;
    private Integer pageSize;
    private String sortBy;
    private String source;
    private String resource;
    private Date startDate;
    private String stateCode;
    private String locale;
    private List<String> venueIds;
    /**
     * Creates an empty builder. queryMap, currentPage, pageSize and the three flags must each be
     * set before autoBuild succeeds.
     */
    Builder() {
    }
    /**
     * The parameter is named source, so inside this constructor it shadows the field of the same
     * name. this.source is the field, while source.source() reads the parameter's accessor. The
     * primitive values autobox into the boxed fields, so a builder made this way already has every
     * required property set.
     */
    private Builder(EventSearchQuery source) {
      this.queryMap = source.queryMap();
      this.entityIds = source.entityIds();
      this.attractionIds = source.attractionIds();
      this.classificationIds = source.classificationIds();
      this.countryCode = source.countryCode();
      this.currentPage = source.currentPage();
      this.locationQuery = source.locationQuery();
      this.dmaId = source.dmaId();
      this.endDate = source.endDate();
      this.eventIds = source.eventIds();
      this.keyword = source.keyword();
      this.shouldIncludeTBA = source.shouldIncludeTBA();
      this.shouldIncludeTBD = source.shouldIncludeTBD();
      this.shouldIncludeTestEvents = source.shouldIncludeTestEvents();
      this.marketId = source.marketId();
      this.onsaleStartDateTime = source.onsaleStartDateTime();
      this.onsaleEndDateTime = source.onsaleEndDateTime();
      this.onSaleAfterDateTime = source.onSaleAfterDateTime();
      this.postalCode = source.postalCode();
      this.promoterId = source.promoterId();
      this.pageSize = source.pageSize();
      this.sortBy = source.sortBy();
      this.source = source.source();
      this.resource = source.resource();
      this.startDate = source.startDate();
      this.stateCode = source.stateCode();
      this.locale = source.locale();
      this.venueIds = source.venueIds();
    }
    /**
     * The only setter that rejects null. It fails right away with a NullPointerException instead
     * of waiting for autoBuild, so the "Missing required properties" message can only name
     * queryMap on a builder where it was never set.
     */
    @Override
    EventSearchQuery.Builder setQueryMap(Map<String, String> queryMap) {
      if (queryMap == null) {
        throw new NullPointerException("Null queryMap");
      }
      this.queryMap = queryMap;
      return this;
    }
    /**
     * Optional list setters such as this one accept null and overwrite any earlier value. Calling
     * a setter twice keeps only the last value.
     */
    @Override
    public EventSearchQuery.Builder setEntityIds(List<String> entityIds) {
      this.entityIds = entityIds;
      return this;
    }
    /**
     * Returns whatever has been set so far, null included. Code in this package can use it to
     * inspect partial state before building.
     */
    @Override
    List<String> entityIds() {
      return entityIds;
    }
    @Override
    public EventSearchQuery.Builder setAttractionIds(List<String> attractionIds) {
      this.attractionIds = attractionIds;
      return this;
    }
    @Override
    List<String> attractionIds() {
      return attractionIds;
    }
    @Override
    public EventSearchQuery.Builder setClassificationIds(List<String> classificationIds) {
      this.classificationIds = classificationIds;
      return this;
    }
    @Override
    List<String> classificationIds() {
      return classificationIds;
    }
    @Override
    public EventSearchQuery.Builder setCountryCode(String countryCode) {
      this.countryCode = countryCode;
      return this;
    }
    @Override
    String countryCode() {
      return countryCode;
    }
    @Override
    public EventSearchQuery.Builder setCurrentPage(int currentPage) {
      this.currentPage = currentPage;
      return this;
    }
    /**
     * Reading an unset required property throws IllegalStateException with the property name.
     * Unboxing the null would otherwise throw a NullPointerException.
     */
    @Override
    int currentPage() {
      if (currentPage == null) {
        throw new IllegalStateException("Property \"currentPage\" has not been set");
      }
      return currentPage;
    }
    @Override
    public EventSearchQuery.Builder setLocationQuery(DiscoveryLocationQuery locationQuery) {
      this.locationQuery = locationQuery;
      return this;
    }
    /**
     * Optional getters like this one never throw. A null result simply means the value is absent
     * or was explicitly cleared.
     */
    @Override
    DiscoveryLocationQuery locationQuery() {
      return locationQuery;
    }
    @Override
    public EventSearchQuery.Builder setDmaId(Integer dmaId) {
      this.dmaId = dmaId;
      return this;
    }
    @Override
    Integer dmaId() {
      return dmaId;
    }
    @Override
    public EventSearchQuery.Builder setEndDate(Date endDate) {
      this.endDate = endDate;
      return this;
    }
    @Override
    Date endDate() {
      return endDate;
    }
    @Override
    public EventSearchQuery.Builder setEventIds(List<String> eventIds) {
      this.eventIds = eventIds;
      return this;
    }
    @Override
    List<String> eventIds() {
      return eventIds;
    }
    @Override
    public EventSearchQuery.Builder setKeyword(String keyword) {
      this.keyword = keyword;
      return this;
    }
    @Override
    String keyword() {
      return keyword;
    }
    @Override
    public EventSearchQuery.Builder setShouldIncludeTBA(boolean shouldIncludeTBA) {
      this.shouldIncludeTBA = shouldIncludeTBA;
      return this;
    }
    /**
     * Guards like the one for currentPage, so reading the flag before it is set fails with a named
     * message.
     */
    @Override
    boolean shouldIncludeTBA() {
      if (shouldIncludeTBA == null) {
        throw new IllegalStateException("Property \"shouldIncludeTBA\" has not been set");
      }
      return shouldIncludeTBA;
    }
    @Override
    public EventSearchQuery.Builder setShouldIncludeTBD(boolean shouldIncludeTBD) {
      this.shouldIncludeTBD = shouldIncludeTBD;
      return this;
    }
    @Override
    boolean shouldIncludeTBD() {
      if (shouldIncludeTBD == null) {
        throw new IllegalStateException("Property \"shouldIncludeTBD\" has not been set");
      }
      return shouldIncludeTBD;
    }
    @Override
    public EventSearchQuery.Builder setShouldIncludeTestEvents(boolean shouldIncludeTestEvents) {
      this.shouldIncludeTestEvents = shouldIncludeTestEvents;
      return this;
    }
    @Override
    boolean shouldIncludeTestEvents() {
      if (shouldIncludeTestEvents == null) {
        throw new IllegalStateException("Property \"shouldIncludeTestEvents\" has not been set");
      }
      return shouldIncludeTestEvents;
    }
    @Override
    public EventSearchQuery.Builder setMarketId(Integer marketId) {
      this.marketId = marketId;
      return this;
    }
    @Override
    Integer marketId() {
      return marketId;
    }
    @Override
    public EventSearchQuery.Builder setOnsaleStartDateTime(Date onsaleStartDateTime) {
      this.onsaleStartDateTime = onsaleStartDateTime;
      return this;
    }
    @Override
    Date onsaleStartDateTime() {
      return onsaleStartDateTime;
    }
    @Override
    public EventSearchQuery.Builder setOnsaleEndDateTime(Date onsaleEndDateTime) {
      this.onsaleEndDateTime = onsaleEndDateTime;
      return this;
    }
    @Override
    Date onsaleEndDateTime() {
      return onsaleEndDateTime;
    }
    @Override
    public EventSearchQuery.Builder setOnSaleAfterDateTime(Date onSaleAfterDateTime) {
      this.onSaleAfterDateTime = onSaleAfterDateTime;
      return this;
    }
    @Override
    Date onSaleAfterDateTime() {
      return onSaleAfterDateTime;
    }
    @Override
    public EventSearchQuery.Builder setPostalCode(String postalCode) {
      this.postalCode = postalCode;
      return this;
    }
    @Override
    String postalCode() {
      return postalCode;
    }
    @Override
    public EventSearchQuery.Builder setPromoterId(Integer promoterId) {
      this.promoterId = promoterId;
      return this;
    }
    @Override
    Integer promoterId() {
      return promoterId;
    }
    /**
     * pageSize is required, so a later build fails unless this setter has been called. No range
     * check is applied, and zero or negative values are stored as given.
     */
    @Override
    public EventSearchQuery.Builder setPageSize(int pageSize) {
      this.pageSize = pageSize;
      return this;
    }
    /**
     * Throws if pageSize was never set, matching the check autoBuild performs.
     */
    @Override
    int pageSize() {
      if (pageSize == null) {
        throw new IllegalStateException("Property \"pageSize\" has not been set");
      }
      return pageSize;
    }
    @Override
    public EventSearchQuery.Builder setSortBy(String sortBy) {
      this.sortBy = sortBy;
      return this;
    }
    @Override
    String sortBy() {
      return sortBy;
    }
    /**
     * This setter's parameter also shadows the field named source, and the assignment targets the
     * field through this.
     */
    @Override
    public EventSearchQuery.Builder setSource(String source) {
      this.source = source;
      return this;
    }
    @Override
    String source() {
      return source;
    }
    @Override
    public EventSearchQuery.Builder setResource(String resource) {
      this.resource = resource;
      return this;
    }
    @Override
    String resource() {
      return resource;
    }
    @Override
    public EventSearchQuery.Builder setStartDate(Date startDate) {
      this.startDate = startDate;
      return this;
    }
    @Override
    Date startDate() {
      return startDate;
    }
    @Override
    public EventSearchQuery.Builder setStateCode(String stateCode) {
      this.stateCode = stateCode;
      return this;
    }
    @Override
    String stateCode() {
      return stateCode;
    }
    @Override
    public EventSearchQuery.Builder setLocale(String locale) {
      this.locale = locale;
      return this;
    }
    @Override
    String locale() {
      return locale;
    }
    @Override
    public EventSearchQuery.Builder setVenueIds(List<String> venueIds) {
      this.venueIds = venueIds;
      return this;
    }
    @Override
    List<String> venueIds() {
      return venueIds;
    }
    /**
     * Checks every required property before throwing, so a single error names all that are absent.
     * Each missing name adds a leading space, which separates it from the colon and from the
     * previous name. For example, a builder with only queryMap and pageSize set fails with
     * "Missing required properties: currentPage shouldIncludeTBA shouldIncludeTBD
     * shouldIncludeTestEvents".
     */
    @Override
    EventSearchQuery autoBuild() {
      String missing = "";
      if (queryMap == null) {
        missing += " queryMap";
      }
      if (currentPage == null) {
        missing += " currentPage";
      }
      if (shouldIncludeTBA == null) {
        missing += " shouldIncludeTBA";
      }
      if (shouldIncludeTBD == null) {
        missing += " shouldIncludeTBD";
      }
      if (shouldIncludeTestEvents == null) {
        missing += " shouldIncludeTestEvents";
      }
      if (pageSize == null) {
        missing += " pageSize";
      }
      // An empty string means every required check passed. Any non-empty text means at least one
      // name was appended above.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The boxed currentPage, pageSize and flag values unbox into the constructor's primitive
      // parameters here. The checks above guarantee none of them is null at this point. The
      // builder's references are handed over as they are, so changing this builder after building
      // does not affect the returned object, though mutating a shared list or Date does.
      return new AutoValue_EventSearchQuery(
          this.queryMap,
          this.entityIds,
          this.attractionIds,
          this.classificationIds,
          this.countryCode,
          this.currentPage,
          this.locationQuery,
          this.dmaId,
          this.endDate,
          this.eventIds,
          this.keyword,
          this.shouldIncludeTBA,
          this.shouldIncludeTBD,
          this.shouldIncludeTestEvents,
          this.marketId,
          this.onsaleStartDateTime,
          this.onsaleEndDateTime,
          this.onSaleAfterDateTime,
          this.postalCode,
          this.promoterId,
          this.pageSize,
          this.sortBy,
          this.source,
          this.resource,
          this.startDate,
          this.stateCode,
          this.locale,
          this.venueIds);
    }
  }

}
