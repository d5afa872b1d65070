package com.obrenor.app.model;

import java.io.Serializable;

/**
 * A checkbox captcha that the checkout asks for: the site key and page address the captcha
 * widget is shown with, and the token it answers.
 */
public class CaptchaV2Challenge implements Serializable {

    private String siteKey;
    private String url;
    private String token;

    public String getSiteKey() {
        return siteKey;
    }

    public void setSiteKey(String siteKey) {
        this.siteKey = siteKey;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
