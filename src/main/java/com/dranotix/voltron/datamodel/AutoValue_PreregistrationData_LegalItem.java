/*
 * Describes one legal item: an id, a link, whether it must be accepted and whether it starts
 * selected. The nested Builder gathers these and holds the two flags as boxed Booleans, so build
 * can reject an item whose flags were never given. The resulting value is immutable and is
 * compared on all four properties.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_PreregistrationData_LegalItem extends PreregistrationData.LegalItem {

  private final String id;
  private final String linkURL;
  /**
   * Stored as a primitive, so false here always comes from an explicit setter call; the Builder
   * refuses to produce an item with this flag unset.
   */
  private final boolean isMandatory;
  private final boolean isPreselected;

  private AutoValue_PreregistrationData_LegalItem(
      String id,
      String linkURL,
      boolean isMandatory,
      boolean isPreselected) {
    this.id = id;
    this.linkURL = linkURL;
    this.isMandatory = isMandatory;
    this.isPreselected = isPreselected;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String linkURL() {
    return linkURL;
  }

  @Override
  public boolean isMandatory() {
    return isMandatory;
  }

  @Override
  public boolean isPreselected() {
    return isPreselected;
  }

  @Override
  public String toString() {
    return "LegalItem{"
        + "id=" + id
        + ", linkURL=" + linkURL
        + ", isMandatory=" + isMandatory
        + ", isPreselected=" + isPreselected
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PreregistrationData.LegalItem) {
      PreregistrationData.LegalItem that = (PreregistrationData.LegalItem) o;
      // Strings match when they are equal or both null, and both flags must match exactly.
      return (this.id == null ? that.id() == null : this.id.equals(that.id()))
          && (this.linkURL == null ? that.linkURL() == null : this.linkURL.equals(that.linkURL()))
          && (this.isMandatory == that.isMandatory())
          && (this.isPreselected == that.isPreselected());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (id == null) ? 0 : id.hashCode();
    h *= 1000003;
    h ^= (linkURL == null) ? 0 : linkURL.hashCode();
    h *= 1000003;
    // Each flag adds 1231 for true or 1237 for false, so an item that is mandatory but not
    // preselected hashes differently from the reverse.
    h ^= isMandatory ? 1231 : 1237;
    h *= 1000003;
    h ^= isPreselected ? 1231 : 1237;
    return h;
  }

  static final class Builder extends PreregistrationData.LegalItem.Builder {
    private String id;
    private String linkURL;
    private Boolean isMandatory;
    private Boolean isPreselected;
    Builder() {
    }
    @Override
    public PreregistrationData.LegalItem.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public PreregistrationData.LegalItem.Builder linkURL(String linkURL) {
      this.linkURL = linkURL;
      return this;
    }
    @Override
    public PreregistrationData.LegalItem.Builder isMandatory(boolean isMandatory) {
      this.isMandatory = isMandatory;
      return this;
    }
    @Override
    public PreregistrationData.LegalItem.Builder isPreselected(boolean isPreselected) {
      this.isPreselected = isPreselected;
      return this;
    }
    @Override
    public PreregistrationData.LegalItem build() {
      // Checks each flag in turn and appends its name if unset. With neither set, the message
      // reads "Missing required properties: isMandatory isPreselected".
      String missing = "";
      if (this.isMandatory == null) {
        missing += " isMandatory";
      }
      if (this.isPreselected == null) {
        missing += " isPreselected";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Both Booleans unbox here and are non-null by this point, while id and linkURL may still be
      // null.
      return new AutoValue_PreregistrationData_LegalItem(
          this.id,
          this.linkURL,
          this.isMandatory,
          this.isPreselected);
    }
  }
}
