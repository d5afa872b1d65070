/*
 * Wraps a list of UserItem entries as an immutable value compared by value; the list reference is
 * stored and returned exactly as given. The nested Builder sets the list, and its builder() method
 * creates the instance with no required-property check, so items may be null.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;

final class AutoValue_TrackingFavoritesV2 extends TrackingFavoritesV2 {

  private final List<UserItem> items;

  private AutoValue_TrackingFavoritesV2(
      List<UserItem> items) {
    this.items = items;
  }

  @Override
  public List<UserItem> items() {
    return items;
  }

  @Override
  public String toString() {
    return "TrackingFavoritesV2{"
        + "items=" + items
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TrackingFavoritesV2) {
      TrackingFavoritesV2 that = (TrackingFavoritesV2) o;
      // Equality delegates to List.equals, so two wrappers match when their lists hold equal items
      // in the same order, or when both lists are null.
      return (this.items == null ? that.items() == null : this.items.equals(that.items()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (items == null) ? 0 : this.items.hashCode();
    return h;
  }

  static final class Builder extends TrackingFavoritesV2.Builder {
    private List<UserItem> items;
    Builder() {
    }
    @Override
    public TrackingFavoritesV2.Builder items(List<UserItem> items) {
      // Unlike the other builders in this package, this setter accepts null for the list.
      this.items = items;
      return this;
    }
    @Override
    public TrackingFavoritesV2 builder() {
      return new AutoValue_TrackingFavoritesV2(
          this.items);
    }
  }

}
