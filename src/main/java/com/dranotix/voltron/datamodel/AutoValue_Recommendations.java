/*
 * Immutable value pairing a timestamp and a response id with the request that produced it and its
 * personalized recommendations. timestamp and responseId are required: their setters throw
 * NullPointerException on null, and build throws IllegalStateException if either was never set.
 * request and personalizedRecommendations may be null; equals and hashCode handle that case for
 * them, but use the two required fields without null checks.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_Recommendations extends Recommendations {

  private final Double timestamp;
  private final String responseId;
  private final RequestRecommendations request;
  private final PersonalizedRecommendations personalizedRecommendations;

  private AutoValue_Recommendations(
      Double timestamp,
      String responseId,
      RequestRecommendations request,
      PersonalizedRecommendations personalizedRecommendations) {
    this.timestamp = timestamp;
    this.responseId = responseId;
    this.request = request;
    this.personalizedRecommendations = personalizedRecommendations;
  }

  @Override
  public Double timestamp() {
    return timestamp;
  }

  @Override
  public String responseId() {
    return responseId;
  }

  @Override
  public RequestRecommendations request() {
    return request;
  }

  @Override
  public PersonalizedRecommendations personalizedRecommendations() {
    return personalizedRecommendations;
  }

  @Override
  public String toString() {
    return "Recommendations{"
        + "timestamp=" + timestamp + ", "
        + "responseId=" + responseId + ", "
        + "request=" + request + ", "
        + "personalizedRecommendations=" + personalizedRecommendations
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Recommendations) {
      Recommendations that = (Recommendations) o;
      // timestamp and responseId are dereferenced directly because build never makes an instance
      // without them; the other two follow the rule that null matches only null. Double.equals
      // makes NaN equal to NaN and 0.0 differ from -0.0.
      return (this.timestamp.equals(that.timestamp()))
           && (this.responseId.equals(that.responseId()))
           && ((this.request == null) ? (that.request() == null) : this.request.equals(that.request()))
           && ((this.personalizedRecommendations == null) ? (that.personalizedRecommendations() == null) : this.personalizedRecommendations.equals(that.personalizedRecommendations()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1000003;
    // Same folding as equals: the two required hashes go in first, then 0 stands in for a null
    // request or null recommendations before each multiply by 1000003.
    h ^= this.timestamp.hashCode();
    h *= 1000003;
    h ^= this.responseId.hashCode();
    h *= 1000003;
    h ^= (request == null) ? 0 : this.request.hashCode();
    h *= 1000003;
    h ^= (personalizedRecommendations == null) ? 0 : this.personalizedRecommendations.hashCode();
    return h;
  }

  static final class Builder extends Recommendations.Builder {
    private Double timestamp;
    private String responseId;
    private RequestRecommendations request;
    private PersonalizedRecommendations personalizedRecommendations;
    Builder() {
    }
    @Override
    public Recommendations.Builder timestamp(Double timestamp) {
      if (timestamp == null) {
        throw new NullPointerException("Null timestamp");
      }
      this.timestamp = timestamp;
      return this;
    }
    @Override
    public Recommendations.Builder responseId(String responseId) {
      if (responseId == null) {
        throw new NullPointerException("Null responseId");
      }
      this.responseId = responseId;
      return this;
    }
    @Override
    public Recommendations.Builder request(RequestRecommendations request) {
      // No null check: a null request is allowed and just leaves the property empty.
      this.request = request;
      return this;
    }
    @Override
    public Recommendations.Builder personalizedRecommendations(PersonalizedRecommendations personalizedRecommendations) {
      this.personalizedRecommendations = personalizedRecommendations;
      return this;
    }
    @Override
    public Recommendations build() {
      // Each missing required name is appended with a leading space. With neither set, the message
      // reads "Missing required properties: timestamp responseId"; with only timestamp set, it
      // ends in " responseId".
      String missing = "";
      if (this.timestamp == null) {
        missing += " timestamp";
      }
      if (this.responseId == null) {
        missing += " responseId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Recommendations(
          this.timestamp,
          this.responseId,
          this.request,
          this.personalizedRecommendations);
    }
  }

}
