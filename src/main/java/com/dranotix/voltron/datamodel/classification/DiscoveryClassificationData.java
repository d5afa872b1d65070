package com.dranotix.voltron.datamodel.classification;

/**
 * A classification of an event, attraction or venue: its segment, genre and sub-genre (ids and names),
 * and whether it is the primary one.
 */
public abstract class DiscoveryClassificationData {

  public static Builder builder() {
    return new AutoValue_DiscoveryClassificationData.Builder();
  }

  public abstract boolean primary();

  public abstract String segmentId();

  public abstract String segmentName();

  public abstract String genreId();

  public abstract String genreName();

  public abstract String subGenreId();

  public abstract String subGenreName();

  public abstract static class Builder {

    public abstract Builder primary(boolean primary);

    public abstract Builder segmentId(String segmentId);

    public abstract Builder segmentName(String segmentName);

    public abstract Builder genreId(String genreId);

    public abstract Builder genreName(String genreName);

    public abstract Builder subGenreId(String subGenreId);

    public abstract Builder subGenreName(String subGenreName);

    public abstract DiscoveryClassificationData build();
  }
}
