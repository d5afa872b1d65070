package com.dranotix.voltron.datamodel;

import org.apache.http.impl.cookie.BasicClientCookie;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Cookie;

/**
 * The cookies of the TAP session (those the TAP servers set on the app's TAP client), in the
 * form that web views and the old http client take them in.
 */
public final class SessionCookies {

    private SessionCookies() {
    }

    public static List<org.apache.http.cookie.Cookie> getCookies() {
        List<org.apache.http.cookie.Cookie> result = new ArrayList<>();
        for (Cookie cookie : TapCookieJar.currentCookies()) {
            BasicClientCookie copy = new BasicClientCookie(cookie.name(), cookie.value());
            copy.setDomain(cookie.domain());
            copy.setPath(cookie.path());
            copy.setSecure(cookie.secure());
            if (cookie.persistent()) {
                copy.setExpiryDate(new Date(cookie.expiresAt()));
            }
            result.add(copy);
        }
        return result;
    }
}
