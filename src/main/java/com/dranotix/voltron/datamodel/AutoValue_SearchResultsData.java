/*
 * Bundles a list of SearchResultsEventData with an int matchCount as an immutable value. The
 * Builder requires matchCount before build() and leaves events optional, and equality and hashing
 * cover both.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;

final class AutoValue_SearchResultsData extends SearchResultsData {

  private final List<SearchResultsEventData> events;

  private final int matchCount;

  private AutoValue_SearchResultsData(
      List<SearchResultsEventData> events,
      int matchCount) {
    this.events = events;
    this.matchCount = matchCount;
  }

  @Override
  public List<SearchResultsEventData> events() {
    return events;
  }

  @Override
  public int matchCount() {
    return matchCount;
  }

  @Override
  public String toString() {
    return "SearchResultsData{"
        + "events=" + events
        + ", matchCount=" + matchCount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SearchResultsData) {
      SearchResultsData that = (SearchResultsData) o;
      // matchCount is a primitive compared with ==, so unlike events it needs no null handling.
      return (this.events == null ? that.events() == null : this.events.equals(that.events()))
          && (this.matchCount == that.matchCount());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (events == null) ? 0 : events.hashCode();
    h *= 1000003;
    // matchCount is mixed in directly as its own hash; for example, events null and matchCount 5
    // gives (1000003 * 1000003, wrapped) ^ 5.
    h ^= matchCount;
    return h;
  }

  static final class Builder extends SearchResultsData.Builder {
    private List<SearchResultsEventData> events;
    /**
     * Boxed so that null can mean the count was never set; a primitive would default to 0 and hide
     * the difference between an unset count and a real zero.
     */
    private Integer matchCount;
    Builder() {
    }
    @Override
    public SearchResultsData.Builder events(List<SearchResultsEventData> events) {
      this.events = events;
      return this;
    }
    @Override
    public SearchResultsData.Builder matchCount(int matchCount) {
      this.matchCount = matchCount;
      return this;
    }
    @Override
    public SearchResultsData build() {
      String missing = "";
      // Calling build() without matchCount throws IllegalStateException with the message "Missing
      // required properties: matchCount"; events may stay null.
      if (this.matchCount == null) {
        missing += " matchCount";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxes the Integer; the check above has already rejected null, so this cannot throw
      // NullPointerException.
      return new AutoValue_SearchResultsData(
          this.events,
          this.matchCount);
    }
  }
}
