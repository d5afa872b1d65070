/*
 * Declares a recommended-artist value that carries an explanation, artist identifiers, a name,
 * image and page URLs, a boxed score and a list of EventRecommendations, assembled through an
 * abstract fluent Builder. builder() returns AutoValue_ArtistRecommendations.Builder, a concrete
 * subclass that implements the setters and build. The boxed legacyId and score can hold null.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;

public abstract class ArtistRecommendations {

  public static Builder builder() {
    return new AutoValue_ArtistRecommendations.Builder();
  }

  public abstract String backfilled();

  public abstract ExplanationRecommendations explanation();

  public abstract String artistName();

  public abstract Integer legacyId();

  public abstract String artistImageUrl();

  public abstract String artistId();

  public abstract Double score();

  public abstract String artistUrl();

  public abstract List<EventRecommendations> eventList();

  public abstract static class Builder {

    public abstract Builder backfilled(String backfilled);

    public abstract Builder explanation(ExplanationRecommendations explanation);

    public abstract Builder artistName(String artistName);

    public abstract Builder legacyId(Integer legacyId);

    public abstract Builder artistImageUrl(String artistImageUrl);

    public abstract Builder artistId(String artistId);

    public abstract Builder score(Double score);

    public abstract Builder artistUrl(String artistUrl);

    public abstract Builder eventList(List<EventRecommendations> eventList);

    public abstract ArtistRecommendations build();
  }
}
