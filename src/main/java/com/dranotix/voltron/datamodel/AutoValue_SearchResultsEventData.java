/*
 * Describes one event in search results as an immutable value that can be sent through an Android
 * Parcel: ids, name, start and end dates with their format, an external link, images, attractions
 * and a venue. The Builder sets any of the ten properties, and build() passes them positionally to
 * the private constructor. writeToParcel writes the ten values in declaration order, and CREATOR
 * reads them back in that order, casting each to its declared type. Equality, hashing and toString
 * cover every property, with the nested lists and the venue compared through their own equals.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcelable;
import com.dranotix.voltron.datamodel.common.DiscoveryImageData;
import java.util.List;

final class AutoValue_SearchResultsEventData extends SearchResultsEventData {

  private final String id;

  private final String name;

  private final String discoveryId;

  /**
   * startDate, endDate and dateFormat are stored as plain strings; nothing here parses or
   * validates them, so a date that does not fit its format is only found by whoever reads them.
   */
  private final String startDate;

  private final String endDate;

  private final String dateFormat;

  private final String externalUrl;

  /**
   * images and attractions keep the exact list the Builder received, without copying, so changing
   * that list afterwards also changes this event's equals and hashCode results.
   */
  private final List<DiscoveryImageData> images;

  private final List<SearchResultsAttractionData> attractions;

  private final SearchResultsVenueData venue;

  /**
   * The parameter order matches both the build() call and CREATOR's reads. Because seven
   * parameters are String, a misordered argument compiles and silently misplaces data.
   */
  private AutoValue_SearchResultsEventData(
      String id,
      String name,
      String discoveryId,
      String startDate,
      String endDate,
      String dateFormat,
      String externalUrl,
      List<DiscoveryImageData> images,
      List<SearchResultsAttractionData> attractions,
      SearchResultsVenueData venue) {
    this.id = id;
    this.name = name;
    this.discoveryId = discoveryId;
    this.startDate = startDate;
    this.endDate = endDate;
    this.dateFormat = dateFormat;
    this.externalUrl = externalUrl;
    this.images = images;
    this.attractions = attractions;
    this.venue = venue;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String discoveryId() {
    return discoveryId;
  }

  @Override
  public String startDate() {
    return startDate;
  }

  @Override
  public String endDate() {
    return endDate;
  }

  @Override
  public String dateFormat() {
    return dateFormat;
  }

  @Override
  public String externalUrl() {
    return externalUrl;
  }

  @Override
  public List<DiscoveryImageData> images() {
    return images;
  }

  @Override
  public List<SearchResultsAttractionData> attractions() {
    return attractions;
  }

  @Override
  public SearchResultsVenueData venue() {
    return venue;
  }

  @Override
  public String toString() {
    return "SearchResultsEventData{"
        + "id=" + id
        + ", name=" + name
        + ", discoveryId=" + discoveryId
        + ", startDate=" + startDate
        + ", endDate=" + endDate
        + ", dateFormat=" + dateFormat
        + ", externalUrl=" + externalUrl
        + ", images=" + images
        + ", attractions=" + attractions
        + ", venue=" + venue
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SearchResultsEventData) {
      SearchResultsEventData that = (SearchResultsEventData) o;
      // Properties are compared in declaration order and the chain stops at the first mismatch.
      // List properties use List.equals, so the same images in a different order make two events
      // unequal.
      return (this.id == null ? that.id() == null : this.id.equals(that.id()))
          && (this.name == null ? that.name() == null : this.name.equals(that.name()))
          && (this.discoveryId == null ? that.discoveryId() == null : this.discoveryId.equals(that.discoveryId()))
          && (this.startDate == null ? that.startDate() == null : this.startDate.equals(that.startDate()))
          && (this.endDate == null ? that.endDate() == null : this.endDate.equals(that.endDate()))
          && (this.dateFormat == null ? that.dateFormat() == null : this.dateFormat.equals(that.dateFormat()))
          && (this.externalUrl == null ? that.externalUrl() == null : this.externalUrl.equals(that.externalUrl()))
          && (this.images == null ? that.images() == null : this.images.equals(that.images()))
          && (this.attractions == null ? that.attractions() == null : this.attractions.equals(that.attractions()))
          && (this.venue == null ? that.venue() == null : this.venue.equals(that.venue()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Ten rounds of multiplying by 1000003 and then XOR, one per property in declaration order; an
    // event with every property null hashes to 1000003 to the tenth power, wrapped to int.
    int h = 1;
    h *= 1000003;
    h ^= (id == null) ? 0 : id.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    h *= 1000003;
    h ^= (discoveryId == null) ? 0 : discoveryId.hashCode();
    h *= 1000003;
    h ^= (startDate == null) ? 0 : startDate.hashCode();
    h *= 1000003;
    h ^= (endDate == null) ? 0 : endDate.hashCode();
    h *= 1000003;
    h ^= (dateFormat == null) ? 0 : dateFormat.hashCode();
    h *= 1000003;
    h ^= (externalUrl == null) ? 0 : externalUrl.hashCode();
    h *= 1000003;
    h ^= (images == null) ? 0 : images.hashCode();
    h *= 1000003;
    h ^= (attractions == null) ? 0 : attractions.hashCode();
    h *= 1000003;
    h ^= (venue == null) ? 0 : venue.hashCode();
    return h;
  }

  /**
   * Given to readValue so that nested values, such as the venue and list elements, are created
   * with this class's loader.
   */
  private static final ClassLoader CL = AutoValue_SearchResultsEventData.class.getClassLoader();

  public static final android.os.Parcelable.Creator<AutoValue_SearchResultsEventData> CREATOR =
      new android.os.Parcelable.Creator<AutoValue_SearchResultsEventData>() {
        @Override
        public AutoValue_SearchResultsEventData createFromParcel(android.os.Parcel in) {
          // The first seven reads are the String properties id through externalUrl, followed by
          // images, attractions and venue, matching writeToParcel. The list casts are unchecked
          // because generic element types are erased at run time.
          return new AutoValue_SearchResultsEventData(
              (String) in.readValue(CL),
              (String) in.readValue(CL),
              (String) in.readValue(CL),
              (String) in.readValue(CL),
              (String) in.readValue(CL),
              (String) in.readValue(CL),
              (String) in.readValue(CL),
              (List<DiscoveryImageData>) in.readValue(CL),
              (List<SearchResultsAttractionData>) in.readValue(CL),
              (SearchResultsVenueData) in.readValue(CL));
        }

        @Override
        public AutoValue_SearchResultsEventData[] newArray(int size) {
          return new AutoValue_SearchResultsEventData[size];
        }
      };

  @Override
  public void writeToParcel(android.os.Parcel dest, int flags) {
    dest.writeValue(id);
    dest.writeValue(name);
    dest.writeValue(discoveryId);
    dest.writeValue(startDate);
    dest.writeValue(endDate);
    dest.writeValue(dateFormat);
    dest.writeValue(externalUrl);
    // Parcel.writeValue must know how to write images, attractions, venue and their elements, so
    // those types need a form Parcel accepts, such as Parcelable; otherwise writing fails at run
    // time.
    dest.writeValue(images);
    dest.writeValue(attractions);
    dest.writeValue(venue);
  }

  @Override
  public int describeContents() {
    // 0 means no file descriptors among the contents.
    return 0;
  }

  static final class Builder extends SearchResultsEventData.Builder {
    private String id;
    private String name;
    private String discoveryId;
    private String startDate;
    private String endDate;
    private String dateFormat;
    private String externalUrl;
    private List<DiscoveryImageData> images;
    private List<SearchResultsAttractionData> attractions;
    private SearchResultsVenueData venue;
    Builder() {
    }
    @Override
    public SearchResultsEventData.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public SearchResultsEventData.Builder name(String name) {
      this.name = name;
      return this;
    }
    @Override
    public SearchResultsEventData.Builder discoveryId(String discoveryId) {
      this.discoveryId = discoveryId;
      return this;
    }
    @Override
    public SearchResultsEventData.Builder startDate(String startDate) {
      this.startDate = startDate;
      return this;
    }
    @Override
    public SearchResultsEventData.Builder endDate(String endDate) {
      this.endDate = endDate;
      return this;
    }
    @Override
    public SearchResultsEventData.Builder dateFormat(String dateFormat) {
      this.dateFormat = dateFormat;
      return this;
    }
    @Override
    public SearchResultsEventData.Builder externalUrl(String externalUrl) {
      this.externalUrl = externalUrl;
      return this;
    }
    @Override
    public SearchResultsEventData.Builder images(List<DiscoveryImageData> images) {
      this.images = images;
      return this;
    }
    @Override
    public SearchResultsEventData.Builder attractions(List<SearchResultsAttractionData> attractions) {
      this.attractions = attractions;
      return this;
    }
    @Override
    public SearchResultsEventData.Builder venue(SearchResultsVenueData venue) {
      this.venue = venue;
      return this;
    }
    @Override
    public SearchResultsEventData build() {
      String missing = "";
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SearchResultsEventData(
          this.id,
          this.name,
          this.discoveryId,
          this.startDate,
          this.endDate,
          this.dateFormat,
          this.externalUrl,
          this.images,
          this.attractions,
          this.venue);
    }
  }
}
