/*
 * Holds one event of a search results page together with its images, its attractions and its
 * venue, nesting SearchResultsAttractionData and SearchResultsVenueData values. Values are made
 * through builder() and, being Parcelable, can be passed between Android components.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcelable;
import com.dranotix.voltron.datamodel.common.DiscoveryImageData;
import java.util.List;

/**
 * An event in the search results. The dates are ISO 8601 text; dateFormat tells how the date is
 * shown (e.g. only the date, or a range).
 */
public abstract class SearchResultsEventData implements Parcelable {

  public static Builder builder() {
    return new AutoValue_SearchResultsEventData.Builder();
  }

  public abstract String id();

  public abstract String name();

  public abstract String discoveryId();

  /**
   * Start and end stay as text here, and nothing in this type parses them; parsing, for instance
   * against the venue's timezone(), is left to callers.
   */
  public abstract String startDate();

  public abstract String endDate();

  public abstract String dateFormat();

  public abstract String externalUrl();

  /**
   * Images use the shared DiscoveryImageData type from the common package.
   */
  public abstract List<DiscoveryImageData> images();

  public abstract List<SearchResultsAttractionData> attractions();

  public abstract SearchResultsVenueData venue();

  public abstract static class Builder {

    public abstract Builder id(String id);

    public abstract Builder name(String name);

    public abstract Builder discoveryId(String discoveryId);

    public abstract Builder startDate(String startDate);

    public abstract Builder endDate(String endDate);

    public abstract Builder dateFormat(String dateFormat);

    public abstract Builder externalUrl(String externalUrl);

    public abstract Builder images(List<DiscoveryImageData> images);

    public abstract Builder attractions(List<SearchResultsAttractionData> attractions);

    public abstract Builder venue(SearchResultsVenueData venue);

    public abstract SearchResultsEventData build();
  }
}
