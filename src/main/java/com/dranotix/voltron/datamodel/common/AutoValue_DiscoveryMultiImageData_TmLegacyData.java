/*
 * Immutable record of six optional string ids, usID through auID, built through the nested Builder
 * and held as the legacyData of a DiscoveryMultiImageData. Any field may be null. Equality
 * compares each pair null-safely through the other object's accessors, and the hash folds the six
 * values in declaration order. The Builder stores whatever it is given and never rejects a build.
 */
package com.dranotix.voltron.datamodel.common;

final class AutoValue_DiscoveryMultiImageData_TmLegacyData extends DiscoveryMultiImageData.TmLegacyData {

  private final String usID;
  private final String ukID;
  private final String ieID;
  private final String nzID;
  private final String mxID;
  private final String auID;

  /**
   * Private, so instances come only from the Builder, which passes the six values in declaration
   * order.
   */
  private AutoValue_DiscoveryMultiImageData_TmLegacyData(
      String usID,
      String ukID,
      String ieID,
      String nzID,
      String mxID,
      String auID) {
    this.usID = usID;
    this.ukID = ukID;
    this.ieID = ieID;
    this.nzID = nzID;
    this.mxID = mxID;
    this.auID = auID;
  }

  @Override
  public String usID() {
    return usID;
  }

  @Override
  public String ukID() {
    return ukID;
  }

  @Override
  public String ieID() {
    return ieID;
  }

  @Override
  public String nzID() {
    return nzID;
  }

  @Override
  public String mxID() {
    return mxID;
  }

  @Override
  public String auID() {
    return auID;
  }

  @Override
  public String toString() {
    // A null id prints as "null", so an instance with nothing set shows six "=null" entries.
    return "TmLegacyData{"
        + "usID=" + usID
        + ", ukID=" + ukID
        + ", ieID=" + ieID
        + ", nzID=" + nzID
        + ", mxID=" + mxID
        + ", auID=" + auID
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DiscoveryMultiImageData.TmLegacyData) {
      DiscoveryMultiImageData.TmLegacyData that = (DiscoveryMultiImageData.TmLegacyData) o;
      // Two instances are equal only when all six ids match; a null id matches only another null.
      return (this.usID == null ? that.usID() == null : this.usID.equals(that.usID()))
          && (this.ukID == null ? that.ukID() == null : this.ukID.equals(that.ukID()))
          && (this.ieID == null ? that.ieID() == null : this.ieID.equals(that.ieID()))
          && (this.nzID == null ? that.nzID() == null : this.nzID.equals(that.nzID()))
          && (this.mxID == null ? that.mxID() == null : this.mxID.equals(that.mxID()))
          && (this.auID == null ? that.auID() == null : this.auID.equals(that.auID()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplying by 1000003 before each XOR makes a value's position count, so usID "x" with ukID
    // null generally hashes differently from usID null with ukID "x".
    int h = 1;
    h *= 1000003;
    h ^= (usID == null) ? 0 : usID.hashCode();
    h *= 1000003;
    h ^= (ukID == null) ? 0 : ukID.hashCode();
    h *= 1000003;
    h ^= (ieID == null) ? 0 : ieID.hashCode();
    h *= 1000003;
    h ^= (nzID == null) ? 0 : nzID.hashCode();
    h *= 1000003;
    h ^= (mxID == null) ? 0 : mxID.hashCode();
    h *= 1000003;
    h ^= (auID == null) ? 0 : auID.hashCode();
    return h;
  }

  /**
   * Mutable holder whose setters each return this so calls can be chained; fields start null and
   * each setter overwrites the last value given.
   */
  static final class Builder extends DiscoveryMultiImageData.TmLegacyData.Builder {
    private String usID;
    private String ukID;
    private String ieID;
    private String nzID;
    private String mxID;
    private String auID;
    Builder() {
    }
    @Override
    public DiscoveryMultiImageData.TmLegacyData.Builder usID(String usID) {
      this.usID = usID;
      return this;
    }
    @Override
    public DiscoveryMultiImageData.TmLegacyData.Builder ukID(String ukID) {
      this.ukID = ukID;
      return this;
    }
    @Override
    public DiscoveryMultiImageData.TmLegacyData.Builder ieID(String ieID) {
      this.ieID = ieID;
      return this;
    }
    @Override
    public DiscoveryMultiImageData.TmLegacyData.Builder nzID(String nzID) {
      this.nzID = nzID;
      return this;
    }
    @Override
    public DiscoveryMultiImageData.TmLegacyData.Builder mxID(String mxID) {
      this.mxID = mxID;
      return this;
    }
    @Override
    public DiscoveryMultiImageData.TmLegacyData.Builder auID(String auID) {
      this.auID = auID;
      return this;
    }
    @Override
    public DiscoveryMultiImageData.TmLegacyData build() {
      // No id is required, so a builder with nothing set yields an instance whose six ids are all
      // null.
      String missing = "";
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DiscoveryMultiImageData_TmLegacyData(
          this.usID,
          this.ukID,
          this.ieID,
          this.nzID,
          this.mxID,
          this.auID);
    }
  }
}
