/*
 * Holds two string-to-string maps of markup, one for the splash step and one for confirmation, as
 * an immutable value assembled through the nested Builder. Neither map is required, and equality
 * and hashing follow the maps' own contents.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;
import java.util.Map;

final class AutoValue_PreregistrationData_LocalizedMarkup extends PreregistrationData.LocalizedMarkup {

  private final Map<String, String> splash;
  private final Map<String, String> confirmation;

  private AutoValue_PreregistrationData_LocalizedMarkup(
      Map<String, String> splash,
      Map<String, String> confirmation) {
    // Both maps are stored by reference, so edits the caller makes to them later show up through
    // the accessors.
    this.splash = splash;
    this.confirmation = confirmation;
  }

  @Override
  public Map<String, String> splash() {
    return splash;
  }

  @Override
  public Map<String, String> confirmation() {
    return confirmation;
  }

  @Override
  public String toString() {
    return "LocalizedMarkup{"
        + "splash=" + splash
        + ", confirmation=" + confirmation
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PreregistrationData.LocalizedMarkup) {
      PreregistrationData.LocalizedMarkup that = (PreregistrationData.LocalizedMarkup) o;
      // Map equality ignores entry order and compares keys together with their values, so maps
      // filled in different orders but holding the same entries are equal.
      return (this.splash == null ? that.splash() == null : this.splash.equals(that.splash()))
          && (this.confirmation == null ? that.confirmation() == null : this.confirmation.equals(that.confirmation()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Map.hashCode sums the entry hashes, so the result does not depend on insertion order, which
    // keeps it consistent with equals above.
    h ^= (splash == null) ? 0 : splash.hashCode();
    h *= 1000003;
    h ^= (confirmation == null) ? 0 : confirmation.hashCode();
    return h;
  }

  static final class Builder extends PreregistrationData.LocalizedMarkup.Builder {
    private Map<String, String> splash;
    private Map<String, String> confirmation;
    Builder() {
    }
    @Override
    public PreregistrationData.LocalizedMarkup.Builder splash(Map<String, String> splash) {
      this.splash = splash;
      return this;
    }
    @Override
    public PreregistrationData.LocalizedMarkup.Builder confirmation(Map<String, String> confirmation) {
      this.confirmation = confirmation;
      return this;
    }
    @Override
    public PreregistrationData.LocalizedMarkup build() {
      String missing = "";
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Either map may be null, for instance when its setter was never called.
      return new AutoValue_PreregistrationData_LocalizedMarkup(
          this.splash,
          this.confirmation);
    }
  }
}
