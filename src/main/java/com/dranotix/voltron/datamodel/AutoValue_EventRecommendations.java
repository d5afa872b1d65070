/*
 * Holds one event recommendation as a value object with eight final fields. The constructor is
 * private, so only the nested Builder can create instances. eventId is the single required field:
 * the Builder's setter rejects null and build refuses to run until it is set, so every instance
 * has a non-null eventId while the other seven fields may be null. toString, equals and hashCode
 * all cover the eight fields in declaration order.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_EventRecommendations extends EventRecommendations {

  /**
   * This field is never null in a built instance, which equals and hashCode rely on by
   * dereferencing it without a check.
   */
  private final String eventId;

  private final Long eventUtc;

  private final Boolean resaleEligible;

  private final String tmEventId;

  private final Double onsaleUtc;

  private final String imageUrl;

  private final String eventUrl;

  private final String eventName;

  /**
   * Private, so every instance comes through Builder.build, where the eventId check takes place.
   */
  private AutoValue_EventRecommendations(
      String eventId,
      Long eventUtc,
      Boolean resaleEligible,
      String tmEventId,
      Double onsaleUtc,
      String imageUrl,
      String eventUrl,
      String eventName) {
    this.eventId = eventId;
    this.eventUtc = eventUtc;
    this.resaleEligible = resaleEligible;
    this.tmEventId = tmEventId;
    this.onsaleUtc = onsaleUtc;
    this.imageUrl = imageUrl;
    this.eventUrl = eventUrl;
    this.eventName = eventName;
  }

  @Override
  public String eventId() {
    return eventId;
  }

  @Override
  public Long eventUtc() {
    return eventUtc;
  }

  @Override
  public Boolean resaleEligible() {
    return resaleEligible;
  }

  @Override
  public String tmEventId() {
    return tmEventId;
  }

  @Override
  public Double onsaleUtc() {
    return onsaleUtc;
  }

  @Override
  public String imageUrl() {
    return imageUrl;
  }

  @Override
  public String eventUrl() {
    return eventUrl;
  }

  @Override
  public String eventName() {
    return eventName;
  }

  /**
   * String concatenation prints a null field as the text null, so this never throws on the
   * optional fields.
   */
  @Override
  public String toString() {
    return "EventRecommendations{"
        + "eventId=" + eventId + ", "
        + "eventUtc=" + eventUtc + ", "
        + "resaleEligible=" + resaleEligible + ", "
        + "tmEventId=" + tmEventId + ", "
        + "onsaleUtc=" + onsaleUtc + ", "
        + "imageUrl=" + imageUrl + ", "
        + "eventUrl=" + eventUrl + ", "
        + "eventName=" + eventName
        + "}";
  }

  /**
   * Any EventRecommendations implementation can equal this one, because the other side is read
   * through its accessors rather than its fields. eventId is compared directly since it cannot be
   * null here. Each other field matches when both values are null or when equals returns true, so
   * two Long values of 5 match but a null and a 0 do not.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EventRecommendations) {
      EventRecommendations that = (EventRecommendations) o;
      return this.eventId.equals(that.eventId())
           && ((this.eventUtc == null) ? (that.eventUtc() == null) : this.eventUtc.equals(that.eventUtc()))
           && ((this.resaleEligible == null) ? (that.resaleEligible() == null) : this.resaleEligible.equals(that.resaleEligible()))
           && ((this.tmEventId == null) ? (that.tmEventId() == null) : this.tmEventId.equals(that.tmEventId()))
           && ((this.onsaleUtc == null) ? (that.onsaleUtc() == null) : this.onsaleUtc.equals(that.onsaleUtc()))
           && ((this.imageUrl == null) ? (that.imageUrl() == null) : this.imageUrl.equals(that.imageUrl()))
           && ((this.eventUrl == null) ? (that.eventUrl() == null) : this.eventUrl.equals(that.eventUrl()))
           && ((this.eventName == null) ? (that.eventName() == null) : this.eventName.equals(that.eventName()));
    }
    return false;
  }

  /**
   * Folds the fields in declaration order: start at 1, then for each field multiply by 1000003 and
   * XOR in its hash, using 0 for a null field. Equal objects have equal fields and so get equal
   * hashes. Because every step multiplies the result so far, swapping the values of two fields
   * usually changes the hash.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.eventId.hashCode();
    h$ *= 1000003;
    h$ ^= (eventUtc == null) ? 0 : this.eventUtc.hashCode();
    h$ *= 1000003;
    h$ ^= (resaleEligible == null) ? 0 : this.resaleEligible.hashCode();
    h$ *= 1000003;
    h$ ^= (tmEventId == null) ? 0 : this.tmEventId.hashCode();
    h$ *= 1000003;
    h$ ^= (onsaleUtc == null) ? 0 : this.onsaleUtc.hashCode();
    h$ *= 1000003;
    h$ ^= (imageUrl == null) ? 0 : this.imageUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (eventUrl == null) ? 0 : this.eventUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (eventName == null) ? 0 : this.eventName.hashCode();
    return h$;
  }

  /**
   * The Builder is mutable and unchecked until build. Setters return the same builder so calls can
   * be chained, and setting a field twice keeps the last value.
   */
  static final class Builder extends EventRecommendations.Builder {
    private String eventId;
    private Long eventUtc;
    private Boolean resaleEligible;
    private String tmEventId;
    private Double onsaleUtc;
    private String imageUrl;
    private String eventUrl;
    private String eventName;
    Builder() {
    }
    /**
     * Throws NullPointerException right away, so a null eventId is reported at the call that
     * passed it instead of later at build.
     */
    @Override
    public EventRecommendations.Builder eventId(String eventId) {
      if (eventId == null) {
        throw new NullPointerException("Null eventId");
      }
      this.eventId = eventId;
      return this;
    }
    /**
     * Optional, and null is stored as given; the remaining setters behave the same way.
     */
    @Override
    public EventRecommendations.Builder eventUtc(Long eventUtc) {
      this.eventUtc = eventUtc;
      return this;
    }
    @Override
    public EventRecommendations.Builder resaleEligible(Boolean resaleEligible) {
      this.resaleEligible = resaleEligible;
      return this;
    }
    @Override
    public EventRecommendations.Builder tmEventId(String tmEventId) {
      this.tmEventId = tmEventId;
      return this;
    }
    @Override
    public EventRecommendations.Builder onsaleUtc(Double onsaleUtc) {
      this.onsaleUtc = onsaleUtc;
      return this;
    }
    @Override
    public EventRecommendations.Builder imageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }
    @Override
    public EventRecommendations.Builder eventUrl(String eventUrl) {
      this.eventUrl = eventUrl;
      return this;
    }
    @Override
    public EventRecommendations.Builder eventName(String eventName) {
      this.eventName = eventName;
      return this;
    }
    /**
     * Collects the names of required properties that are still unset, and eventId is the only one.
     * A builder that never received eventId throws IllegalStateException with the message "Missing
     * required properties: eventId". Otherwise all eight stored values go to the private
     * constructor, and the builder stays usable for further builds.
     */
    @Override
    public EventRecommendations build() {
      String missing = "";
      if (eventId == null) {
        missing += " eventId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_EventRecommendations(
          this.eventId,
          this.eventUtc,
          this.resaleEligible,
          this.tmEventId,
          this.onsaleUtc,
          this.imageUrl,
          this.eventUrl,
          this.eventName);
    }
  }

}
