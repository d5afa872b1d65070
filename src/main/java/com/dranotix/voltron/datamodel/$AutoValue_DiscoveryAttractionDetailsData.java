/*
 * Holds the fields of one attraction record: classification and image lists, identifiers, locale,
 * name, type, URL, three legacy IDs and several flags. Only test and active are required; every
 * other value may be null, and equals, hashCode and toString handle null field by field. The
 * nested Builder keeps test and active as boxed Boolean so an unset flag is null. Its build()
 * refuses to create the concrete AutoValue_DiscoveryAttractionDetailsData until both flags have
 * been set.
 */
package com.dranotix.voltron.datamodel;

import com.dranotix.voltron.datamodel.classification.DiscoveryClassificationData;
import com.dranotix.voltron.datamodel.common.DiscoveryImageData;

import java.util.List;

abstract class $AutoValue_DiscoveryAttractionDetailsData extends DiscoveryAttractionDetailsData {

  private final List<DiscoveryClassificationData> classification;
  private final List<DiscoveryImageData> images;
  private final String id;
  private final String locale;
  private final String name;
  /**
   * test and active are primitives here, so a built instance always has a definite true or false
   * for each.
   */
  private final boolean test;
  private final boolean active;
  private final String type;
  private final String url;
  private final String legacyId;
  private final String legacyIdUS;
  private final String legacyIdUK;
  /**
   * isDiscoverable stays a boxed Boolean, so unlike test and active it may be null, a third state
   * besides true and false.
   */
  private final Boolean isDiscoverable;

  /**
   * The constructor does no null checks. The only required-property check is in Builder.build(),
   * which makes sure test and active are set before they are unboxed into this call.
   */
  $AutoValue_DiscoveryAttractionDetailsData(
      List<DiscoveryClassificationData> classification,
      List<DiscoveryImageData> images,
      String id,
      String locale,
      String name,
      boolean test,
      boolean active,
      String type,
      String url,
      String legacyId,
      String legacyIdUS,
      String legacyIdUK,
      Boolean isDiscoverable) {
    this.classification = classification;
    this.images = images;
    this.id = id;
    this.locale = locale;
    this.name = name;
    this.test = test;
    this.active = active;
    this.type = type;
    this.url = url;
    this.legacyId = legacyId;
    this.legacyIdUS = legacyIdUS;
    this.legacyIdUK = legacyIdUK;
    this.isDiscoverable = isDiscoverable;
  }

  @Override
  public List<DiscoveryClassificationData> classification() {
    return classification;
  }

  @Override
  public List<DiscoveryImageData> images() {
    return images;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String locale() {
    return locale;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public boolean test() {
    return test;
  }

  @Override
  public boolean active() {
    return active;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String url() {
    return url;
  }

  @Override
  public String legacyId() {
    return legacyId;
  }

  @Override
  public String legacyIdUS() {
    return legacyIdUS;
  }

  @Override
  public String legacyIdUK() {
    return legacyIdUK;
  }

  @Override
  public Boolean isDiscoverable() {
    return isDiscoverable;
  }

  /**
   * A null field prints as the text null, for example name=null.
   */
  @Override
  public String toString() {
    return "DiscoveryAttractionDetailsData{"
        + "classification=" + classification + ", "
        + "images=" + images + ", "
        + "id=" + id + ", "
        + "locale=" + locale + ", "
        + "name=" + name + ", "
        + "test=" + test + ", "
        + "active=" + active + ", "
        + "type=" + type + ", "
        + "url=" + url + ", "
        + "legacyId=" + legacyId + ", "
        + "legacyIdUS=" + legacyIdUS + ", "
        + "legacyIdUK=" + legacyIdUK + ", "
        + "isDiscoverable=" + isDiscoverable
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The comparison reads the other object through its accessor methods rather than its fields,
    // so any DiscoveryAttractionDetailsData implementation with equal values counts as equal.
    if (o instanceof DiscoveryAttractionDetailsData) {
      DiscoveryAttractionDetailsData that = (DiscoveryAttractionDetailsData) o;
      // Each nullable field matches only when both sides are null or equals() holds; the two
      // primitive flags compare with ==.
      return ((this.classification == null) ? (that.classification() == null) : this.classification.equals(that.classification()))
           && ((this.images == null) ? (that.images() == null) : this.images.equals(that.images()))
           && ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
           && ((this.locale == null) ? (that.locale() == null) : this.locale.equals(that.locale()))
           && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
           && (this.test == that.test())
           && (this.active == that.active())
           && ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
           && ((this.url == null) ? (that.url() == null) : this.url.equals(that.url()))
           && ((this.legacyId == null) ? (that.legacyId() == null) : this.legacyId.equals(that.legacyId()))
           && ((this.legacyIdUS == null) ? (that.legacyIdUS() == null) : this.legacyIdUS.equals(that.legacyIdUS()))
           && ((this.legacyIdUK == null) ? (that.legacyIdUK() == null) : this.legacyIdUK.equals(that.legacyIdUK()))
           && ((this.isDiscoverable == null) ? (that.isDiscoverable() == null) : this.isDiscoverable.equals(that.isDiscoverable()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starting from 1, each field in declaration order multiplies the running value by 1000003 and
    // XORs in the field's hash, using 0 for null; int overflow simply wraps. Order matters:
    // swapping two fields changes the result.
    int h = 1;
    h *= 1000003;
    h ^= (classification == null) ? 0 : classification.hashCode();
    h *= 1000003;
    h ^= (images == null) ? 0 : images.hashCode();
    h *= 1000003;
    h ^= (id == null) ? 0 : id.hashCode();
    h *= 1000003;
    h ^= (locale == null) ? 0 : locale.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    h *= 1000003;
    // A flag contributes 1231 for true and 1237 for false, the same values Boolean.hashCode uses,
    // so the flags hash like their boxed form.
    h ^= test ? 1231 : 1237;
    h *= 1000003;
    h ^= active ? 1231 : 1237;
    h *= 1000003;
    h ^= (type == null) ? 0 : type.hashCode();
    h *= 1000003;
    h ^= (url == null) ? 0 : url.hashCode();
    h *= 1000003;
    h ^= (legacyId == null) ? 0 : legacyId.hashCode();
    h *= 1000003;
    h ^= (legacyIdUS == null) ? 0 : legacyIdUS.hashCode();
    h *= 1000003;
    h ^= (legacyIdUK == null) ? 0 : legacyIdUK.hashCode();
    h *= 1000003;
    h ^= (isDiscoverable == null) ? 0 : isDiscoverable.hashCode();
    return h;
  }

  static class Builder extends DiscoveryAttractionDetailsData.Builder {
    private List<DiscoveryClassificationData> classification;
    private List<DiscoveryImageData> images;
    private String id;
    private String locale;
    private String name;
    /**
     * Boxed so that null can mean never set. The setters take a primitive boolean, so once a flag
     * is set it cannot go back to null.
     */
    private Boolean test;
    private Boolean active;
    private String type;
    private String url;
    private String legacyId;
    private String legacyIdUS;
    private String legacyIdUK;
    /**
     * isDiscoverable has no required check, so leaving it unset builds an instance with null.
     */
    private Boolean isDiscoverable;
    Builder() {
    }
    /**
     * The setters do no validation and accept null. Each returns this so calls can be chained, and
     * a later call for the same property overwrites the earlier value.
     */
    @Override
    public DiscoveryAttractionDetailsData.Builder classification(List<DiscoveryClassificationData> classification) {
      this.classification = classification;
      return this;
    }
    @Override
    public DiscoveryAttractionDetailsData.Builder images(List<DiscoveryImageData> images) {
      this.images = images;
      return this;
    }
    @Override
    public DiscoveryAttractionDetailsData.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public DiscoveryAttractionDetailsData.Builder locale(String locale) {
      this.locale = locale;
      return this;
    }
    @Override
    public DiscoveryAttractionDetailsData.Builder name(String name) {
      this.name = name;
      return this;
    }
    @Override
    public DiscoveryAttractionDetailsData.Builder test(boolean test) {
      this.test = test;
      return this;
    }
    @Override
    public DiscoveryAttractionDetailsData.Builder active(boolean active) {
      this.active = active;
      return this;
    }
    @Override
    public DiscoveryAttractionDetailsData.Builder type(String type) {
      this.type = type;
      return this;
    }
    @Override
    public DiscoveryAttractionDetailsData.Builder url(String url) {
      this.url = url;
      return this;
    }
    @Override
    public DiscoveryAttractionDetailsData.Builder legacyId(String legacyId) {
      this.legacyId = legacyId;
      return this;
    }
    @Override
    public DiscoveryAttractionDetailsData.Builder legacyIdUS(String legacyIdUS) {
      this.legacyIdUS = legacyIdUS;
      return this;
    }
    @Override
    public DiscoveryAttractionDetailsData.Builder legacyIdUK(String legacyIdUK) {
      this.legacyIdUK = legacyIdUK;
      return this;
    }
    @Override
    public DiscoveryAttractionDetailsData.Builder isDiscoverable(Boolean isDiscoverable) {
      this.isDiscoverable = isDiscoverable;
      return this;
    }
    @Override
    public DiscoveryAttractionDetailsData build() {
      // Names of missing properties are appended in order, each with a leading space. With neither
      // flag set the message reads "Missing required properties: test active".
      String missing = "";
        if (test == null) {
          missing += " test";
        }
        if (active == null) {
          missing += " active";
        }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The Boolean fields are auto-unboxed here to the constructor's primitive parameters;
      // without the checks above, an unset flag would throw NullPointerException at this point.
      return new AutoValue_DiscoveryAttractionDetailsData(
          this.classification,
          this.images,
          this.id,
          this.locale,
          this.name,
          this.test,
          this.active,
          this.type,
          this.url,
          this.legacyId,
          this.legacyIdUS,
          this.legacyIdUK,
          this.isDiscoverable);
    }
  }

}
