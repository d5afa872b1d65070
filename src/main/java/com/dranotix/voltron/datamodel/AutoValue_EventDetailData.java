/*
 * Immutable event record holding an id, name and URL, three EventDateData dates, a currency and
 * purchase organization, a numeric type id, two fee rollup flags, venue, category list, image, and
 * minimum and maximum prices stored as strings. The constructor is private, so in this code
 * instances come only from the nested Builder. Its chained setters fill mutable fields, and
 * build() passes them on in declaration order. Accessors return the stored references, and equals,
 * hashCode and toString cover all sixteen fields.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;
import com.dranotix.voltron.datamodel.common.CategoryData;
import com.dranotix.voltron.datamodel.common.EventDateData;
import com.dranotix.voltron.datamodel.common.ImageData;
import com.dranotix.voltron.datamodel.common.VenueData;

final class AutoValue_EventDetailData extends EventDetailData {

  private final String id;
  private final String name;
  private final String url;
  private final EventDateData eventDate;
  private final EventDateData onSale;
  private final EventDateData offSale;
  private final String currencyCode;
  private final String purchaseOrganization;
  /**
   * typeId, facilityFeeRollup and serviceFeeRollup are primitives, so they are never null; if the
   * builder never sets them they arrive as 0 and false.
   */
  private final long typeId;
  private final boolean facilityFeeRollup;
  private final boolean serviceFeeRollup;
  private final VenueData venue;
  private final List<CategoryData> categories;
  private final ImageData image;
  /**
   * Prices are kept as text, so equals compares them as strings: "10" and "10.00" count as
   * different values.
   */
  private final String minPrice;
  private final String maxPrice;

  /**
   * Private so that construction goes through Builder.build(); the nested class may call it
   * because it is a member of this class.
   */
  private AutoValue_EventDetailData(
      String id,
      String name,
      String url,
      EventDateData eventDate,
      EventDateData onSale,
      EventDateData offSale,
      String currencyCode,
      String purchaseOrganization,
      long typeId,
      boolean facilityFeeRollup,
      boolean serviceFeeRollup,
      VenueData venue,
      List<CategoryData> categories,
      ImageData image,
      String minPrice,
      String maxPrice) {
    this.id = id;
    this.name = name;
    this.url = url;
    this.eventDate = eventDate;
    this.onSale = onSale;
    this.offSale = offSale;
    this.currencyCode = currencyCode;
    this.purchaseOrganization = purchaseOrganization;
    this.typeId = typeId;
    this.facilityFeeRollup = facilityFeeRollup;
    this.serviceFeeRollup = serviceFeeRollup;
    this.venue = venue;
    this.categories = categories;
    this.image = image;
    this.minPrice = minPrice;
    this.maxPrice = maxPrice;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String url() {
    return url;
  }

  @Override
  public EventDateData eventDate() {
    return eventDate;
  }

  @Override
  public EventDateData onSale() {
    return onSale;
  }

  @Override
  public EventDateData offSale() {
    return offSale;
  }

  @Override
  public String currencyCode() {
    return currencyCode;
  }

  @Override
  public String purchaseOrganization() {
    return purchaseOrganization;
  }

  @Override
  public long typeId() {
    return typeId;
  }

  @Override
  public boolean facilityFeeRollup() {
    return facilityFeeRollup;
  }

  @Override
  public boolean serviceFeeRollup() {
    return serviceFeeRollup;
  }

  @Override
  public VenueData venue() {
    return venue;
  }

  /**
   * Returns the same list object that was passed to the builder.
   */
  @Override
  public List<CategoryData> categories() {
    return categories;
  }

  @Override
  public ImageData image() {
    return image;
  }

  @Override
  public String minPrice() {
    return minPrice;
  }

  @Override
  public String maxPrice() {
    return maxPrice;
  }

  /**
   * Nested values appear through their own toString, and null fields print as the word null.
   */
  @Override
  public String toString() {
    return "EventDetailData{"
        + "id=" + id
        + ", name=" + name
        + ", url=" + url
        + ", eventDate=" + eventDate
        + ", onSale=" + onSale
        + ", offSale=" + offSale
        + ", currencyCode=" + currencyCode
        + ", purchaseOrganization=" + purchaseOrganization
        + ", typeId=" + typeId
        + ", facilityFeeRollup=" + facilityFeeRollup
        + ", serviceFeeRollup=" + serviceFeeRollup
        + ", venue=" + venue
        + ", categories=" + categories
        + ", image=" + image
        + ", minPrice=" + minPrice
        + ", maxPrice=" + maxPrice
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EventDetailData) {
      EventDetailData that = (EventDetailData) o;
      // Primitives are compared with ==, and reference fields match when both are null or both are
      // equal; categories compares element by element in order, as the List equals contract
      // requires.
      return (this.id == null ? that.id() == null : this.id.equals(that.id()))
          && (this.name == null ? that.name() == null : this.name.equals(that.name()))
          && (this.url == null ? that.url() == null : this.url.equals(that.url()))
          && (this.eventDate == null ? that.eventDate() == null : this.eventDate.equals(that.eventDate()))
          && (this.onSale == null ? that.onSale() == null : this.onSale.equals(that.onSale()))
          && (this.offSale == null ? that.offSale() == null : this.offSale.equals(that.offSale()))
          && (this.currencyCode == null ? that.currencyCode() == null : this.currencyCode.equals(that.currencyCode()))
          && (this.purchaseOrganization == null ? that.purchaseOrganization() == null : this.purchaseOrganization.equals(that.purchaseOrganization()))
          && (this.typeId == that.typeId())
          && (this.facilityFeeRollup == that.facilityFeeRollup())
          && (this.serviceFeeRollup == that.serviceFeeRollup())
          && (this.venue == null ? that.venue() == null : this.venue.equals(that.venue()))
          && (this.categories == null ? that.categories() == null : this.categories.equals(that.categories()))
          && (this.image == null ? that.image() == null : this.image.equals(that.image()))
          && (this.minPrice == null ? that.minPrice() == null : this.minPrice.equals(that.minPrice()))
          && (this.maxPrice == null ? that.maxPrice() == null : this.maxPrice.equals(that.maxPrice()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running value by 1000003 and XORs in the next field's hash, so
    // field order affects the result; a null field adds 0.
    int h = 1;
    h *= 1000003;
    h ^= (id == null) ? 0 : id.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    h *= 1000003;
    h ^= (url == null) ? 0 : url.hashCode();
    h *= 1000003;
    h ^= (eventDate == null) ? 0 : eventDate.hashCode();
    h *= 1000003;
    h ^= (onSale == null) ? 0 : onSale.hashCode();
    h *= 1000003;
    h ^= (offSale == null) ? 0 : offSale.hashCode();
    h *= 1000003;
    h ^= (currencyCode == null) ? 0 : currencyCode.hashCode();
    h *= 1000003;
    h ^= (purchaseOrganization == null) ? 0 : purchaseOrganization.hashCode();
    h *= 1000003;
    // Folds the 64-bit typeId into 32 bits by XOR-ing its high and low halves, as Long.hashCode
    // does; typeId 5 gives 5, and typeId -1 gives 0.
    h ^= (int) ((typeId >>> 32) ^ typeId);
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false, so a true flag and a
    // false flag hash differently.
    h ^= facilityFeeRollup ? 1231 : 1237;
    h *= 1000003;
    h ^= serviceFeeRollup ? 1231 : 1237;
    h *= 1000003;
    h ^= (venue == null) ? 0 : venue.hashCode();
    h *= 1000003;
    h ^= (categories == null) ? 0 : categories.hashCode();
    h *= 1000003;
    h ^= (image == null) ? 0 : image.hashCode();
    h *= 1000003;
    h ^= (minPrice == null) ? 0 : minPrice.hashCode();
    h *= 1000003;
    h ^= (maxPrice == null) ? 0 : maxPrice.hashCode();
    return h;
  }

  /**
   * Holds in-progress values with the same types as the record; reference fields start as null and
   * primitives as 0 or false, and nothing here checks that any field was set.
   */
  static final class Builder extends EventDetailData.Builder {
    private String id;
    private String name;
    private String url;
    private EventDateData eventDate;
    private EventDateData onSale;
    private EventDateData offSale;
    private String currencyCode;
    private String purchaseOrganization;
    private long typeId;
    private boolean facilityFeeRollup;
    private boolean serviceFeeRollup;
    private VenueData venue;
    private List<CategoryData> categories;
    private ImageData image;
    private String minPrice;
    private String maxPrice;

    /**
     * Package-private constructor: only code in this package can create the builder directly.
     */
    Builder() {
    }

    /**
     * Each setter replaces the stored value, even with null, and returns this builder, so calls
     * can be chained in any order.
     */
    @Override
    public EventDetailData.Builder id(String id) {
      this.id = id;
      return this;
    }

    @Override
    public EventDetailData.Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public EventDetailData.Builder url(String url) {
      this.url = url;
      return this;
    }

    @Override
    public EventDetailData.Builder eventDate(EventDateData eventDate) {
      this.eventDate = eventDate;
      return this;
    }

    @Override
    public EventDetailData.Builder onSale(EventDateData onSale) {
      this.onSale = onSale;
      return this;
    }

    @Override
    public EventDetailData.Builder offSale(EventDateData offSale) {
      this.offSale = offSale;
      return this;
    }

    @Override
    public EventDetailData.Builder currencyCode(String currencyCode) {
      this.currencyCode = currencyCode;
      return this;
    }

    @Override
    public EventDetailData.Builder purchaseOrganization(String purchaseOrganization) {
      this.purchaseOrganization = purchaseOrganization;
      return this;
    }

    /**
     * typeId is a primitive long, so a builder that never calls this passes 0 to the record.
     */
    @Override
    public EventDetailData.Builder typeId(long typeId) {
      this.typeId = typeId;
      return this;
    }

    @Override
    public EventDetailData.Builder facilityFeeRollup(boolean facilityFeeRollup) {
      this.facilityFeeRollup = facilityFeeRollup;
      return this;
    }

    @Override
    public EventDetailData.Builder serviceFeeRollup(boolean serviceFeeRollup) {
      this.serviceFeeRollup = serviceFeeRollup;
      return this;
    }

    @Override
    public EventDetailData.Builder venue(VenueData venue) {
      this.venue = venue;
      return this;
    }

    @Override
    public EventDetailData.Builder categories(List<CategoryData> categories) {
      this.categories = categories;
      return this;
    }

    @Override
    public EventDetailData.Builder image(ImageData image) {
      this.image = image;
      return this;
    }

    @Override
    public EventDetailData.Builder minPrice(String minPrice) {
      this.minPrice = minPrice;
      return this;
    }

    @Override
    public EventDetailData.Builder maxPrice(String maxPrice) {
      this.maxPrice = maxPrice;
      return this;
    }

    /**
     * Passes the sixteen current values by position; the order must match the constructor, because
     * neighbouring parameters share types (three EventDateData, several Strings) and a swap would
     * still compile.
     */
    @Override
    public EventDetailData build() {
      return new AutoValue_EventDetailData(
          this.id,
          this.name,
          this.url,
          this.eventDate,
          this.onSale,
          this.offSale,
          this.currencyCode,
          this.purchaseOrganization,
          this.typeId,
          this.facilityFeeRollup,
          this.serviceFeeRollup,
          this.venue,
          this.categories,
          this.image,
          this.minPrice,
          this.maxPrice);
    }
  }
}
