/*
 * Holds one recommendations response: its timestamp, its response id, the request it answers and
 * the personalized recommendations. Values come only from builder(), which returns the builder of
 * the implementation class. Each setter returns the builder for chaining, and build() makes the
 * value.
 */
package com.dranotix.voltron.datamodel;

public abstract class Recommendations {

  public static Builder builder() {
    return new AutoValue_Recommendations.Builder();
  }

  public abstract Double timestamp();

  public abstract String responseId();

  public abstract RequestRecommendations request();

  public abstract PersonalizedRecommendations personalizedRecommendations();

  public abstract static class Builder {

    public abstract Builder timestamp(Double timestamp);

    public abstract Builder responseId(String responseId);

    public abstract Builder request(RequestRecommendations request);

    public abstract Builder personalizedRecommendations(PersonalizedRecommendations personalizedRecommendations);

    public abstract Recommendations build();
  }
}
