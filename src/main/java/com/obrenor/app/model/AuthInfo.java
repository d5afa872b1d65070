package com.obrenor.app.model;

/**
 * What a request sends to show that the member is signed in: the member's access token and the
 * member's identity data that the token was issued for.
 */
public class AuthInfo {

    private final String authToken;
    private final String authData;

    public AuthInfo(String authToken, String authData) {
        this.authToken = authToken;
        this.authData = authData;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getAuthData() {
        return authData;
    }
}
