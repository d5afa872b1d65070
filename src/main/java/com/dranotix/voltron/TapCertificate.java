/*
 * Holds a certificate chain and a private key as text and turns each into a JCA object on first
 * request, caching the result. The chain is parsed with an X.509 CertificateFactory from the
 * text's UTF-8 bytes. The key text is base64-decoded through android.util.Base64, found by
 * reflection, wrapped as a PKCS#8 spec and turned into an RSA key. Parse failures propagate and
 * leave the cache empty, so the next call tries again.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.util.StreamUtil;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Collection;

import okio.Buffer;

public class TapCertificate {

    /**
     * Type name for CertificateFactory.getInstance; generateCertificates for this type reads one
     * or more certificates from the stream.
     */
    private static final String FACTORY_TYPE = "X.509";

    private final String certString;
    private final String keyString;
    /**
     * Null until the first successful parse; a parse that throws leaves it null, so the next
     * getCertificateChain call parses again.
     */
    private Certificate[] certificateChain;
    /**
     * Cached the same way as certificateChain, filled by the first getPrivateKey call that
     * succeeds.
     */
    private PrivateKey key;

    public TapCertificate(String certString, String keyString){
        this.certString = certString;
        this.keyString = keyString;
    }

    public Certificate[] getCertificateChain()
            throws CertificateException, IOException {
        if (certificateChain == null) {
            certificateChain = getCertificateChainFromString();
        }
        return certificateChain;
    }

    private Certificate[] getCertificateChainFromString()
            throws CertificateException, IOException {
        InputStream inputStream = null;
        try {
            // The certificate text is copied into an Okio buffer as UTF-8 so the factory can read
            // it as an InputStream.
            Buffer buffer = new Buffer();
            buffer.writeUtf8(certString);
            inputStream = buffer.inputStream();
            CertificateFactory factory = CertificateFactory.getInstance(FACTORY_TYPE);
            Collection<? extends Certificate> certificates = factory
                    .generateCertificates(inputStream);
            // A stream holding no certificates is reported as an exception, so callers never get a
            // zero-length chain.
            if (certificates.isEmpty()) {
                throw new CertificateException("expected non-empty set of trusted certificates");
            }
            return certificates.toArray(new Certificate[certificates.size()]);
        } finally {
            // Runs on both the return and the exception path.
            StreamUtil.closeQuietly(inputStream);
        }
    }

    public PrivateKey getPrivateKey() throws NoSuchAlgorithmException, InvalidKeySpecException {
        if (key == null) {
            key = getKeyFromString();
        }
        return key;
    }

    private PrivateKey getKeyFromString() throws NoSuchAlgorithmException, InvalidKeySpecException {
        // The decoded bytes must be an RSA key in PKCS#8 form; anything else makes generatePrivate
        // throw InvalidKeySpecException.
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePrivate(getKeySpec());
    }

    //This needs to work for JUnit and Android, so we added reflection instead of referencing the
    // Base64 class directly
    private KeySpec getKeySpec() {
        byte[] keyBytes = null;
        try {
            try {
                // On a plain JVM this lookup throws ClassNotFoundException, which reaches the
                // caller unwrapped through sneakyThrow.
                Class base64Class = Class.forName("android.util.Base64");
                Method decodeMethod = base64Class
                        .getMethod("decode", String.class, int.class);
                // decode is static, so invoke gets a null receiver; the int flags argument is
                // passed as 0.
                keyBytes = (byte[]) decodeMethod.invoke(null, keyString, 0);
            }catch (Throwable t){
                // Method.invoke wraps anything decode throws, such as IllegalArgumentException on
                // bad base64, in InvocationTargetException; rethrowing the cause surfaces that
                // exception. Lookup errors have no cause and are rethrown as they are.
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
        } catch (Throwable throwable) {
            // rethrown as is, without wrapping, even when checked
            throw TapCertificate.<RuntimeException>sneakyThrow(throwable);
        }

        // keyBytes is set here, since every failure above ends in a throw.
        return new PKCS8EncodedKeySpec(keyBytes);
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler does not require a
     * checked throwable to be declared. The cast is erased, so the original throwable is thrown.
     * The return type only lets callers write "throw", which tells the compiler the path ends.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
