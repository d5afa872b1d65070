/*
 * Immutable value holding a status, a list of artist recommendations, a user id and a market id,
 * made through the nested Builder. No property is required and no setter rejects null, so build
 * always succeeds and unset properties read as null. The artists list is stored as the same
 * reference given to the builder, so later changes to that list by its holder show up in
 * artists(), equals and hashCode.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;

final class AutoValue_PersonalizedRecommendations extends PersonalizedRecommendations {

  private final String status;
  private final List<ArtistRecommendations> artists;
  private final String userId;
  private final Integer marketId;

  private AutoValue_PersonalizedRecommendations(
      String status,
      List<ArtistRecommendations> artists,
      String userId,
      Integer marketId) {
    this.status = status;
    this.artists = artists;
    this.userId = userId;
    this.marketId = marketId;
  }

  @Override
  public String status() {
    return status;
  }

  @Override
  public List<ArtistRecommendations> artists() {
    return artists;
  }

  @Override
  public String userId() {
    return userId;
  }

  @Override
  public Integer marketId() {
    return marketId;
  }

  @Override
  public String toString() {
    return "PersonalizedRecommendations{"
        + "status=" + status + ", "
        + "artists=" + artists + ", "
        + "userId=" + userId + ", "
        + "marketId=" + marketId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PersonalizedRecommendations) {
      PersonalizedRecommendations that = (PersonalizedRecommendations) o;
      // artists compares with List.equals: the same size and equal elements in the same order. An
      // empty list is not equal to null.
      return ((this.status == null) ? (that.status() == null) : this.status.equals(that.status()))
           && ((this.artists == null) ? (that.artists() == null) : this.artists.equals(that.artists()))
           && ((this.userId == null) ? (that.userId() == null) : this.userId.equals(that.userId()))
           && ((this.marketId == null) ? (that.marketId() == null) : this.marketId.equals(that.marketId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fields are folded in declaration order, each xored in and then multiplied by 1000003. A null
    // field contributes 0, while an empty list contributes its List hash of 1, so the two hash
    // differently.
    int h = 1000003;
    h ^= (status == null) ? 0 : this.status.hashCode();
    h *= 1000003;
    h ^= (artists == null) ? 0 : this.artists.hashCode();
    h *= 1000003;
    h ^= (userId == null) ? 0 : this.userId.hashCode();
    h *= 1000003;
    h ^= (marketId == null) ? 0 : this.marketId.hashCode();
    return h;
  }

  static final class Builder extends PersonalizedRecommendations.Builder {
    private String status;
    private List<ArtistRecommendations> artists;
    private String userId;
    private Integer marketId;
    Builder() {
    }
    @Override
    public PersonalizedRecommendations.Builder status(String status) {
      this.status = status;
      return this;
    }
    @Override
    public PersonalizedRecommendations.Builder artists(List<ArtistRecommendations> artists) {
      this.artists = artists;
      return this;
    }
    @Override
    public PersonalizedRecommendations.Builder userId(String userId) {
      this.userId = userId;
      return this;
    }
    @Override
    public PersonalizedRecommendations.Builder marketId(Integer marketId) {
      this.marketId = marketId;
      return this;
    }
    @Override
    public PersonalizedRecommendations build() {
      // Passes the builder's list reference on unchanged; the built object and the builder share
      // it.
      return new AutoValue_PersonalizedRecommendations(
          this.status,
          this.artists,
          this.userId,
          this.marketId);
    }
  }

}
