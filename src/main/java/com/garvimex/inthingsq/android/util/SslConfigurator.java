package com.garvimex.inthingsq.android.util;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * Collects a key store (client certificate), a trust store (server certificates to trust) and a
 * protocol, and makes an SSLContext of them. What is not given falls back to the platform's
 * default: its key managers, its trusted certificates, and "TLS".
 */
public class SslConfigurator {
    private KeyStore keyStore;
    private char[] keyStorePassword;
    private KeyStore trustStore;
    private String trustManagerFactoryAlgorithm;
    private String securityProtocol = "TLS";

    public static SslConfigurator newInstance() {
        return new SslConfigurator();
    }

    public SslConfigurator keyStore(KeyStore keyStore) {
        this.keyStore = keyStore;
        return this;
    }

    public SslConfigurator keyStorePassword(char[] keyStorePassword) {
        this.keyStorePassword = keyStorePassword;
        return this;
    }

    public SslConfigurator trustStore(KeyStore trustStore) {
        this.trustStore = trustStore;
        return this;
    }

    public SslConfigurator trustManagerFactoryAlgorithm(String algorithm) {
        this.trustManagerFactoryAlgorithm = algorithm;
        return this;
    }

    public SslConfigurator securityProtocol(String securityProtocol) {
        this.securityProtocol = securityProtocol;
        return this;
    }

    /**
     * Any security failure (unknown algorithm or protocol, unreadable store, wrong password) is
     * rethrown as IllegalStateException with the cause kept.
     */
    public SSLContext createSSLContext() {
        try {
            KeyManager[] keyManagers = null;
            if (keyStore != null) {
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(keyStore, keyStorePassword);
                keyManagers = kmf.getKeyManagers();
            }
            TrustManager[] trustManagers = null;
            if (trustStore != null) {
                String algorithm = trustManagerFactoryAlgorithm != null ? trustManagerFactoryAlgorithm
                        : TrustManagerFactory.getDefaultAlgorithm();
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(algorithm);
                tmf.init(trustStore);
                trustManagers = tmf.getTrustManagers();
            }
            SSLContext sslContext = SSLContext.getInstance(securityProtocol);
            sslContext.init(keyManagers, trustManagers, null);
            return sslContext;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Fail to create SSLContext with protocol:" + securityProtocol, e);
        }
    }
}
