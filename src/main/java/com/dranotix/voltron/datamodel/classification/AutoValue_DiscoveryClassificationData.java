/*
 * Implements DiscoveryClassificationData as an immutable value. A private constructor stores the
 * seven properties, the accessors return them, and equals, hashCode and toString use all seven.
 * Instances come only from the nested Builder, whose build() requires primary to have been set and
 * accepts null for every string.
 */
package com.dranotix.voltron.datamodel.classification;

final class AutoValue_DiscoveryClassificationData extends DiscoveryClassificationData {

  /**
   * These fields are final and set once in the constructor, so a value never changes after
   * build().
   */
  private final boolean primary;
  private final String segmentId;
  private final String segmentName;
  private final String genreId;
  private final String genreName;
  private final String subGenreId;
  private final String subGenreName;

  private AutoValue_DiscoveryClassificationData(
      boolean primary,
      String segmentId,
      String segmentName,
      String genreId,
      String genreName,
      String subGenreId,
      String subGenreName) {
    this.primary = primary;
    this.segmentId = segmentId;
    this.segmentName = segmentName;
    this.genreId = genreId;
    this.genreName = genreName;
    this.subGenreId = subGenreId;
    this.subGenreName = subGenreName;
  }

  @Override
  public boolean primary() {
    return primary;
  }

  @Override
  public String segmentId() {
    return segmentId;
  }

  @Override
  public String segmentName() {
    return segmentName;
  }

  @Override
  public String genreId() {
    return genreId;
  }

  @Override
  public String genreName() {
    return genreName;
  }

  @Override
  public String subGenreId() {
    return subGenreId;
  }

  @Override
  public String subGenreName() {
    return subGenreName;
  }

  @Override
  public String toString() {
    return "DiscoveryClassificationData{"
        + "primary=" + primary
        + ", segmentId=" + segmentId
        + ", segmentName=" + segmentName
        + ", genreId=" + genreId
        + ", genreName=" + genreName
        + ", subGenreId=" + subGenreId
        + ", subGenreName=" + subGenreName
        + "}";
  }

  /**
   * Equality accepts any DiscoveryClassificationData, not only this class, and compares it through
   * its accessors. Strings compare null-safely, so two nulls match and a null never equals a
   * non-null string.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DiscoveryClassificationData) {
      DiscoveryClassificationData that = (DiscoveryClassificationData) o;
      return (this.primary == that.primary())
          && (this.segmentId == null ? that.segmentId() == null : this.segmentId.equals(that.segmentId()))
          && (this.segmentName == null ? that.segmentName() == null : this.segmentName.equals(that.segmentName()))
          && (this.genreId == null ? that.genreId() == null : this.genreId.equals(that.genreId()))
          && (this.genreName == null ? that.genreName() == null : this.genreName.equals(that.genreName()))
          && (this.subGenreId == null ? that.subGenreId() == null : this.subGenreId.equals(that.subGenreId()))
          && (this.subGenreName == null ? that.subGenreName() == null : this.subGenreName.equals(that.subGenreName()));
    }
    return false;
  }

  /**
   * Starts at 1 and, for each property in declaration order, multiplies by 1000003 and XORs in the
   * property's hash. Equal values therefore get equal hashes, and the order of properties matters.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Booleans hash as 1231 for true and 1237 for false. After the first multiply h is 1000003,
    // and with primary true, 1000003 ^ 1231 gives 1001100.
    h ^= primary ? 1231 : 1237;
    h *= 1000003;
    // A null string adds 0, but the next multiply still runs. Because of the multiplies, the same
    // string placed in segmentId or in genreId gives different hashes.
    h ^= (segmentId == null) ? 0 : segmentId.hashCode();
    h *= 1000003;
    h ^= (segmentName == null) ? 0 : segmentName.hashCode();
    h *= 1000003;
    h ^= (genreId == null) ? 0 : genreId.hashCode();
    h *= 1000003;
    h ^= (genreName == null) ? 0 : genreName.hashCode();
    h *= 1000003;
    h ^= (subGenreId == null) ? 0 : subGenreId.hashCode();
    h *= 1000003;
    h ^= (subGenreName == null) ? 0 : subGenreName.hashCode();
    return h;
  }

  static final class Builder extends DiscoveryClassificationData.Builder {
    /**
     * primary is boxed here so that null can mean it was never set. The strings need no such
     * marker because they are allowed to stay null.
     */
    private Boolean primary;
    private String segmentId;
    private String segmentName;
    private String genreId;
    private String genreName;
    private String subGenreId;
    private String subGenreName;
    /**
     * The constructor is package-private, so callers get a builder through
     * DiscoveryClassificationData.builder().
     */
    Builder() {
    }
    @Override
    public DiscoveryClassificationData.Builder primary(boolean primary) {
      this.primary = primary;
      return this;
    }
    @Override
    public DiscoveryClassificationData.Builder segmentId(String segmentId) {
      this.segmentId = segmentId;
      return this;
    }
    @Override
    public DiscoveryClassificationData.Builder segmentName(String segmentName) {
      this.segmentName = segmentName;
      return this;
    }
    @Override
    public DiscoveryClassificationData.Builder genreId(String genreId) {
      this.genreId = genreId;
      return this;
    }
    @Override
    public DiscoveryClassificationData.Builder genreName(String genreName) {
      this.genreName = genreName;
      return this;
    }
    @Override
    public DiscoveryClassificationData.Builder subGenreId(String subGenreId) {
      this.subGenreId = subGenreId;
      return this;
    }
    @Override
    public DiscoveryClassificationData.Builder subGenreName(String subGenreName) {
      this.subGenreName = subGenreName;
      return this;
    }
    @Override
    public DiscoveryClassificationData build() {
      // Names of unset required properties are appended with a leading space. primary is the only
      // property checked, so an unset primary gives "Missing required properties: primary".
      String missing = "";
      if (this.primary == null) {
        missing += " primary";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxes primary, which the check above keeps non-null. The builder is left unchanged and
      // can build again.
      return new AutoValue_DiscoveryClassificationData(
          this.primary,
          this.segmentId,
          this.segmentName,
          this.genreId,
          this.genreName,
          this.subGenreId,
          this.subGenreName);
    }
  }
}
