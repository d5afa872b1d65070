package com.dranotix.voltron.internal.security;

import android.text.TextUtils;

/**
 * The service token that the server gave for an answered captcha; requests that need it send it
 * in their service token header.
 */
public class ServiceTokenHolder {

    private final String serviceToken;

    public ServiceTokenHolder(String serviceToken) {
        this.serviceToken = serviceToken;
    }

    public String getServiceToken() {
        return serviceToken;
    }

    public boolean isTokenValid() {
        return !TextUtils.isEmpty(serviceToken);
    }
}
