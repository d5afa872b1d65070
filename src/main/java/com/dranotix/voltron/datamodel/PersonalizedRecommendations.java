/*
 * Holds one user's artist recommendations as an immutable value: a status string, the
 * ArtistRecommendations list, the user id and the market id.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;

public abstract class PersonalizedRecommendations {

  public static Builder builder() {
    return new AutoValue_PersonalizedRecommendations.Builder();
  }

  public abstract String status();

  public abstract List<ArtistRecommendations> artists();

  public abstract String userId();

  /**
   * marketId is a boxed Integer, so it can hold null.
   */
  public abstract Integer marketId();

  public abstract static class Builder {

    public abstract Builder status(String status);

    public abstract Builder artists(List<ArtistRecommendations> artists);

    public abstract Builder userId(String userId);

    public abstract Builder marketId(Integer marketId);

    public abstract PersonalizedRecommendations build();
  }
}
