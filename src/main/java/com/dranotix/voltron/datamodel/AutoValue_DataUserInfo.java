/*
 * Holds one list of favorite device links as a value object with a single final field, created
 * only through the nested Builder, whose build passes the stored list straight to the private
 * constructor. Equality and hashing depend on that list alone, and a null list is allowed all the
 * way through.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;

final class AutoValue_DataUserInfo extends DataUserInfo {

  private final List<TrackingFavoriteDeviceLink> trackingFavoriteDeviceLinks;

  private AutoValue_DataUserInfo(
      List<TrackingFavoriteDeviceLink> trackingFavoriteDeviceLinks) {
    this.trackingFavoriteDeviceLinks = trackingFavoriteDeviceLinks;
  }

  @Override
  public List<TrackingFavoriteDeviceLink> trackingFavoriteDeviceLinks() {
    return trackingFavoriteDeviceLinks;
  }

  @Override
  public String toString() {
    return "DataUserInfo{"
        + "trackingFavoriteDeviceLinks=" + trackingFavoriteDeviceLinks
        + "}";
  }

  /**
   * Accepts any DataUserInfo, not just this class, and reads the other side through its accessor.
   * Two instances whose lists are both null are equal; otherwise List.equals decides by content
   * and order.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DataUserInfo) {
      DataUserInfo that = (DataUserInfo) o;
      return
          (this.trackingFavoriteDeviceLinks==null ? that.trackingFavoriteDeviceLinks()==null : this.trackingFavoriteDeviceLinks.equals(that.trackingFavoriteDeviceLinks()));
    }
    return false;
  }

  /**
   * Uses the same multiply-then-XOR step as the other value classes here. A null list contributes
   * 0, so the hash is 1 * 1000003 ^ 0 = 1000003.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (trackingFavoriteDeviceLinks == null) ? 0 : this.trackingFavoriteDeviceLinks.hashCode();
    return h$;
  }

  static final class Builder extends DataUserInfo.Builder {
    private List<TrackingFavoriteDeviceLink> trackingFavoriteDeviceLinks;
    Builder() {
    }
    /**
     * There is no null check here, so a null list is stored and build still succeeds.
     */
    @Override
    public DataUserInfo.Builder trackingFavoriteDeviceLinks(List<TrackingFavoriteDeviceLink> trackingFavoriteDeviceLinks) {
      this.trackingFavoriteDeviceLinks = trackingFavoriteDeviceLinks;
      return this;
    }
    @Override
    public DataUserInfo build() {
      return new AutoValue_DataUserInfo(
          this.trackingFavoriteDeviceLinks);
    }
  }

}
