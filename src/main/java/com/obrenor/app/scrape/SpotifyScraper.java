/*
 * Collects the names of followed artists by paging through a JSON endpoint with a bearer token
 * kept in the same preferences file that ScrapeTask uses for its timestamps. setAccessToken writes
 * that token and scrape reads it back on each call, returning an empty list at once when it is
 * absent. scrape follows each page's "next" link until there is none, adding non-empty names in
 * page order. Any network or parse failure ends the walk but keeps the names already gathered.
 */
package com.obrenor.app.scrape;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The artists that the user follows on Spotify, read page by page from the Spotify Web API with
 * the access token that the Spotify sign-in of the onboarding stored ({@link #setAccessToken}).
 * Without a token nothing is read.
 */
public class SpotifyScraper extends ScrapeTask {

    /**
     * Shares PREFS_NAME with the "last_scraped_" timestamp keys, which have a different prefix, so
     * the entries cannot collide.
     */
    static final String KEY_ACCESS_TOKEN = "spotify_access_token";
    /**
     * Only the first page comes from this constant; limit=50 asks for up to 50 artists per page,
     * and later URLs come from each response's "next" field.
     */
    private static final String FOLLOWED_ARTISTS_URL = "https://api.spotify.com/v1/me/following?type=artist&limit=50";

    public SpotifyScraper(Context context) {
        super(context);
    }

    public static void setAccessToken(Context context, String token) {
        // A null or empty token stored here makes the next scrape return an empty list without any
        // request.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_ACCESS_TOKEN, token).apply();
    }

    @Override
    public List<String> scrape() {
        List<String> names = new ArrayList<>();
        String token = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(KEY_ACCESS_TOKEN, null);
        if (token == null || token.isEmpty()) {
            return names;
        }
        String next = FOLLOWED_ARTISTS_URL;
        try {
            while (next != null) {
                // A page without an "artists" object throws JSONException and ends the walk; a
                // missing "items" array only skips that page's names.
                JSONObject artists = new JSONObject(get(next, token)).getJSONObject("artists");
                JSONArray items = artists.optJSONArray("items");
                for (int i = 0; items != null && i < items.length(); i++) {
                    String name = items.getJSONObject(i).optString("name", null);
                    if (name != null && !name.isEmpty()) {
                        names.add(name);
                    }
                }
                // isNull is true for both a missing key and a JSON null, so the last page, whose
                // "next" is null, stops the loop.
                next = artists.isNull("next") ? null : artists.optString("next", null);
            }
        } catch (IOException | JSONException e) {
            // what was read so far is kept
        }
        return names;
    }

    private static String get(String url, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestProperty("Authorization", "Bearer " + token);
            // Any status other than 200 becomes an IOException that scrape catches, so a rejected
            // token on the first page yields an empty list.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            StringBuilder body = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    body.append(line);
                }
            }
            return body.toString();
        } finally {
            // Runs even when the status check throws, so each page's connection is released.
            connection.disconnect();
        }
    }
}
