package com.dranotix.voltron.datamodel.common;

import android.os.Parcelable;

/**
 * One size of an image: its URL, aspect ratio (e.g. "16_9"), size in pixels, and whether it is
 * a fallback image (not made for this item).
 */
public abstract class DiscoveryImageData implements Parcelable {

  public static Builder builder() {
    return new AutoValue_DiscoveryImageData.Builder();
  }

  public abstract String url();

  public abstract String ratio();

  public abstract int width();

  public abstract int height();

  public abstract boolean fallback();

  public abstract static class Builder {

    public abstract Builder url(String url);

    public abstract Builder ratio(String ratio);

    public abstract Builder width(int width);

    public abstract Builder height(int height);

    public abstract Builder fallback(boolean fallback);

    public abstract DiscoveryImageData build();
  }
}
