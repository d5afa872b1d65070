/*
 * Holds an immutable set of user account fields assembled through the nested Builder: names,
 * picture URL, market and post code, several ids, and an OauthTokenData value. Six properties are
 * required: email, pictureUrl, hmacId, marketId, id and oauthToken. Their setters reject null and
 * build() reports any left unset, while the other seven may stay null. equals and hashCode depend
 * on this split, reading the required fields directly and guarding the optional ones against null.
 * nuDataPayload can be set through the public Builder, but its accessor is package-private.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_UserAccountData extends UserAccountData {

  /**
   * Each field holds exactly what the constructor received. The required ones are non-null because
   * build() is the only caller of the private constructor.
   */
  private final String email;

  private final String firstName;

  private final String lastName;

  private final String displayName;

  private final String pictureUrl;

  private final String hmacId;

  private final String marketId;

  private final String postCode;

  private final String id;

  private final String fbUserId;

  private final OauthTokenData oauthToken;

  private final String fbToken;

  private final String nuDataPayload;

  /**
   * Private, so the Builder's build() is the only way to create an instance; it passes all
   * thirteen values in declaration order.
   */
  private AutoValue_UserAccountData(
      String email,
      String firstName,
      String lastName,
      String displayName,
      String pictureUrl,
      String hmacId,
      String marketId,
      String postCode,
      String id,
      String fbUserId,
      OauthTokenData oauthToken,
      String fbToken,
      String nuDataPayload) {
    this.email = email;
    this.firstName = firstName;
    this.lastName = lastName;
    this.displayName = displayName;
    this.pictureUrl = pictureUrl;
    this.hmacId = hmacId;
    this.marketId = marketId;
    this.postCode = postCode;
    this.id = id;
    this.fbUserId = fbUserId;
    this.oauthToken = oauthToken;
    this.fbToken = fbToken;
    this.nuDataPayload = nuDataPayload;
  }

  @Override
  public String email() {
    return email;
  }

  @Override
  public String firstName() {
    return firstName;
  }

  @Override
  public String lastName() {
    return lastName;
  }

  @Override
  public String displayName() {
    return displayName;
  }

  @Override
  public String pictureUrl() {
    return pictureUrl;
  }

  @Override
  public String hmacId() {
    return hmacId;
  }

  @Override
  public String marketId() {
    return marketId;
  }

  @Override
  public String postCode() {
    return postCode;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String fbUserId() {
    return fbUserId;
  }

  @Override
  public OauthTokenData oauthToken() {
    return oauthToken;
  }

  @Override
  public String fbToken() {
    return fbToken;
  }

  /**
   * The override keeps package-private access, so code outside com.dranotix.voltron.datamodel
   * cannot call this accessor.
   */
  @Override
  String nuDataPayload() {
    return nuDataPayload;
  }

  @Override
  public String toString() {
    // Lists all thirteen fields in declaration order and prints null for any optional field that
    // is unset.
    return "UserAccountData{"
        + "email=" + email + ", "
        + "firstName=" + firstName + ", "
        + "lastName=" + lastName + ", "
        + "displayName=" + displayName + ", "
        + "pictureUrl=" + pictureUrl + ", "
        + "hmacId=" + hmacId + ", "
        + "marketId=" + marketId + ", "
        + "postCode=" + postCode + ", "
        + "id=" + id + ", "
        + "fbUserId=" + fbUserId + ", "
        + "oauthToken=" + oauthToken + ", "
        + "fbToken=" + fbToken + ", "
        + "nuDataPayload=" + nuDataPayload
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UserAccountData) {
      UserAccountData that = (UserAccountData) o;
      // Compares fields in declaration order and stops at the first mismatch. Required fields call
      // equals directly, and optional ones treat two nulls as equal. The oauthToken comparison
      // depends on OauthTokenData's own equals.
      return (this.email.equals(that.email()))
           && (this.firstName == null ? that.firstName() == null : this.firstName.equals(that.firstName()))
           && (this.lastName == null ? that.lastName() == null : this.lastName.equals(that.lastName()))
           && (this.displayName == null ? that.displayName() == null : this.displayName.equals(that.displayName()))
           && (this.pictureUrl.equals(that.pictureUrl()))
           && (this.hmacId.equals(that.hmacId()))
           && (this.marketId.equals(that.marketId()))
           && (this.postCode == null ? that.postCode() == null : this.postCode.equals(that.postCode()))
           && (this.id.equals(that.id()))
           && (this.fbUserId == null ? that.fbUserId() == null : this.fbUserId.equals(that.fbUserId()))
           && (this.oauthToken.equals(that.oauthToken()))
           && (this.fbToken == null ? that.fbToken() == null : this.fbToken.equals(that.fbToken()))
           && (this.nuDataPayload == null ? that.nuDataPayload() == null : this.nuDataPayload.equals(that.nuDataPayload()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in the next field's hash, with null optional fields
    // contributing 0. Int overflow simply wraps around. Fields follow the same order as equals, so
    // equal values hash alike.
    int h = 1;
    h *= 1000003;
    h ^= this.email.hashCode();
    h *= 1000003;
    h ^= (firstName == null) ? 0 : this.firstName.hashCode();
    h *= 1000003;
    h ^= (lastName == null) ? 0 : this.lastName.hashCode();
    h *= 1000003;
    h ^= (displayName == null) ? 0 : this.displayName.hashCode();
    h *= 1000003;
    h ^= this.pictureUrl.hashCode();
    h *= 1000003;
    h ^= this.hmacId.hashCode();
    h *= 1000003;
    h ^= this.marketId.hashCode();
    h *= 1000003;
    h ^= (postCode == null) ? 0 : this.postCode.hashCode();
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= (fbUserId == null) ? 0 : this.fbUserId.hashCode();
    h *= 1000003;
    h ^= this.oauthToken.hashCode();
    h *= 1000003;
    h ^= (fbToken == null) ? 0 : this.fbToken.hashCode();
    h *= 1000003;
    h ^= (nuDataPayload == null) ? 0 : this.nuDataPayload.hashCode();
    return h;
  }

  /**
   * Mutable staging area: fields start as null and can be set in any order and more than once,
   * with the last call winning, until build() is called.
   */
  static final class Builder extends UserAccountData.Builder {
    private String email;
    private String firstName;
    private String lastName;
    private String displayName;
    private String pictureUrl;
    private String hmacId;
    private String marketId;
    private String postCode;
    private String id;
    private String fbUserId;
    private OauthTokenData oauthToken;
    private String fbToken;
    private String nuDataPayload;
    Builder() {
    }
    @Override
    public UserAccountData.Builder email(String email) {
      // Null checks on the required setters fail fast with the property name, before build() is
      // ever reached.
      if (email == null) {
        throw new NullPointerException("Null email");
      }
      this.email = email;
      return this;
    }
    @Override
    public UserAccountData.Builder firstName(String firstName) {
      this.firstName = firstName;
      return this;
    }
    @Override
    public UserAccountData.Builder lastName(String lastName) {
      this.lastName = lastName;
      return this;
    }
    @Override
    public UserAccountData.Builder displayName(String displayName) {
      this.displayName = displayName;
      return this;
    }
    @Override
    public UserAccountData.Builder pictureUrl(String pictureUrl) {
      if (pictureUrl == null) {
        throw new NullPointerException("Null pictureUrl");
      }
      this.pictureUrl = pictureUrl;
      return this;
    }
    @Override
    public UserAccountData.Builder hmacId(String hmacId) {
      if (hmacId == null) {
        throw new NullPointerException("Null hmacId");
      }
      this.hmacId = hmacId;
      return this;
    }
    @Override
    public UserAccountData.Builder marketId(String marketId) {
      if (marketId == null) {
        throw new NullPointerException("Null marketId");
      }
      this.marketId = marketId;
      return this;
    }
    @Override
    public UserAccountData.Builder postCode(String postCode) {
      this.postCode = postCode;
      return this;
    }
    @Override
    public UserAccountData.Builder id(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public UserAccountData.Builder fbUserId(String fbUserId) {
      this.fbUserId = fbUserId;
      return this;
    }
    @Override
    public UserAccountData.Builder oauthToken(OauthTokenData oauthToken) {
      if (oauthToken == null) {
        throw new NullPointerException("Null oauthToken");
      }
      this.oauthToken = oauthToken;
      return this;
    }
    @Override
    public UserAccountData.Builder fbToken(String fbToken) {
      this.fbToken = fbToken;
      return this;
    }
    @Override
    public UserAccountData.Builder nuDataPayload(String nuDataPayload) {
      this.nuDataPayload = nuDataPayload;
      return this;
    }
    @Override
    public UserAccountData build() {
      // Checks the six required properties in declaration order and collects every missing name.
      // For example, a Builder with only email and id set fails with "Missing required properties:
      // pictureUrl hmacId marketId oauthToken".
      String missing = "";
      if (this.email == null) {
        missing += " email";
      }
      if (this.pictureUrl == null) {
        missing += " pictureUrl";
      }
      if (this.hmacId == null) {
        missing += " hmacId";
      }
      if (this.marketId == null) {
        missing += " marketId";
      }
      if (this.id == null) {
        missing += " id";
      }
      if (this.oauthToken == null) {
        missing += " oauthToken";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Reached only when every required property is non-null, which is what lets equals and
      // hashCode skip null checks on those fields.
      return new AutoValue_UserAccountData(
          this.email,
          this.firstName,
          this.lastName,
          this.displayName,
          this.pictureUrl,
          this.hmacId,
          this.marketId,
          this.postCode,
          this.id,
          this.fbUserId,
          this.oauthToken,
          this.fbToken,
          this.nuDataPayload);
    }
  }

}
