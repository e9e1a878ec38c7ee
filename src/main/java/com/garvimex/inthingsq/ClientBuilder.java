package com.garvimex.inthingsq;

import java.net.URL;
import java.security.KeyStore;

import javax.annotation.Nonnull;
import javax.net.ssl.HostnameVerifier;

import org.eclipse.paho.client.mqttv3.MqttClientPersistence;

/**
 * Collects the settings of an {@link AsyncMqttClient}, locally or from a configuration URL, and
 * builds the client. Each setter returns the builder itself.
 */
public interface ClientBuilder {

    @Nonnull
    ClientBuilder withConfig(@Nonnull Configuration configuration);

    @Nonnull
    ClientBuilder setUsername(@Nonnull String username);

    @Nonnull
    ClientBuilder setPassword(@Nonnull char[] password);

    @Nonnull
    ClientBuilder setKeepAlive(int keepAliveInterval);

    @Nonnull
    ClientBuilder setWillDestination(@Nonnull String destination);

    @Nonnull
    ClientBuilder setWillMessage(@Nonnull byte[] message);

    @Nonnull
    ClientBuilder setWillQos(int qos);

    @Nonnull
    ClientBuilder setWillRetained(boolean willRetained);

    @Nonnull
    ClientBuilder setConnectionTimeout(int connectionTimeout);

    @Nonnull
    ClientBuilder setClientID(@Nonnull String clientID);

    @Nonnull
    ClientBuilder setServerURIs(@Nonnull String[] serverURIs);

    @Nonnull
    ClientBuilder setMqttVersion(int mqttVersion);

    @Nonnull
    ClientBuilder setCleanSession(boolean cleanSession);

    @Nonnull
    ClientBuilder setKeyStore(@Nonnull KeyStore keyStore, @Nonnull char[] storePassword);

    @Nonnull
    ClientBuilder setTrustStore(@Nonnull KeyStore trustStore);

    @Nonnull
    ClientBuilder setPayloadCompression(@Nonnull CompressionAlgorithm compression);

    @Nonnull
    ClientBuilder setDebugEnable(boolean enable);

    @Nonnull
    ClientBuilder setClientPersistence(@Nonnull MqttClientPersistence persistence);

    @Nonnull
    ClientProperties<CharSequence, CharSequence> getClientProperties();

    @Nonnull
    ClientBuilder fetchConfigFromUrl(@Nonnull String url);

    @Nonnull
    ClientBuilder fetchConfigFromUrl(@Nonnull URL url);

    @Nonnull
    ClientBuilder fetchConfigFromUrl(@Nonnull String url, String username, char[] password);

    @Nonnull
    ClientBuilder fetchConfigFromUrl(@Nonnull URL url, String username, char[] password);

    @Nonnull
    ClientBuilder fetchConfigFromUrl(@Nonnull String url, String username, char[] password,
                                     @Nonnull ClientProperties<CharSequence, CharSequence> clientProperties);

    @Nonnull
    ClientBuilder fetchConfigFromUrl(@Nonnull URL url, String username, char[] password,
                                     @Nonnull ClientProperties<CharSequence, CharSequence> clientProperties);

    /**
     * Fetches a Configuration from the url and merges it into the builder's own. The key and trust
     * stores and the verifier apply to that request only.
     */
    @Nonnull
    ClientBuilder fetchConfigFromUrl(@Nonnull String url, String username, char[] password,
                                     @Nonnull ClientProperties<CharSequence, CharSequence> clientProperties,
                                     KeyStore keyStore, char[] keyStorePassword, KeyStore trustStore,
                                     HostnameVerifier verifier);

    @Nonnull
    ClientBuilder fetchConfigFromUrl(@Nonnull URL url, String username, char[] password,
                                     @Nonnull ClientProperties<CharSequence, CharSequence> clientProperties,
                                     KeyStore keyStore, char[] keyStorePassword, KeyStore trustStore,
                                     HostnameVerifier verifier);

    @Nonnull
    AsyncMqttClient build();
}
