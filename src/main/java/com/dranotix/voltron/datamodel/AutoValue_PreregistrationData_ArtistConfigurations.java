/*
 * Bundles the artist settings for preregistration: enabled events, legal items, a mobile flag,
 * localized markup and a map of feature switches. Values are set on the nested Builder, which
 * requires only the mobile flag, and build hands them to the private constructor. The fields are
 * final, but the lists and maps are kept as passed in, so their equality and hash follow their
 * current contents. PreregistrationData holds this object, so its own equality relies on this
 * class's equals and hashCode.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;
import java.util.Map;

final class AutoValue_PreregistrationData_ArtistConfigurations extends PreregistrationData.ArtistConfigurations {

  private final List<PreregistrationData.EventInfo> enabledEvents;
  private final List<PreregistrationData.LegalItem> legalItems;
  private final boolean mobileEnabled;
  private final PreregistrationData.LocalizedMarkup localizedMarkup;
  /**
   * Keys map to Boolean objects, so under Map.equals a key present with a null value differs from
   * a key that is absent.
   */
  private final Map<String, Boolean> features;

  private AutoValue_PreregistrationData_ArtistConfigurations(
      List<PreregistrationData.EventInfo> enabledEvents,
      List<PreregistrationData.LegalItem> legalItems,
      boolean mobileEnabled,
      PreregistrationData.LocalizedMarkup localizedMarkup,
      Map<String, Boolean> features) {
    // References are stored directly, so a caller that keeps and edits the list or map changes
    // what this value reports.
    this.enabledEvents = enabledEvents;
    this.legalItems = legalItems;
    this.mobileEnabled = mobileEnabled;
    this.localizedMarkup = localizedMarkup;
    this.features = features;
  }

  @Override
  public List<PreregistrationData.EventInfo> enabledEvents() {
    return enabledEvents;
  }

  @Override
  public List<PreregistrationData.LegalItem> legalItems() {
    return legalItems;
  }

  @Override
  public boolean mobileEnabled() {
    return mobileEnabled;
  }

  @Override
  public PreregistrationData.LocalizedMarkup localizedMarkup() {
    return localizedMarkup;
  }

  @Override
  public Map<String, Boolean> features() {
    return features;
  }

  @Override
  public String toString() {
    return "ArtistConfigurations{"
        + "enabledEvents=" + enabledEvents
        + ", legalItems=" + legalItems
        + ", mobileEnabled=" + mobileEnabled
        + ", localizedMarkup=" + localizedMarkup
        + ", features=" + features
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PreregistrationData.ArtistConfigurations) {
      PreregistrationData.ArtistConfigurations that = (PreregistrationData.ArtistConfigurations) o;
      // Lists compare element by element in order, maps compare by their key-value pairs, and the
      // primitive flag compares with ==.
      return (this.enabledEvents == null ? that.enabledEvents() == null : this.enabledEvents.equals(that.enabledEvents()))
          && (this.legalItems == null ? that.legalItems() == null : this.legalItems.equals(that.legalItems()))
          && (this.mobileEnabled == that.mobileEnabled())
          && (this.localizedMarkup == null ? that.localizedMarkup() == null : this.localizedMarkup.equals(that.localizedMarkup()))
          && (this.features == null ? that.features() == null : this.features.equals(that.features()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (enabledEvents == null) ? 0 : enabledEvents.hashCode();
    h *= 1000003;
    h ^= (legalItems == null) ? 0 : legalItems.hashCode();
    h *= 1000003;
    // Adds 1231 for true or 1237 for false, matching Boolean.hashCode.
    h ^= mobileEnabled ? 1231 : 1237;
    h *= 1000003;
    h ^= (localizedMarkup == null) ? 0 : localizedMarkup.hashCode();
    h *= 1000003;
    h ^= (features == null) ? 0 : features.hashCode();
    return h;
  }

  static final class Builder extends PreregistrationData.ArtistConfigurations.Builder {
    private List<PreregistrationData.EventInfo> enabledEvents;
    private List<PreregistrationData.LegalItem> legalItems;
    /**
     * Boxed so that build can detect a flag that was never set.
     */
    private Boolean mobileEnabled;
    private PreregistrationData.LocalizedMarkup localizedMarkup;
    private Map<String, Boolean> features;
    Builder() {
    }
    @Override
    public PreregistrationData.ArtistConfigurations.Builder enabledEvents(List<PreregistrationData.EventInfo> enabledEvents) {
      this.enabledEvents = enabledEvents;
      return this;
    }
    @Override
    public PreregistrationData.ArtistConfigurations.Builder legalItems(List<PreregistrationData.LegalItem> legalItems) {
      this.legalItems = legalItems;
      return this;
    }
    @Override
    public PreregistrationData.ArtistConfigurations.Builder mobileEnabled(boolean mobileEnabled) {
      this.mobileEnabled = mobileEnabled;
      return this;
    }
    @Override
    public PreregistrationData.ArtistConfigurations.Builder localizedMarkup(PreregistrationData.LocalizedMarkup localizedMarkup) {
      this.localizedMarkup = localizedMarkup;
      return this;
    }
    @Override
    public PreregistrationData.ArtistConfigurations.Builder features(Map<String, Boolean> features) {
      this.features = features;
      return this;
    }
    @Override
    public PreregistrationData.ArtistConfigurations build() {
      // Only mobileEnabled is checked, so null lists and maps pass. Leaving enabledEvents unset,
      // for example, gives a value whose enabledEvents() returns null.
      String missing = "";
      if (this.mobileEnabled == null) {
        missing += " mobileEnabled";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The boxed flag unboxes here, which cannot fail after the null check above.
      return new AutoValue_PreregistrationData_ArtistConfigurations(
          this.enabledEvents,
          this.legalItems,
          this.mobileEnabled,
          this.localizedMarkup,
          this.features);
    }
  }
}
