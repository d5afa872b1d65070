package com.dranotix.presencesdk.login;

import java.io.Serializable;

import internal.JsonBuilder;
import internal.JsonField;

/**
 * Configuration response parsed from JSON. Every field is a String, including the "...Enabled"
 * flags, so callers compare text rather than booleans.
 */
public class TmxGetApigeeResponseBody
  implements Serializable
{
  /**
   * Fixed serialVersionUID. Changing it stops instances serialized under this value from
   * deserializing.
   */
  static final long serialVersionUID = 483512842284924276L;
  @JsonField(name="accountSwitchEnabled")
  String accountSwitchEnabled;
  @JsonField(name="archticsLoginIdentityEnabled")
  String archticsLoginIdentityEnabled;
  @JsonField(name="barcodeV2HowToURL")
  String barcodeV2HowToURL;
  /**
   * The annotation names the JSON key "brandLogo", so the field can be renamed freely but the key
   * cannot.
   */
  @JsonField(name="brandLogo")
  String brandLogoUrl;
  @JsonField(name="dualLoginIdentityEnabled")
  String dualLoginIdentityEnabled;
  @JsonField(name="gameDayEnabled")
  String gameDayEnabled;
  @JsonField(name="gameDayRedirectURL")
  String gameDayUrl;
  @JsonField(name="hostLoginIdentityEnabled")
  String hostLoginIdentityEnabled;
  @JsonField(name="launchURL")
  String launchURL;
  @JsonField(name="locale")
  String locale;
  @JsonField(name="enableBarcodeV2")
  String mEnableBarcodeV2;
  @JsonField(name="hostConsumerKey")
  String mHostConsumerKey;
  @JsonField(name="hostConsumerSecret")
  String mHostConsumerSecret;
  @JsonField(name="hostRedirectURL")
  String mHostRedirectUrl;
  @JsonField(name="teamApiKey")
  String mTeamApiKey;
  @JsonField(name="teamAttractionId")
  String mTeamAttractionId;
  @JsonField(name="teamConsumerKey")
  String mTeamConsumerKey;
  @JsonField(name="teamConsumerSecret")
  String mTeamConsumerSecret;
  @JsonField(name="teamRedirectURL")
  String mTeamRedirectUrl;
  @JsonField(name="teamVenueId")
  String mTeamVenueId;
  @JsonField(name="uwdKey")
  String mUwdKey;
  @JsonField(name="prefetchEnabled")
  String prefetchEnabled;
  @JsonField(name="typeFace")
  String typeFace;
  @JsonField(name="webviewURL")
  String webviewURL;
  
  /**
   * Builds a fresh JsonBuilder on every call.
   */
  static TmxGetApigeeResponseBody fromJson(String paramString)
  {
    return new JsonBuilder().create().fromJson(paramString, TmxGetApigeeResponseBody.class);
  }
}
