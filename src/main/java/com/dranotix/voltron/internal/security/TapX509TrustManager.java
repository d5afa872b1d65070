package com.dranotix.voltron.internal.security;

import com.dranotix.voltron.internal.Stump;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Wraps a platform trust manager: every check goes to it, and a server chain that it refuses is
 * logged before the refusal is passed on.
 */
public class TapX509TrustManager implements X509TrustManager {

    private final X509TrustManager delegate;

    public TapX509TrustManager(X509TrustManager delegate) {
        this.delegate = delegate;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        try {
            delegate.checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            Stump.e("Server certificate chain not trusted", e);
            throw e;
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }
}
