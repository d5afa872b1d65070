/*
 * Holds one recommended event as an immutable value: its ids, event and on-sale times, resale
 * eligibility, links and name, all set through the chained Builder.
 */
package com.dranotix.voltron.datamodel;

public abstract class EventRecommendations {

  public static Builder builder() {
    return new AutoValue_EventRecommendations.Builder();
  }

  public abstract String eventId();

  /**
   * eventUtc is a Long while onsaleUtc is a Double, so the two times have different types and must
   * be converted before they can be compared; both are boxed and can hold null.
   */
  public abstract Long eventUtc();

  public abstract Boolean resaleEligible();

  public abstract String tmEventId();

  public abstract Double onsaleUtc();

  public abstract String imageUrl();

  public abstract String eventUrl();

  public abstract String eventName();

  public abstract static class Builder {

    public abstract Builder eventId(String eventId);

    public abstract Builder eventUtc(Long eventUtc);

    public abstract Builder resaleEligible(Boolean resaleEligible);

    public abstract Builder tmEventId(String tmEventId);

    public abstract Builder onsaleUtc(Double onsaleUtc);

    public abstract Builder imageUrl(String imageUrl);

    public abstract Builder eventUrl(String eventUrl);

    public abstract Builder eventName(String eventName);

    public abstract EventRecommendations build();
  }
}
