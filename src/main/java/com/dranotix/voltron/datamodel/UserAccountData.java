/*
 * Holds a user's account: contact and profile fields, the ids the account is known by, an
 * OauthTokenData token, and further tokens and payloads as strings. Values are made only through
 * builder().
 */
package com.dranotix.voltron.datamodel;

public abstract class UserAccountData {

  public static Builder builder() {
    return new AutoValue_UserAccountData.Builder();
  }

  public abstract String email();

  public abstract String firstName();

  public abstract String lastName();

  public abstract String displayName();

  public abstract String pictureUrl();

  public abstract String hmacId();

  public abstract String marketId();

  public abstract String postCode();

  public abstract String id();

  public abstract String fbUserId();

  /**
   * The OAuth token is its own value type, unlike fbToken, which is a plain string.
   */
  public abstract OauthTokenData oauthToken();

  public abstract String fbToken();

  /**
   * This accessor is package-private while its builder setter is public, so code outside the
   * package can set nuDataPayload but cannot read it back.
   */
  abstract String nuDataPayload();

  public abstract static class Builder {

    public abstract Builder email(String email);

    public abstract Builder firstName(String firstName);

    public abstract Builder lastName(String lastName);

    public abstract Builder displayName(String displayName);

    public abstract Builder pictureUrl(String pictureUrl);

    public abstract Builder hmacId(String hmacId);

    public abstract Builder marketId(String marketId);

    public abstract Builder postCode(String postCode);

    public abstract Builder id(String id);

    public abstract Builder fbUserId(String fbUserId);

    public abstract Builder oauthToken(OauthTokenData oauthToken);

    public abstract Builder fbToken(String fbToken);

    public abstract Builder nuDataPayload(String nuDataPayload);

    public abstract UserAccountData build();
  }
}
