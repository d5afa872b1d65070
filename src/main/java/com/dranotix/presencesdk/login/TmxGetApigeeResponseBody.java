/*
 * Maps a JSON configuration response onto a serializable object. Every field holds a string,
 * including flag-like values such as the enabled switches, so callers read them as text rather
 * than booleans. Gson fills each field from the key in its SerializedName annotation, which lets
 * field names differ from the JSON keys, as when brandLogo lands in brandLogoUrl.
 */
package com.dranotix.presencesdk.login;

import java.io.Serializable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class TmxGetApigeeResponseBody
  implements Serializable
{
  /**
   * A fixed serial version keeps serialized copies readable as long as the field set stays
   * compatible.
   */
  static final long serialVersionUID = 483512842284924276L;
  @SerializedName(value="accountSwitchEnabled")
  String accountSwitchEnabled;
  @SerializedName(value="archticsLoginIdentityEnabled")
  String archticsLoginIdentityEnabled;
  @SerializedName(value="barcodeV2HowToURL")
  String barcodeV2HowToURL;
  @SerializedName(value="brandLogo")
  String brandLogoUrl;
  @SerializedName(value="dualLoginIdentityEnabled")
  String dualLoginIdentityEnabled;
  @SerializedName(value="gameDayEnabled")
  String gameDayEnabled;
  @SerializedName(value="gameDayRedirectURL")
  String gameDayUrl;
  @SerializedName(value="hostLoginIdentityEnabled")
  String hostLoginIdentityEnabled;
  @SerializedName(value="launchURL")
  String launchURL;
  @SerializedName(value="locale")
  String locale;
  @SerializedName(value="enableBarcodeV2")
  String mEnableBarcodeV2;
  @SerializedName(value="hostConsumerKey")
  String mHostConsumerKey;
  @SerializedName(value="hostConsumerSecret")
  String mHostConsumerSecret;
  @SerializedName(value="hostRedirectURL")
  String mHostRedirectUrl;
  @SerializedName(value="teamApiKey")
  String mTeamApiKey;
  @SerializedName(value="teamAttractionId")
  String mTeamAttractionId;
  @SerializedName(value="teamConsumerKey")
  String mTeamConsumerKey;
  @SerializedName(value="teamConsumerSecret")
  String mTeamConsumerSecret;
  @SerializedName(value="teamRedirectURL")
  String mTeamRedirectUrl;
  @SerializedName(value="teamVenueId")
  String mTeamVenueId;
  @SerializedName(value="uwdKey")
  String mUwdKey;
  @SerializedName(value="prefetchEnabled")
  String prefetchEnabled;
  @SerializedName(value="typeFace")
  String typeFace;
  @SerializedName(value="webviewURL")
  String webviewURL;
  
  /**
   * Builds a fresh GsonBuilder on every call.
   */
  static TmxGetApigeeResponseBody fromJson(String json)
  {
    // Keys missing from the JSON leave their fields null, and a null input string returns null
    // rather than an object.
    return new GsonBuilder().create().fromJson(json, TmxGetApigeeResponseBody.class);
  }
}
