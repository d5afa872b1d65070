package com.dranotix.voltron.internal.params;

/**
 * The body of a request that creates a member from a Facebook login: the chosen country, the
 * postal code, the preferred language (e.g. "en-us") and the Facebook access token.
 */
public class NewUserRequestBody {

    private String countryId;
    private String postalCode;
    private String preferredLang;
    private String fbToken;

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getPreferredLang() {
        return preferredLang;
    }

    public void setPreferredLang(String preferredLang) {
        this.preferredLang = preferredLang;
    }

    public String getFbToken() {
        return fbToken;
    }

    public void setFbToken(String fbToken) {
        this.fbToken = fbToken;
    }
}
