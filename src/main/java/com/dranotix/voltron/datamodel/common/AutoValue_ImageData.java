/*
 * Immutable image record with integer height, width and rank and string location, name and type,
 * created through the nested Builder. Equality compares all six fields, ints directly and strings
 * null-safely through the other object's accessors, and the hash folds the fields in declaration
 * order.
 */
package com.dranotix.voltron.datamodel.common;

final class AutoValue_ImageData extends ImageData {

  private final int height;
  private final int width;
  private final String location;
  private final String name;
  private final int rank;
  private final String type;

  private AutoValue_ImageData(
      int height,
      int width,
      String location,
      String name,
      int rank,
      String type) {
    this.height = height;
    this.width = width;
    this.location = location;
    this.name = name;
    this.rank = rank;
    this.type = type;
  }

  @Override
  public int height() {
    return height;
  }

  @Override
  public int width() {
    return width;
  }

  @Override
  public String location() {
    return location;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public int rank() {
    return rank;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String toString() {
    // Null strings print as "null" and ints in decimal, so an empty builder's result shows
    // "ImageData{height=0, width=0, location=null, name=null, rank=0, type=null}".
    return "ImageData{"
        + "height=" + height
        + ", width=" + width
        + ", location=" + location
        + ", name=" + name
        + ", rank=" + rank
        + ", type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ImageData) {
      ImageData that = (ImageData) o;
      return (this.height == that.height())
          && (this.width == that.width())
          && (this.location == null ? that.location() == null : this.location.equals(that.location()))
          && (this.name == null ? that.name() == null : this.name.equals(that.name()))
          && (this.rank == that.rank())
          && (this.type == null ? that.type() == null : this.type.equals(that.type()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Int fields enter the hash by XOR alone; for example, height 2 gives 1000003 ^ 2 = 1000001
    // after the first step.
    h ^= height;
    h *= 1000003;
    h ^= width;
    h *= 1000003;
    h ^= (location == null) ? 0 : location.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    h *= 1000003;
    h ^= rank;
    h *= 1000003;
    h ^= (type == null) ? 0 : type.hashCode();
    return h;
  }

  static final class Builder extends ImageData.Builder {
    /**
     * Primitive fields with no unset tracking, so a height, width or rank that is never set builds
     * as 0 rather than causing an error.
     */
    private int height;
    private int width;
    /**
     * String fields default to null and are passed through unchanged.
     */
    private String location;
    private String name;
    private int rank;
    private String type;

    Builder() {
    }

    @Override
    public ImageData.Builder height(int height) {
      this.height = height;
      return this;
    }

    @Override
    public ImageData.Builder width(int width) {
      this.width = width;
      return this;
    }

    @Override
    public ImageData.Builder location(String location) {
      this.location = location;
      return this;
    }

    @Override
    public ImageData.Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public ImageData.Builder rank(int rank) {
      this.rank = rank;
      return this;
    }

    @Override
    public ImageData.Builder type(String type) {
      this.type = type;
      return this;
    }

    @Override
    public ImageData build() {
      // No validation happens here; whatever the setters left, including defaults, goes straight
      // to the private constructor.
      return new AutoValue_ImageData(
          this.height,
          this.width,
          this.location,
          this.name,
          this.rank,
          this.type);
    }
  }
}
