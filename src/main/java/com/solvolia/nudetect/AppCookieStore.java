/*
 * Keeps HttpCookies for java.net cookie handling in a private preferences file, with the map
 * mCookies as the working copy. The constructor fills it once through load, and save rewrites the
 * whole file from it after each change. Every uri is reduced by hostUri to scheme and host before
 * use as a key, so paths and ports of one host share a list.
 */
package com.solvolia.nudetect;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A cookie store kept in the app's preferences, so the SDK's cookies outlive the process. Cookies
 * are filed by the host of their uri; each is saved through AppHttpCookie.encode, and expired ones
 * are dropped when read.
 */
final class AppCookieStore implements CookieStore {

    /**
     * Layout: KEY_URIS holds the set of uri strings, and each uri string is in turn the key of the
     * set of its encoded cookies.
     */
    private static final String PREFERENCES = "com.solvolia.nudetect.cookies";
    private static final String KEY_URIS = "uris";

    private final SharedPreferences mPrefs;
    private final Map<URI, List<AppHttpCookie>> mCookies = new HashMap<>();

    AppCookieStore(Context context) {
        mPrefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        load();
    }

    private void load() {
        Set<String> uris = mPrefs.getStringSet(KEY_URIS, new HashSet<String>());
        for (String uriString : uris) {
            try {
                URI uri = new URI(uriString);
                List<AppHttpCookie> list = new ArrayList<>();
                for (String encoded : mPrefs.getStringSet(uriString, new HashSet<String>())) {
                    AppHttpCookie cookie = AppHttpCookie.decode(encoded);
                    if (cookie != null && !cookie.hasExpired()) {
                        list.add(cookie);
                    }
                }
                // Hosts left with no live cookie are not loaded, so the next save also drops them
                // from the file; a uri string that fails to parse is skipped.
                if (!list.isEmpty()) {
                    mCookies.put(uri, list);
                }
            } catch (URISyntaxException e) {
                Utils.debug(e);
            }
        }
    }

    private void save() {
        // Clearing first makes the file hold exactly the map. apply writes in the background, so
        // the file can briefly lag behind memory. A cookie whose encode returns null stays in
        // memory but is not written.
        SharedPreferences.Editor editor = mPrefs.edit().clear();
        Set<String> uris = new HashSet<>();
        for (Map.Entry<URI, List<AppHttpCookie>> entry : mCookies.entrySet()) {
            Set<String> encoded = new HashSet<>();
            for (AppHttpCookie cookie : entry.getValue()) {
                String encodedCookie = cookie.encode();
                if (encodedCookie != null) {
                    encoded.add(encodedCookie);
                }
            }
            String key = entry.getKey().toString();
            uris.add(key);
            editor.putStringSet(key, encoded);
        }
        editor.putStringSet(KEY_URIS, uris);
        editor.apply();
    }

    private static URI hostUri(URI uri) {
        if (uri == null || uri.getHost() == null) {
            return uri;
        }
        try {
            return new URI(uri.getScheme() == null ? "http" : uri.getScheme(), uri.getHost(), null, null);
        } catch (URISyntaxException e) {
            return uri;
        }
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        URI key = hostUri(uri);
        List<AppHttpCookie> list = mCookies.get(key);
        if (list == null) {
            list = new ArrayList<>();
            mCookies.put(key, list);
        }
        AppHttpCookie appCookie = new AppHttpCookie(cookie);
        // A cookie of the same name, domain and path replaces the earlier one.
        list.remove(appCookie);
        list.add(appCookie);
        save();
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        List<HttpCookie> result = new ArrayList<>();
        List<AppHttpCookie> list = mCookies.get(hostUri(uri));
        if (list != null) {
            // The flag keeps reads from writing the file unless an expired cookie was actually
            // removed; removing through the iterator avoids a ConcurrentModificationException.
            boolean removed = false;
            for (Iterator<AppHttpCookie> it = list.iterator(); it.hasNext(); ) {
                AppHttpCookie cookie = it.next();
                if (cookie.hasExpired()) {
                    it.remove();
                    removed = true;
                } else {
                    result.add(cookie.getHttpCookie());
                }
            }
            if (removed) {
                save();
            }
        }
        return result;
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        List<HttpCookie> result = new ArrayList<>();
        for (URI uri : new ArrayList<>(mCookies.keySet())) {
            // Calls the synchronized get under the lock this thread already holds, so the expired
            // cookies of each host are dropped and saved here too.
            result.addAll(get(uri));
        }
        return result;
    }

    @Override
    public synchronized List<URI> getURIs() {
        return new ArrayList<>(mCookies.keySet());
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        List<AppHttpCookie> list = mCookies.get(hostUri(uri));
        boolean removed = list != null && list.remove(new AppHttpCookie(cookie));
        if (removed) {
            save();
        }
        return removed;
    }

    @Override
    public synchronized boolean removeAll() {
        // True when any host key existed, even one with an empty list; the file is rewritten
        // either way.
        boolean hadCookies = !mCookies.isEmpty();
        mCookies.clear();
        save();
        return hadCookies;
    }
}
