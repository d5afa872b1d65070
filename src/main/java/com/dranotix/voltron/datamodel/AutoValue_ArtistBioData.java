/*
 * Final immutable implementation of ArtistBioData that holds a long id and two nullable strings.
 * Its private constructor is reached only through the nested Builder, whose build copies the three
 * builder fields into a new instance. equals and hashCode use all three fields, so instances can
 * serve as map keys or set members.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_ArtistBioData extends ArtistBioData {

  private final long id;
  private final String biography;
  private final String shortBiography;

  private AutoValue_ArtistBioData(
      long id,
      String biography,
      String shortBiography) {
    this.id = id;
    this.biography = biography;
    this.shortBiography = shortBiography;
  }

  @Override
  public long id() {
    return id;
  }

  @Override
  public String biography() {
    return biography;
  }

  @Override
  public String shortBiography() {
    return shortBiography;
  }

  @Override
  public String toString() {
    return "ArtistBioData{"
        + "id=" + id
        + ", biography=" + biography
        + ", shortBiography=" + shortBiography
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Comparing against the abstract type lets any ArtistBioData implementation with an equal id
    // and equal texts count as equal.
    if (o instanceof ArtistBioData) {
      ArtistBioData that = (ArtistBioData) o;
      return (this.id == that.id())
          && (this.biography == null ? that.biography() == null : this.biography.equals(that.biography()))
          && (this.shortBiography == null ? that.shortBiography() == null : this.shortBiography.equals(that.shortBiography()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the 64-bit id into 32 bits by XORing its halves; for example, id 1 and id 4294967296
    // both contribute 1.
    h ^= (int) ((id >>> 32) ^ id);
    h *= 1000003;
    h ^= (biography == null) ? 0 : biography.hashCode();
    h *= 1000003;
    h ^= (shortBiography == null) ? 0 : shortBiography.hashCode();
    return h;
  }

  static final class Builder extends ArtistBioData.Builder {
    private long id;
    private String biography;
    private String shortBiography;

    Builder() {
    }

    @Override
    public ArtistBioData.Builder id(long id) {
      this.id = id;
      return this;
    }

    @Override
    public ArtistBioData.Builder biography(String biography) {
      this.biography = biography;
      return this;
    }

    @Override
    public ArtistBioData.Builder shortBiography(String shortBiography) {
      this.shortBiography = shortBiography;
      return this;
    }

    /**
     * No field is checked, so a builder with nothing set yields id 0 and null texts rather than an
     * error.
     */
    @Override
    public ArtistBioData build() {
      return new AutoValue_ArtistBioData(
          this.id,
          this.biography,
          this.shortBiography);
    }
  }
}
