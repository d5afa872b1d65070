/*
 * Helpers for the SDK's network and string work: an HTTPS GET that sends and stores cookies
 * through a shared CookieManager, a bounded stream reader, signed hex formatting and a join.
 * getContentByGet builds the URL with getUrl, reads the body with readInputStream and uses join
 * for the Cookie header. debug discards every message it receives.
 */
package com.solvolia.nudetect;

import android.net.Uri;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

final class Utils {
    private static final String TAG = NuDetectSDK.class.getSimpleName();
    private static final boolean DEBUG_MODE = false;

    /**
     * Together with BUFFER_SIZE, this caps a response at 2048 reads of up to 65535 chars each,
     * about 134 million chars.
     */
    private static final int MAX_READS = 1 << 11;
    private static final int BUFFER_SIZE = (1 << 16) - 1;

    private static final String COOKIES_HEADER = "Cookie";
    private static final String SET_COOKIES_HEADER = "Set-Cookie";

    private Utils() {
    }

    static void debug(Exception e) {
        debug(e.toString());
    }

    static void debug(String message) {
    }

    /**
     * Cookies from the store go out in the Cookie header, and any Set-Cookie values in the
     * response are added back, so passing the same CookieManager across calls keeps a session. The
     * cast means uri must use https. An I/O error reaches the caller after the connection is
     * disconnected.
     */
    static String getContentByGet(CookieManager cookieManager, String uri, String argument, int connectTimeout) throws IOException {
        HttpsURLConnection connection = null;

        try {
            URL url = getUrl(uri, argument);
            // The Firebase Performance wrapper records the request's network metrics.
            connection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

            try {
                connection.setSSLSocketFactory(new TLSSocketFactory());
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                debug(e.toString());
            }

            // Zero or a negative value keeps the connection's default timeouts; a positive value,
            // in milliseconds, limits both connecting and each read.
            if (connectTimeout > 0) {
                connection.setConnectTimeout(connectTimeout);
                connection.setReadTimeout(connectTimeout);
            }

            // set cookie
            CookieStore cookieStore = cookieManager.getCookieStore();
            if (cookieStore.getCookies().size() > 0) {
                // The cookies are joined with ";" using each HttpCookie's toString.
                connection.setRequestProperty(
                        COOKIES_HEADER,
                        join(";", cookieStore.getCookies()));
            }

            connection.setRequestProperty("User-Agent", NuDetectSDK.getUserAgent());

            // get cookie response
            Map<String, List<String>> headerFields = connection.getHeaderFields();
            // The lookup uses this exact key.
            List<String> cookiesHeader = headerFields.get(SET_COOKIES_HEADER);

            URI cookieUri = null;
            try {
                // If the conversion fails, cookies are added with a null URI.
                cookieUri = url.toURI();
            } catch (URISyntaxException e) {
                debug(e.toString());
            }

            if (cookiesHeader != null) {
                for (String cookie : cookiesHeader) {
                    for (HttpCookie responseCookie : HttpCookie.parse(cookie)) {
                        cookieStore.add(cookieUri, responseCookie);
                    }
                }
            }

            // The body is read after the cookies are stored; an error status makes getInputStream
            // throw.
            return readInputStream(connection.getInputStream());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static URL getUrl(String uri, String argument) throws MalformedURLException {
        String url = uri;
        if (argument != null) {
            // Only the argument is percent-encoded and appended with no separator, so uri must
            // already end where the value belongs. For example, a uri ending in "id=" with
            // argument "a b" ends in "id=a%20b".
            url += Uri.encode(argument);
        }
        return new URL(url);
    }

    private static String readInputStream(InputStream inputStream) throws IOException {
        BufferedReader reader = null;
        try {
            // Decodes bytes with the platform default charset.
            reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder = new StringBuilder();
            char[] buffer = new char[BUFFER_SIZE];
            // stop reading if MAX_READS reached
            read:
            for (int i = 0; i < MAX_READS; i++) {
                // Any data left after the last allowed read is dropped without error.
                int numRead = reader.read(buffer, 0, buffer.length);
                if (numRead != -1) {
                    stringBuilder.append(buffer, 0, numRead);
                } else {
                    break read;
                }
            }
            return stringBuilder.toString();
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }

    /**
     * Prints sign and magnitude instead of two's complement, so -255 gives "-ff". For
     * Long.MIN_VALUE the negation overflows back to itself, Long.toHexString still yields
     * "8000000000000000", and the result is "-8000000000000000".
     */
    static String toHex(long value) {
        boolean negative = value < 0;
        return (negative ? "-" : "") + Long.toHexString(negative ? -value : value);
    }

    /**
     * Puts the delimiter only between tokens and appends each token's string form, with null shown
     * as "null". An empty iterable gives "", and a single token is returned alone.
     */
    static String join(CharSequence delimiter, Iterable tokens) {
        StringBuilder sb = new StringBuilder();
        boolean firstTime = true;
        for (Object token : tokens) {
            if (firstTime) {
                firstTime = false;
            } else {
                sb.append(delimiter);
            }
            sb.append(token);
        }
        return sb.toString();
    }
}
