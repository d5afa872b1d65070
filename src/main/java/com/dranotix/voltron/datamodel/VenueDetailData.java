/*
 * Holds the full details of one venue: its numeric id, name, distance, time zone, coordinates and
 * address parts, images, box office information, markets and rules. Values are made through
 * builder(). The box office part is a BoxOfficeData value from the common package.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;
import com.dranotix.voltron.datamodel.common.BoxOfficeData;
import com.dranotix.voltron.datamodel.common.ImageData;
import com.dranotix.voltron.datamodel.common.MarketData;

/**
 * A venue: place, images, box office, markets and rules.
 */
public abstract class VenueDetailData {

  public static Builder builder() {
    return new AutoValue_VenueDetailData.Builder();
  }

  public abstract long id();

  public abstract String name();

  /**
   * distance is a double, but latitude and longitude are floats, so the coordinates carry only
   * float precision of about seven significant digits.
   */
  public abstract double distance();

  public abstract String timeZone();

  public abstract float latitude();

  public abstract float longitude();

  public abstract String city();

  public abstract String line1();

  public abstract String postalCode();

  public abstract String country();

  public abstract String region();

  /**
   * Images here use ImageData, not the DiscoveryImageData of search results.
   */
  public abstract List<ImageData> images();

  public abstract BoxOfficeData boxOfficeData();

  public abstract List<MarketData> marketData();

  /**
   * childRules and generalRules also exist on BoxOfficeData, and this type keeps its own copies of
   * them apart from boxOfficeData().
   */
  public abstract String childRules();

  public abstract String generalRules();

  public abstract static class Builder {

    public abstract Builder id(long id);

    public abstract Builder name(String name);

    public abstract Builder distance(double distance);

    public abstract Builder timeZone(String timeZone);

    public abstract Builder latitude(float latitude);

    public abstract Builder longitude(float longitude);

    public abstract Builder city(String city);

    public abstract Builder line1(String line1);

    public abstract Builder postalCode(String postalCode);

    public abstract Builder country(String country);

    public abstract Builder region(String region);

    public abstract Builder images(List<ImageData> images);

    public abstract Builder boxOfficeData(BoxOfficeData boxOfficeData);

    public abstract Builder marketData(List<MarketData> marketData);

    public abstract Builder childRules(String childRules);

    public abstract Builder generalRules(String generalRules);

    public abstract VenueDetailData build();
  }
}
