/*
 * Holds one reason for a recommendation as an immutable value: the artist name, a score, the
 * reason text and a legacy id.
 */
package com.dranotix.voltron.datamodel;

public abstract class ExplanationRecommendations {

  public static Builder builder() {
    return new AutoValue_ExplanationRecommendations.Builder();
  }

  public abstract String artistName();

  /**
   * score and legacyId are boxed, so either can hold null.
   */
  public abstract Double score();

  public abstract String reason();

  public abstract Integer legacyId();

  public abstract static class Builder {

    public abstract Builder artistName(String artistName);

    public abstract Builder score(Double score);

    public abstract Builder reason(String reason);

    public abstract Builder legacyId(Integer legacyId);

    public abstract ExplanationRecommendations build();
  }
}
