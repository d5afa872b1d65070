/*
 * Combines minimum app versions, artist configuration and an artist flag into one immutable value,
 * assembled through the nested Builder. The Builder keeps the flag as a boxed Boolean, which lets
 * build tell "never set" apart from false and refuse to build without it. The two nested objects
 * may stay null. Equality and hashing cover all three properties and defer to the nested objects'
 * own equals and hashCode.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_PreregistrationData extends PreregistrationData {

  private final PreregistrationData.AppMinVersion appMinVersion;
  private final PreregistrationData.ArtistConfigurations artistConfigurations;
  private final boolean artistEnabled;

  private AutoValue_PreregistrationData(
      PreregistrationData.AppMinVersion appMinVersion,
      PreregistrationData.ArtistConfigurations artistConfigurations,
      boolean artistEnabled) {
    this.appMinVersion = appMinVersion;
    this.artistConfigurations = artistConfigurations;
    this.artistEnabled = artistEnabled;
  }

  @Override
  public PreregistrationData.AppMinVersion appMinVersion() {
    return appMinVersion;
  }

  @Override
  public PreregistrationData.ArtistConfigurations artistConfigurations() {
    return artistConfigurations;
  }

  @Override
  public boolean artistEnabled() {
    return artistEnabled;
  }

  @Override
  public String toString() {
    return "PreregistrationData{"
        + "appMinVersion=" + appMinVersion
        + ", artistConfigurations=" + artistConfigurations
        + ", artistEnabled=" + artistEnabled
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PreregistrationData) {
      PreregistrationData that = (PreregistrationData) o;
      return (this.appMinVersion == null ? that.appMinVersion() == null : this.appMinVersion.equals(that.appMinVersion()))
          && (this.artistConfigurations == null ? that.artistConfigurations() == null : this.artistConfigurations.equals(that.artistConfigurations()))
          && (this.artistEnabled == that.artistEnabled());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (appMinVersion == null) ? 0 : appMinVersion.hashCode();
    h *= 1000003;
    h ^= (artistConfigurations == null) ? 0 : artistConfigurations.hashCode();
    h *= 1000003;
    // Uses the same values as Boolean.hashCode: 1231 for true and 1237 for false.
    h ^= artistEnabled ? 1231 : 1237;
    return h;
  }

  static final class Builder extends PreregistrationData.Builder {
    private PreregistrationData.AppMinVersion appMinVersion;
    private PreregistrationData.ArtistConfigurations artistConfigurations;
    /**
     * Boxed, so null marks a flag that was never set; the setter autoboxes its boolean argument.
     */
    private Boolean artistEnabled;
    Builder() {
    }
    @Override
    public PreregistrationData.Builder appMinVersion(PreregistrationData.AppMinVersion appMinVersion) {
      this.appMinVersion = appMinVersion;
      return this;
    }
    @Override
    public PreregistrationData.Builder artistConfigurations(PreregistrationData.ArtistConfigurations artistConfigurations) {
      this.artistConfigurations = artistConfigurations;
      return this;
    }
    @Override
    public PreregistrationData.Builder artistEnabled(boolean artistEnabled) {
      this.artistEnabled = artistEnabled;
      return this;
    }
    @Override
    public PreregistrationData build() {
      // Collects the names of unset required properties, each with a leading space, so one
      // exception can list them all. Here only artistEnabled can be missing, which gives the
      // message "Missing required properties: artistEnabled".
      String missing = "";
      if (this.artistEnabled == null) {
        missing += " artistEnabled";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // artistEnabled is unboxed at this point, and the null check above is what keeps the
      // unboxing from throwing NullPointerException.
      return new AutoValue_PreregistrationData(
          this.appMinVersion,
          this.artistConfigurations,
          this.artistEnabled);
    }
  }
}
