/*
 * Immutable wrapper around a list of Locations, built through a nested builder that stores the
 * list as given. Equality and hashing depend solely on that list, and a null list is accepted.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;

final class AutoValue_MarketData extends MarketData {

  private final List<Locations> locations;

  private AutoValue_MarketData(
      List<Locations> locations) {
    this.locations = locations;
  }

  @Override
  public List<Locations> locations() {
    return locations;
  }

  @Override
  public String toString() {
    return "MarketData{"
        + "locations=" + locations
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MarketData) {
      MarketData that = (MarketData) o;
      // List equality compares the Locations element by element in order, using their own equals.
      return (this.locations == null ? that.locations() == null : this.locations.equals(that.locations()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null list hashes to 1000003, the value left after the single multiply.
    h ^= (locations == null) ? 0 : locations.hashCode();
    return h;
  }

  static final class Builder extends MarketData.Builder {
    private List<Locations> locations;
    Builder() {
    }
    @Override
    public MarketData.Builder locations(List<Locations> locations) {
      this.locations = locations;
      return this;
    }
    @Override
    public MarketData build() {
      // No property of this type is required, so the missing-name string stays empty and build
      // always constructs the instance, even with a null list.
      String missing = "";
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MarketData(
          this.locations);
    }
  }
}
