package com.dranotix.voltron.datamodel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies that the TAP servers set, in memory for the life of the process, and sends
 * them back to the hosts they match. Expired cookies are dropped.
 */
public class TapCookieJar implements CookieJar {

    /** The jar of the TAP client built last (the one in use), read by {@link SessionCookies}. */
    private static volatile TapCookieJar current;

    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public TapCookieJar() {
        current = this;
    }

    /** The unexpired cookies of the jar in use; none before a TAP client is built. */
    static List<Cookie> currentCookies() {
        TapCookieJar jar = current;
        return jar != null ? jar.unexpired() : new ArrayList<Cookie>();
    }

    private synchronized List<Cookie> unexpired() {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies.values()) {
            if (cookie.expiresAt() >= now) {
                result.add(cookie);
            }
        }
        return result;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> responseCookies) {
        for (Cookie cookie : responseCookies) {
            cookies.put(cookie.name() + "|" + cookie.domain() + "|" + cookie.path(), cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        Iterator<Cookie> iterator = cookies.values().iterator();
        while (iterator.hasNext()) {
            Cookie cookie = iterator.next();
            if (cookie.expiresAt() < now) {
                iterator.remove();
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }
}
