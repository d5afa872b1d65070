/*
 * Describes an attraction among search suggestions as an immutable value: id, name, image link,
 * category name, two counts and a list of SearchSuggestionsEventData. The Builder records each
 * property, and build() requires both counts while leaving the strings and the list optional. It
 * then passes them in declaration order to the private constructor. Equality and hashing include
 * every property, with the two counts compared and mixed as plain ints.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;

final class AutoValue_SearchSuggestionsAttractionData extends SearchSuggestionsAttractionData {

  private final String id;

  private final String name;

  private final String imageUrl;

  private final String categoryName;

  /**
   * Primitive ints, so an instance always has both counts; the Builder makes sure each was set
   * explicitly.
   */
  private final int upcomingEventCount;

  private final int matchCount;

  private final List<SearchSuggestionsEventData> events;

  private AutoValue_SearchSuggestionsAttractionData(
      String id,
      String name,
      String imageUrl,
      String categoryName,
      int upcomingEventCount,
      int matchCount,
      List<SearchSuggestionsEventData> events) {
    this.id = id;
    this.name = name;
    this.imageUrl = imageUrl;
    this.categoryName = categoryName;
    this.upcomingEventCount = upcomingEventCount;
    this.matchCount = matchCount;
    this.events = events;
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
  public String imageUrl() {
    return imageUrl;
  }

  @Override
  public String categoryName() {
    return categoryName;
  }

  @Override
  public int upcomingEventCount() {
    return upcomingEventCount;
  }

  @Override
  public int matchCount() {
    return matchCount;
  }

  @Override
  public List<SearchSuggestionsEventData> events() {
    return events;
  }

  @Override
  public String toString() {
    return "SearchSuggestionsAttractionData{"
        + "id=" + id
        + ", name=" + name
        + ", imageUrl=" + imageUrl
        + ", categoryName=" + categoryName
        + ", upcomingEventCount=" + upcomingEventCount
        + ", matchCount=" + matchCount
        + ", events=" + events
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SearchSuggestionsAttractionData) {
      SearchSuggestionsAttractionData that = (SearchSuggestionsAttractionData) o;
      // The two counts use == because they are primitives, and a count of 0 is a real value here,
      // not an absent one.
      return (this.id == null ? that.id() == null : this.id.equals(that.id()))
          && (this.name == null ? that.name() == null : this.name.equals(that.name()))
          && (this.imageUrl == null ? that.imageUrl() == null : this.imageUrl.equals(that.imageUrl()))
          && (this.categoryName == null ? that.categoryName() == null : this.categoryName.equals(that.categoryName()))
          && (this.upcomingEventCount == that.upcomingEventCount())
          && (this.matchCount == that.matchCount())
          && (this.events == null ? that.events() == null : this.events.equals(that.events()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (id == null) ? 0 : id.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    h *= 1000003;
    h ^= (imageUrl == null) ? 0 : imageUrl.hashCode();
    h *= 1000003;
    h ^= (categoryName == null) ? 0 : categoryName.hashCode();
    h *= 1000003;
    // Counts are XORed in unchanged. A multiplication separates the two XORs, so swapping the
    // counts (2 and 5 versus 5 and 2) generally gives a different hash.
    h ^= upcomingEventCount;
    h *= 1000003;
    h ^= matchCount;
    h *= 1000003;
    h ^= (events == null) ? 0 : events.hashCode();
    return h;
  }

  static final class Builder extends SearchSuggestionsAttractionData.Builder {
    private String id;
    private String name;
    private String imageUrl;
    private String categoryName;
    /**
     * Boxed Integers so that null marks a count never set; 0 is a legitimate count and cannot
     * serve that purpose.
     */
    private Integer upcomingEventCount;
    private Integer matchCount;
    private List<SearchSuggestionsEventData> events;
    Builder() {
    }
    @Override
    public SearchSuggestionsAttractionData.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public SearchSuggestionsAttractionData.Builder name(String name) {
      this.name = name;
      return this;
    }
    @Override
    public SearchSuggestionsAttractionData.Builder imageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }
    @Override
    public SearchSuggestionsAttractionData.Builder categoryName(String categoryName) {
      this.categoryName = categoryName;
      return this;
    }
    @Override
    public SearchSuggestionsAttractionData.Builder upcomingEventCount(int upcomingEventCount) {
      this.upcomingEventCount = upcomingEventCount;
      return this;
    }
    @Override
    public SearchSuggestionsAttractionData.Builder matchCount(int matchCount) {
      this.matchCount = matchCount;
      return this;
    }
    @Override
    public SearchSuggestionsAttractionData.Builder events(List<SearchSuggestionsEventData> events) {
      this.events = events;
      return this;
    }
    @Override
    public SearchSuggestionsAttractionData build() {
      String missing = "";
      // Each unset count appends its name with a leading space, checked in declaration order. With
      // neither set the message is "Missing required properties: upcomingEventCount matchCount";
      // with only matchCount missing it is "Missing required properties: matchCount".
      if (this.upcomingEventCount == null) {
        missing += " upcomingEventCount";
      }
      if (this.matchCount == null) {
        missing += " matchCount";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Both Integers unbox into the int parameters, and null was already rejected above.
      return new AutoValue_SearchSuggestionsAttractionData(
          this.id,
          this.name,
          this.imageUrl,
          this.categoryName,
          this.upcomingEventCount,
          this.matchCount,
          this.events);
    }
  }
}
