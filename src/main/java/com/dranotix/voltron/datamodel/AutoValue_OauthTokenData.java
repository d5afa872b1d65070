/*
 * Immutable token record with an access token, an optional refresh token and an expiry count,
 * whose fields Gson maps to the JSON keys access_token, refresh_token and expires_in. Instances
 * made by the nested builder must have an access token and an expiry: the access-token setter
 * rejects null at once, and build reports every required value still unset.
 */
package com.dranotix.voltron.datamodel;

import com.google.gson.annotations.SerializedName;

final class AutoValue_OauthTokenData extends OauthTokenData {

  /**
   * Gson reads and writes this field under the key access_token instead of the Java field name;
   * the next two fields are mapped the same way.
   */
  @SerializedName("access_token")
  private final String accessToken;

  @SerializedName("refresh_token")
  private final String refreshToken;

  @SerializedName("expires_in")
  private final long expiresIn;

  private AutoValue_OauthTokenData(
      String accessToken,
      String refreshToken,
      long expiresIn) {
    this.accessToken = accessToken;
    this.refreshToken = refreshToken;
    this.expiresIn = expiresIn;
  }

  @Override
  public String accessToken() {
    return accessToken;
  }

  @Override
  public String refreshToken() {
    return refreshToken;
  }

  @Override
  public long expiresIn() {
    return expiresIn;
  }

  @Override
  public String toString() {
    return "OauthTokenData{"
        + "accessToken=" + accessToken
        + ", refreshToken=" + refreshToken
        + ", expiresIn=" + expiresIn
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OauthTokenData) {
      OauthTokenData that = (OauthTokenData) o;
      return (this.accessToken == null ? that.accessToken() == null : this.accessToken.equals(that.accessToken()))
          && (this.refreshToken == null ? that.refreshToken() == null : this.refreshToken.equals(that.refreshToken()))
          && (this.expiresIn == that.expiresIn());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (accessToken == null) ? 0 : accessToken.hashCode();
    h *= 1000003;
    h ^= (refreshToken == null) ? 0 : refreshToken.hashCode();
    h *= 1000003;
    // An expiresIn of 3600 fits in the low 32 bits, so the folded term is 3600.
    h ^= (int) ((expiresIn >>> 32) ^ expiresIn);
    return h;
  }

  static final class Builder extends OauthTokenData.Builder {
    private String accessToken;
    private String refreshToken;
    /**
     * Boxed Long rather than long so that null can mark expiresIn as never set; the setter boxes
     * its argument and the constructor call unboxes it.
     */
    private Long expiresIn;
    Builder() {
    }
    @Override
    public OauthTokenData.Builder accessToken(String accessToken) {
      // Rejects null here so the failure names the call at fault; refreshToken has no such check
      // and may stay null.
      if (accessToken == null) {
        throw new NullPointerException("Null accessToken");
      }
      this.accessToken = accessToken;
      return this;
    }
    @Override
    public OauthTokenData.Builder refreshToken(String refreshToken) {
      this.refreshToken = refreshToken;
      return this;
    }
    @Override
    public OauthTokenData.Builder expiresIn(long expiresIn) {
      this.expiresIn = expiresIn;
      return this;
    }
    @Override
    public OauthTokenData build() {
      String missing = "";
      if (this.accessToken == null) {
        missing += " accessToken";
      }
      // Catches a builder on which expiresIn was never called; an explicit 0 counts as set.
      if (this.expiresIn == null) {
        missing += " expiresIn";
      }
      if (!missing.isEmpty()) {
        // If both are missing the message is "Missing required properties: accessToken expiresIn".
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_OauthTokenData(
          this.accessToken,
          this.refreshToken,
          this.expiresIn);
    }
  }
}
