package com.obrenor.app.model.exactTarget;

/**
 * The access token of the marketing cloud and the time (epoch ms) at which it expires.
 */
public class ETAuthTokenResponse {

    private String accessToken;
    private long expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

}
