/*
 * Immutable value holding an artist name, a score, a reason text and a legacy id, made through the
 * nested Builder and compared field by field. No property is required and no setter rejects null,
 * so build always succeeds and any property left unset reads as null. equals, hashCode and
 * toString all treat null as an ordinary value; toString prints it as "null".
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_ExplanationRecommendations extends ExplanationRecommendations {

  private final String artistName;
  private final Double score;
  private final String reason;
  private final Integer legacyId;

  /**
   * Private, so instances come only from Builder.build, which passes its current fields straight
   * through in this order.
   */
  private AutoValue_ExplanationRecommendations(
      String artistName,
      Double score,
      String reason,
      Integer legacyId) {
    this.artistName = artistName;
    this.score = score;
    this.reason = reason;
    this.legacyId = legacyId;
  }

  @Override
  public String artistName() {
    return artistName;
  }

  @Override
  public Double score() {
    return score;
  }

  @Override
  public String reason() {
    return reason;
  }

  @Override
  public Integer legacyId() {
    return legacyId;
  }

  @Override
  public String toString() {
    return "ExplanationRecommendations{"
        + "artistName=" + artistName + ", "
        + "score=" + score + ", "
        + "reason=" + reason + ", "
        + "legacyId=" + legacyId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ExplanationRecommendations) {
      ExplanationRecommendations that = (ExplanationRecommendations) o;
      // Two nulls match, and a null never matches a non-null value. score uses Double.equals, so
      // two NaN scores count as equal while 0.0 and -0.0 do not.
      return ((this.artistName == null) ? (that.artistName() == null) : this.artistName.equals(that.artistName()))
           && ((this.score == null) ? (that.score() == null) : this.score.equals(that.score()))
           && ((this.reason == null) ? (that.reason() == null) : this.reason.equals(that.reason()))
           && ((this.legacyId == null) ? (that.legacyId() == null) : this.legacyId.equals(that.legacyId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1000003, and for each field in declaration order xors in its hash (0 for null) and
    // then multiplies by 1000003, wrapping on int overflow. The same values placed in a different
    // field order therefore hash differently, and values equal under equals always hash alike.
    int h = 1000003;
    h ^= (artistName == null) ? 0 : this.artistName.hashCode();
    h *= 1000003;
    h ^= (score == null) ? 0 : this.score.hashCode();
    h *= 1000003;
    h ^= (reason == null) ? 0 : this.reason.hashCode();
    h *= 1000003;
    h ^= (legacyId == null) ? 0 : this.legacyId.hashCode();
    return h;
  }

  static final class Builder extends ExplanationRecommendations.Builder {
    private String artistName;
    private Double score;
    private String reason;
    private Integer legacyId;
    Builder() {
    }
    @Override
    public ExplanationRecommendations.Builder artistName(String artistName) {
      this.artistName = artistName;
      return this;
    }
    @Override
    public ExplanationRecommendations.Builder score(Double score) {
      this.score = score;
      return this;
    }
    @Override
    public ExplanationRecommendations.Builder reason(String reason) {
      this.reason = reason;
      return this;
    }
    @Override
    public ExplanationRecommendations.Builder legacyId(Integer legacyId) {
      this.legacyId = legacyId;
      return this;
    }
    @Override
    public ExplanationRecommendations build() {
      return new AutoValue_ExplanationRecommendations(
          this.artistName,
          this.score,
          this.reason,
          this.legacyId);
    }
  }

}
