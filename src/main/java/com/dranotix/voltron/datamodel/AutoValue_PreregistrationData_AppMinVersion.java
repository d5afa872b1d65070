/*
 * Stores a minimum version string for each of two mobile platforms as an immutable value, set
 * through the nested Builder. Both strings are optional and are compared as plain text, so "2.10"
 * and "2.1" count as different.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_PreregistrationData_AppMinVersion extends PreregistrationData.AppMinVersion {

  private final String android;
  private final String ios;

  private AutoValue_PreregistrationData_AppMinVersion(
      String android,
      String ios) {
    this.android = android;
    this.ios = ios;
  }

  @Override
  public String android() {
    return android;
  }

  @Override
  public String ios() {
    return ios;
  }

  @Override
  public String toString() {
    return "AppMinVersion{"
        + "android=" + android
        + ", ios=" + ios
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PreregistrationData.AppMinVersion) {
      PreregistrationData.AppMinVersion that = (PreregistrationData.AppMinVersion) o;
      // Each side matches when both values are null or the strings are equal; the other object may
      // be any AppMinVersion implementation.
      return (this.android == null ? that.android() == null : this.android.equals(that.android()))
          && (this.ios == null ? that.ios() == null : this.ios.equals(that.ios()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the two string hashes in order, multiplying by 1000003 before each XOR, so swapping
    // the android and ios values generally changes the hash.
    int h = 1;
    h *= 1000003;
    h ^= (android == null) ? 0 : android.hashCode();
    h *= 1000003;
    h ^= (ios == null) ? 0 : ios.hashCode();
    return h;
  }

  static final class Builder extends PreregistrationData.AppMinVersion.Builder {
    private String android;
    private String ios;
    Builder() {
    }
    @Override
    public PreregistrationData.AppMinVersion.Builder android(String android) {
      this.android = android;
      return this;
    }
    @Override
    public PreregistrationData.AppMinVersion.Builder ios(String ios) {
      this.ios = ios;
      return this;
    }
    @Override
    public PreregistrationData.AppMinVersion build() {
      String missing = "";
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Either version may still be null here, since neither one is required.
      return new AutoValue_PreregistrationData_AppMinVersion(
          this.android,
          this.ios);
    }
  }
}
