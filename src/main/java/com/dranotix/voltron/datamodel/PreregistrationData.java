/*
 * Describes whether and how an artist's preregistration is offered, as a tree of immutable values.
 * At the top sit the minimum app versions per platform, the artist's configuration and an enabled
 * flag. The configuration in turn holds the events open for preregistration, the legal items to
 * show, a mobile flag, screen markup keyed by language code and a map of feature flags. Each
 * nested type has its own chained Builder, so a full object is built bottom-up: inner values
 * first, then passed to the outer builders.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;
import java.util.Map;

/**
 * The preregistration of an artist: app versions, its set-up and whether it is open.
 */
public abstract class PreregistrationData {

  public static Builder builder() {
    return new AutoValue_PreregistrationData.Builder();
  }

  public abstract PreregistrationData.AppMinVersion appMinVersion();

  public abstract PreregistrationData.ArtistConfigurations artistConfigurations();

  /**
   * artistEnabled is separate from ArtistConfigurations.mobileEnabled; both are primitive
   * booleans, and nothing here combines them.
   */
  public abstract boolean artistEnabled();

  /**
   * The lowest app versions that may show the preregistration.
   */
  public abstract static class AppMinVersion {

    public static Builder builder() {
      return new AutoValue_PreregistrationData_AppMinVersion.Builder();
    }

    /**
     * Versions are strings, and as text "10.0" sorts before "9.0", so compare them by their
     * numeric parts.
     */
    public abstract String android();

    public abstract String ios();

    public abstract static class Builder {

      public abstract Builder android(String android);

      public abstract Builder ios(String ios);

      public abstract AppMinVersion build();
    }
  }

  /**
   * A legal text (by id and link) that the fan must or may accept.
   */
  public abstract static class LegalItem {

    public static Builder builder() {
      return new AutoValue_PreregistrationData_LegalItem.Builder();
    }

    public abstract String id();

    public abstract String linkURL();

    /**
     * isMandatory and isPreselected are independent flags; nothing here marks a mandatory item as
     * preselected.
     */
    public abstract boolean isMandatory();

    public abstract boolean isPreselected();

    public abstract static class Builder {

      public abstract Builder id(String id);

      public abstract Builder linkURL(String linkURL);

      public abstract Builder isMandatory(boolean isMandatory);

      public abstract Builder isPreselected(boolean isPreselected);

      public abstract LegalItem build();
    }
  }

  /**
   * An event that the preregistration is open for.
   */
  public abstract static class EventInfo {

    public static Builder builder() {
      return new AutoValue_PreregistrationData_EventInfo.Builder();
    }

    public abstract String id();

    public abstract String venueName();

    /**
     * eventDate is a plain string here, unlike the EventDateData used by other event types.
     */
    public abstract String eventDate();

    public abstract String venueLocation();

    public abstract static class Builder {

      public abstract Builder id(String id);

      public abstract Builder venueName(String venueName);

      public abstract Builder eventDate(String eventDate);

      public abstract Builder venueLocation(String venueLocation);

      public abstract EventInfo build();
    }
  }

  /**
   * Markup of the splash and confirmation screens, by language code.
   */
  public abstract static class LocalizedMarkup {

    public static Builder builder() {
      return new AutoValue_PreregistrationData_LocalizedMarkup.Builder();
    }

    /**
     * Both maps are keyed by language code; a language with no entry gives null from get().
     */
    public abstract Map<String, String> splash();

    public abstract Map<String, String> confirmation();

    public abstract static class Builder {

      public abstract Builder splash(Map<String, String> splash);

      public abstract Builder confirmation(Map<String, String> confirmation);

      public abstract LocalizedMarkup build();
    }
  }

  /**
   * How the preregistration of one artist is set up.
   */
  public abstract static class ArtistConfigurations {

    public static Builder builder() {
      return new AutoValue_PreregistrationData_ArtistConfigurations.Builder();
    }

    public abstract List<PreregistrationData.EventInfo> enabledEvents();

    public abstract List<PreregistrationData.LegalItem> legalItems();

    public abstract boolean mobileEnabled();

    public abstract PreregistrationData.LocalizedMarkup localizedMarkup();

    /**
     * Feature flags by name; get() returns a boxed Boolean that is null for an unknown name, so
     * unboxing it straight into a boolean throws a NullPointerException.
     */
    public abstract Map<String, Boolean> features();

    public abstract static class Builder {

      public abstract Builder enabledEvents(List<PreregistrationData.EventInfo> enabledEvents);

      public abstract Builder legalItems(List<PreregistrationData.LegalItem> legalItems);

      public abstract Builder mobileEnabled(boolean mobileEnabled);

      public abstract Builder localizedMarkup(PreregistrationData.LocalizedMarkup localizedMarkup);

      public abstract Builder features(Map<String, Boolean> features);

      public abstract ArtistConfigurations build();
    }
  }

  /**
   * Top-level builder: build appMinVersion and artistConfigurations with their own builders first,
   * then pass them in here.
   */
  public abstract static class Builder {

    public abstract Builder appMinVersion(PreregistrationData.AppMinVersion appMinVersion);

    public abstract Builder artistConfigurations(PreregistrationData.ArtistConfigurations artistConfigurations);

    public abstract Builder artistEnabled(boolean artistEnabled);

    public abstract PreregistrationData build();
  }
}
