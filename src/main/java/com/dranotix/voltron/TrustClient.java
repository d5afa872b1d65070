/*
 * Builds OkHttp clients that present a client certificate over TLS and apply the SDK's
 * interceptors, cookie jar and disk cache. createKeystore puts the private key and chain from the
 * shared singleton's TAP certificate into a new in-memory keystore. From it, createKeyManagers and
 * createTrustManagers produce the managers that sslContextForTrustedCertificates feeds into an
 * SSLContext. overrideDefaultOkHttpClient derives a new client from the given one with that socket
 * factory. Protocol strings are kept as masked chars that the static initializer loads before
 * decode reads them.
 */
package com.dranotix.voltron;

import android.content.Context;

import com.dranotix.voltron.datamodel.TapCookieJar;
import com.dranotix.voltron.exception.AuthException;
import com.dranotix.voltron.internal.security.TapX509TrustManager;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import lombok.SneakyThrows;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * getInstance returns a new object on every call, so the lazily built httpCache belongs to one
 * instance and is not shared between callers.
 */
class TrustClient {
    private static final int CACHE_SIZE = 5000000; //5MB
    private static final String CACHE_DIRECTORY = "lksdfi7783lhjkadf90";

    // The SSL protocol to use
    private final static String SSL_PROTOCOL = "TLS";

    // Key and data for the strings that are stored encoded
    private static long decodeKey;
    /**
     * Filled by initStrings from the static initializer and read only by decode, together with
     * decodeKey.
     */
    private static char[] encodedChars;

    protected final static char[] PASSWORD = "".toCharArray();
    protected final static String ALIAS = "";

    private Cache httpCache;

    static {
        // Runs at class load, so encodedChars and decodeKey are set before any decode call can
        // read them.
        initStrings();
    }

    public static TrustClient getInstance() {
        return new TrustClient();
    }

    private TrustClient() {
    }

    /**
     * Creates an SSLContext that sends the registered certificate chain for TAP authentication.
     *
     * @return The generated SSLContext
     * @throws AuthException If a security or I/O error occurred in the course of
     *                       constructing the SSLContext
     */
    private SSLContext sslContextForTrustedCertificates() throws AuthException {
        try {
            // Create a new keystore
            KeyStore keystore = createKeystore();
            TrustManager[] trustManagers = createTrustManagers(keystore);
            KeyManager[] keyManagers = createKeyManagers(keystore);
            // The protocol name is stored encoded
            SSLContext sslContext = SSLContext.getInstance(decode(0, '\u7908', 3).intern());

            // A null SecureRandom makes the SSLContext use the platform default source of
            // randomness.
            sslContext.init(keyManagers, trustManagers, null);

            return sslContext;
        } catch (GeneralSecurityException | IOException e) {
            // Keystore, manager and SSLContext failures, checked or I/O, are all rethrown as one
            // AuthException that keeps the cause.
            throw new AuthException(
                    "There is something wrong with the keystore. This should never happen in production.",
                    e);
        }
    }

    protected KeyStore createKeystore()
            throws GeneralSecurityException, IOException {
        TapCertificate tapCertificate = Ticketmaster.getInstance().getTapCertificate();
        PrivateKey key = tapCertificate.getPrivateKey();
        Certificate[] certChain = tapCertificate.getCertificateChain();
        KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());

        // Loading with a null stream creates an empty keystore, which must happen before
        // setKeyEntry or the keystore rejects the call as uninitialised.
        keystore.load(null, PASSWORD);
        keystore.setKeyEntry(ALIAS, key, PASSWORD, certChain);

        return keystore;
    }

    protected KeyManager[] createKeyManagers(KeyStore keystore)
            throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        KeyManagerFactory keyManagerFactory =
                KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());

        // The password given here must match the one used in setKeyEntry, or the key cannot be
        // recovered.
        keyManagerFactory.init(keystore, PASSWORD);

        return keyManagerFactory.getKeyManagers();
    }

    protected TrustManager[] createTrustManagers(KeyStore keystore)
            throws KeyStoreException, NoSuchAlgorithmException {
        TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

        trustManagerFactory.init(keystore);

        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

        // Each X509TrustManager is replaced in place by a TapX509TrustManager built around it;
        // entries of other types are returned unchanged.
        for (int i = 0; i < trustManagers.length; i++) {
            if (trustManagers[i] instanceof X509TrustManager) {
                trustManagers[i] = new TapX509TrustManager((X509TrustManager) trustManagers[i]);
            }
        }

        return trustManagers;
    }

    /**
     * SneakyThrows lets the AuthException from sslContextForTrustedCertificates leave this method
     * without a throws clause.
     */
    @SneakyThrows
    public OkHttpClient overrideDefaultOkHttpClient(OkHttpClient client) {
        SSLContext sslContext = sslContextForTrustedCertificates();
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
        logger.setLevel(Voltron.getConfig().isLoggingEnabled() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        TrustManager[] trustManagers = new TrustManager[0];

        try {
            // A second keystore is built here, so the trust manager handed to OkHttp is a separate
            // object from the one inside sslContext.
            trustManagers = createTrustManagers(createKeystore());
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // OkHttp runs application interceptors in the order they are added, so the logger sees
        // requests after TapWSProxyInterceptor has handled them.
        return client.newBuilder()
                .addInterceptor(new TapWSProxyInterceptor())
                    .addInterceptor(logger)
                    .sslSocketFactory(
                            sslContext.getSocketFactory(),
                            (X509TrustManager) trustManagers[0])
                    .cookieJar(new TapCookieJar())
                    .cache(getHttpCache())
                .build();
    }

    private Cache getHttpCache() {
        if (httpCache == null) {
            final Context context = Voltron.getAppContext();

            // getCacheDir returns a File, which the concatenation turns into its path string.
            String httpCacheDirectory = context.getCacheDir() + File.separator + CACHE_DIRECTORY;

            File cacheDirectory = new File(httpCacheDirectory);
            // The cache is capped at CACHE_SIZE bytes and reused on later calls for this instance.
            httpCache = new Cache(cacheDirectory, CACHE_SIZE);
        }
        return httpCache;
    }

    // Decodes length chars of the encoded data, starting at offset
    private static String decode(int offset, char mask, int length) {
        // offset plus length must not exceed encodedChars.length, or the loop throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Multiplication binds tighter than XOR, so each char is encodedChars[offset+i] ^
            // (i*decodeKey) ^ mask. The result is cut to its low 32 and then its low 16 bits. At i
            // = 0 the product is 0, so the first char is just the stored char XOR mask.
            chars[i] = (char) (int) (encodedChars[offset + i] ^ i * decodeKey ^ mask);
        }
        return new String(chars);
    }

    static void initStrings() {
        decodeKey = 3149905860446522705L;
        encodedChars = new char[]{'\u795c', '\u7415', '\u63f9'};
    }
}
