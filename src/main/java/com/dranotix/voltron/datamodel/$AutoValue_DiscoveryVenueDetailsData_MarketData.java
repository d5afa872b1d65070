/*
 * Abstract value holder for one nullable id string behind DiscoveryVenueDetailsData.MarketData. It
 * supplies the accessor, a MarketData{id=...} toString, and equals and hashCode keyed only on id.
 * The nested Builder records the id, and its build passes it to the concrete
 * AutoValue_DiscoveryVenueDetailsData_MarketData.
 */
package com.dranotix.voltron.datamodel;

abstract class $AutoValue_DiscoveryVenueDetailsData_MarketData extends DiscoveryVenueDetailsData.MarketData {

  private final String id;

  $AutoValue_DiscoveryVenueDetailsData_MarketData(
      String id) {
    this.id = id;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String toString() {
    return "MarketData{"
        + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Another MarketData implementation counts as equal when its id() matches, and two null ids
    // also match.
    if (o instanceof DiscoveryVenueDetailsData.MarketData) {
      DiscoveryVenueDetailsData.MarketData that = (DiscoveryVenueDetailsData.MarketData) o;
      return (this.id == null ? that.id() == null : this.id.equals(that.id()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A non-null id adds its String hash; for example, id "7" gives 1000003 ^ 55.
    h ^= (id == null) ? 0 : id.hashCode();
    return h;
  }

  static class Builder extends DiscoveryVenueDetailsData.MarketData.Builder {
    private String id;
    Builder() {
    }
    @Override
    public DiscoveryVenueDetailsData.MarketData.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.MarketData build() {
      String missing = "";
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DiscoveryVenueDetailsData_MarketData(
          this.id);
    }
  }
}
