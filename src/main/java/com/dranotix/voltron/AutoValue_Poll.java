/*
 * An immutable value holding a poll's mapper and response class qualifiers, its URL and the time
 * it is ready, built through Builder and passed between components as a Parcelable. Equality and
 * hash code use all four values, so two polls with the same values match whatever their type
 * argument D is, since D is never stored. writeToParcel and CREATOR must keep the same order:
 * three strings, then the long.
 */
package com.dranotix.voltron;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Poll<D extends Parcelable> extends Poll<D> {

  private final String fullMapperClassQualifier;
  private final String fullResponseClassQualifier;
  private final String pollUrl;
  private final long timeThatPollIsReady;

  /**
   * Private, so instances come only from Builder.build() or from CREATOR reading a parcel; the
   * three strings may be null.
   */
  private AutoValue_Poll(
      String fullMapperClassQualifier,
      String fullResponseClassQualifier,
      String pollUrl,
      long timeThatPollIsReady) {
    this.fullMapperClassQualifier = fullMapperClassQualifier;
    this.fullResponseClassQualifier = fullResponseClassQualifier;
    this.pollUrl = pollUrl;
    this.timeThatPollIsReady = timeThatPollIsReady;
  }

  @Override
  public String fullMapperClassQualifier() {
    return fullMapperClassQualifier;
  }

  @Override
  public String fullResponseClassQualifier() {
    return fullResponseClassQualifier;
  }

  @Override
  public String pollUrl() {
    return pollUrl;
  }

  @Override
  public long timeThatPollIsReady() {
    return timeThatPollIsReady;
  }

  @Override
  public String toString() {
    return "Poll{"
        + "fullMapperClassQualifier=" + fullMapperClassQualifier
        + ", fullResponseClassQualifier=" + fullResponseClassQualifier
        + ", pollUrl=" + pollUrl
        + ", timeThatPollIsReady=" + timeThatPollIsReady
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Poll, not only this class, can be equal; its values are read through the accessors, and
    // a null string matches only a null string.
    if (o instanceof Poll) {
      Poll<?> that = (Poll<?>) o;
      return (this.fullMapperClassQualifier == null ? that.fullMapperClassQualifier() == null : this.fullMapperClassQualifier.equals(that.fullMapperClassQualifier()))
          && (this.fullResponseClassQualifier == null ? that.fullResponseClassQualifier() == null : this.fullResponseClassQualifier.equals(that.fullResponseClassQualifier()))
          && (this.pollUrl == null ? that.pollUrl() == null : this.pollUrl.equals(that.pollUrl()))
          && (this.timeThatPollIsReady == that.timeThatPollIsReady());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each value is folded in by multiplying by 1000003 and XOR-ing its hash; a null string adds
    // 0.
    int h = 1;
    h *= 1000003;
    h ^= (fullMapperClassQualifier == null) ? 0 : fullMapperClassQualifier.hashCode();
    h *= 1000003;
    h ^= (fullResponseClassQualifier == null) ? 0 : fullResponseClassQualifier.hashCode();
    h *= 1000003;
    h ^= (pollUrl == null) ? 0 : pollUrl.hashCode();
    h *= 1000003;
    // Folds the long's two halves as Long.hashCode does: for 0x1_00000005 the halves 1 and 5 XOR
    // to 4.
    h ^= (int) ((timeThatPollIsReady >>> 32) ^ timeThatPollIsReady);
    return h;
  }

  static final class Builder<D extends Parcelable> extends Poll.Builder<D> {
    private String fullMapperClassQualifier;
    private String fullResponseClassQualifier;
    private String pollUrl;
    /**
     * Boxed so that an unset time (null) can be told apart from a time of 0.
     */
    private Long timeThatPollIsReady;
    Builder() {
    }
    @Override
    public Poll.Builder<D> fullMapperClassQualifier(String fullMapperClassQualifier) {
      this.fullMapperClassQualifier = fullMapperClassQualifier;
      return this;
    }
    @Override
    public Poll.Builder<D> fullResponseClassQualifier(String fullResponseClassQualifier) {
      this.fullResponseClassQualifier = fullResponseClassQualifier;
      return this;
    }
    @Override
    public Poll.Builder<D> pollUrl(String pollUrl) {
      this.pollUrl = pollUrl;
      return this;
    }
    @Override
    public Poll.Builder<D> timeThatPollIsReady(long timeThatPollIsReady) {
      this.timeThatPollIsReady = timeThatPollIsReady;
      return this;
    }
    @Override
    public Poll<D> build() {
      // Only the time is required; a missing one makes build() throw IllegalStateException naming
      // timeThatPollIsReady, while unset strings stay null.
      String missing = "";
      if (this.timeThatPollIsReady == null) {
        missing += " timeThatPollIsReady";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Poll<>(
          this.fullMapperClassQualifier,
          this.fullResponseClassQualifier,
          this.pollUrl,
          this.timeThatPollIsReady);
    }
  }

  @SuppressWarnings("rawtypes")
  public static final Parcelable.Creator<AutoValue_Poll> CREATOR = new Parcelable.Creator<AutoValue_Poll>() {
    @Override
    public AutoValue_Poll createFromParcel(Parcel in) {
      // Arguments are read in the order writeToParcel writes them, and Java evaluates them left to
      // right, so reordering either side would swap the strings.
      return new AutoValue_Poll<>(in.readString(), in.readString(), in.readString(), in.readLong());
    }

    @Override
    public AutoValue_Poll[] newArray(int size) {
      return new AutoValue_Poll[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(fullMapperClassQualifier);
    dest.writeString(fullResponseClassQualifier);
    dest.writeString(pollUrl);
    dest.writeLong(timeThatPollIsReady);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
