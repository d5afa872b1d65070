/*
 * Immutable image description (url, ratio, width, height, fallback) that can also be sent through
 * an Android Parcel. The Builder collects values, refuses to build when any of the three primitive
 * properties was never set, and hands them to the private constructor. CREATOR and writeToParcel
 * carry the same five values in one fixed order, so a parceled copy compares equal to its source.
 * Equality and hashing cover all five fields, with url and ratio compared null-safely.
 */
package com.dranotix.voltron.datamodel.common;

import android.os.Parcelable;

final class AutoValue_DiscoveryImageData extends DiscoveryImageData {

  private final String url;

  private final String ratio;

  private final int width;

  private final int height;

  private final boolean fallback;

  private AutoValue_DiscoveryImageData(
      String url,
      String ratio,
      int width,
      int height,
      boolean fallback) {
    this.url = url;
    this.ratio = ratio;
    this.width = width;
    this.height = height;
    this.fallback = fallback;
  }

  @Override
  public String url() {
    return url;
  }

  @Override
  public String ratio() {
    return ratio;
  }

  @Override
  public int width() {
    return width;
  }

  @Override
  public int height() {
    return height;
  }

  @Override
  public boolean fallback() {
    return fallback;
  }

  @Override
  public String toString() {
    return "DiscoveryImageData{"
        + "url=" + url
        + ", ratio=" + ratio
        + ", width=" + width
        + ", height=" + height
        + ", fallback=" + fallback
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DiscoveryImageData) {
      DiscoveryImageData that = (DiscoveryImageData) o;
      return (this.url == null ? that.url() == null : this.url.equals(that.url()))
          && (this.ratio == null ? that.ratio() == null : this.ratio.equals(that.ratio()))
          && (this.width == that.width())
          && (this.height == that.height())
          && (this.fallback == that.fallback());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (url == null) ? 0 : url.hashCode();
    h *= 1000003;
    h ^= (ratio == null) ? 0 : ratio.hashCode();
    h *= 1000003;
    h ^= width;
    h *= 1000003;
    h ^= height;
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so the two flag
    // states contribute different bits.
    h ^= fallback ? 1231 : 1237;
    return h;
  }

  /**
   * Class loader passed to each readValue call when unpacking a parcel.
   */
  private static final ClassLoader CL = AutoValue_DiscoveryImageData.class.getClassLoader();

  public static final android.os.Parcelable.Creator<AutoValue_DiscoveryImageData> CREATOR =
      new android.os.Parcelable.Creator<AutoValue_DiscoveryImageData>() {
        @Override
        public AutoValue_DiscoveryImageData createFromParcel(android.os.Parcel in) {
          // Reads must stay in the exact order writeToParcel writes them: url, ratio, width,
          // height, fallback. The boxed Integer and Boolean values are unboxed into the
          // constructor's primitive parameters.
          return new AutoValue_DiscoveryImageData(
              (String) in.readValue(CL),
              (String) in.readValue(CL),
              (Integer) in.readValue(CL),
              (Integer) in.readValue(CL),
              (Boolean) in.readValue(CL));
        }

        @Override
        public AutoValue_DiscoveryImageData[] newArray(int size) {
          return new AutoValue_DiscoveryImageData[size];
        }
      };

  /**
   * Each writeValue tags the value with its type, so a null url or ratio survives the round trip,
   * and width, height and fallback are boxed on the way out.
   */
  @Override
  public void writeToParcel(android.os.Parcel dest, int flags) {
    dest.writeValue(url);
    dest.writeValue(ratio);
    dest.writeValue(width);
    dest.writeValue(height);
    dest.writeValue(fallback);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  static final class Builder extends DiscoveryImageData.Builder {
    private String url;
    private String ratio;
    /**
     * Boxed rather than primitive so build can tell an unset value (null) from a real 0 or false.
     */
    private Integer width;
    private Integer height;
    private Boolean fallback;
    Builder() {
    }
    @Override
    public DiscoveryImageData.Builder url(String url) {
      this.url = url;
      return this;
    }
    @Override
    public DiscoveryImageData.Builder ratio(String ratio) {
      this.ratio = ratio;
      return this;
    }
    @Override
    public DiscoveryImageData.Builder width(int width) {
      this.width = width;
      return this;
    }
    @Override
    public DiscoveryImageData.Builder height(int height) {
      this.height = height;
      return this;
    }
    @Override
    public DiscoveryImageData.Builder fallback(boolean fallback) {
      this.fallback = fallback;
      return this;
    }
    @Override
    public DiscoveryImageData build() {
      // Collects the names of unset required properties, so a builder given only a url fails with
      // "Missing required properties: width height fallback".
      String missing = "";
      if (this.width == null) {
        missing += " width";
      }
      if (this.height == null) {
        missing += " height";
      }
      if (this.fallback == null) {
        missing += " fallback";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DiscoveryImageData(
          this.url,
          this.ratio,
          this.width,
          this.height,
          this.fallback);
    }
  }
}
