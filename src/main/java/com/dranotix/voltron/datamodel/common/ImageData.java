/*
 * Declares an image as six values read through abstract accessors and set through a chainable
 * abstract Builder: width, height and rank are ints, the rest text. builder() gives a new builder
 * on each call.
 */
package com.dranotix.voltron.datamodel.common;

/**
 * An image: its address (location), size in pixels, rank, name and type.
 */
public abstract class ImageData {

  public static Builder builder() {
    return new AutoValue_ImageData.Builder();
  }

  public abstract int height();

  public abstract int width();

  public abstract String location();

  public abstract String name();

  public abstract int rank();

  public abstract String type();

  public abstract static class Builder {

    public abstract Builder height(int height);

    public abstract Builder width(int width);

    public abstract Builder location(String location);

    public abstract Builder name(String name);

    public abstract Builder rank(int rank);

    public abstract Builder type(String type);

    public abstract ImageData build();
  }
}
