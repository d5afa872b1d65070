/*
 * Declares a venue's id, name, time zone, coordinates and place names, with an abstract Builder
 * that sets each value and then builds the venue. builder() returns the concrete builder of this
 * package.
 */
package com.dranotix.voltron.datamodel.common;

/**
 * The venue of an event: its id, name and place.
 */
public abstract class VenueData {

  public static Builder builder() {
    return new AutoValue_VenueData.Builder();
  }

  public abstract long id();

  public abstract String name();

  public abstract String timeZone();

  /**
   * Coordinates are floats, so they hold about seven significant digits.
   */
  public abstract float latitude();

  public abstract float longitude();

  public abstract String city();

  public abstract String region();

  public abstract String country();

  public abstract static class Builder {

    public abstract Builder id(long id);

    public abstract Builder name(String name);

    public abstract Builder timeZone(String timeZone);

    public abstract Builder latitude(float latitude);

    public abstract Builder longitude(float longitude);

    public abstract Builder city(String city);

    public abstract Builder region(String region);

    public abstract Builder country(String country);

    public abstract VenueData build();
  }
}
