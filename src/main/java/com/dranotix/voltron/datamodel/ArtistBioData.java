/*
 * Declares the read-only shape of an artist biography, made of an id plus full and short text, and
 * a fluent Builder; builder() returns the concrete AutoValue_ArtistBioData.Builder, which
 * assembles instances.
 */
package com.dranotix.voltron.datamodel;

/**
 * An artist's biography, long and short.
 */
public abstract class ArtistBioData {

  public static Builder builder() {
    return new AutoValue_ArtistBioData.Builder();
  }

  public abstract long id();

  public abstract String biography();

  public abstract String shortBiography();

  public abstract static class Builder {

    public abstract Builder id(long id);

    public abstract Builder biography(String biography);

    public abstract Builder shortBiography(String shortBiography);

    public abstract ArtistBioData build();
  }
}
