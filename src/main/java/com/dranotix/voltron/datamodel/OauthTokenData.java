package com.dranotix.voltron.datamodel;

/**
 * An OAuth token of the member: the access token, the refresh token and the access token's
 * lifetime in seconds.
 */
public abstract class OauthTokenData {

  public static Builder builder() {
    return new AutoValue_OauthTokenData.Builder();
  }

  public abstract String accessToken();

  public abstract String refreshToken();

  public abstract long expiresIn();

  public abstract static class Builder {

    public abstract Builder accessToken(String accessToken);

    public abstract Builder refreshToken(String refreshToken);

    public abstract Builder expiresIn(long expiresIn);

    public abstract OauthTokenData build();
  }
}
