/*
 * Builds an AndroidAsyncMqttClient from settings gathered in two places: most setters write
 * straight into one shared Configuration, while the Android context, ack type, persistence, key
 * and trust stores and the debug flag stay in builder fields. The fetchConfigFromUrl overloads all
 * funnel into the URL variant, which downloads a Configuration through RemoteConfigurationFetcher
 * and merges it with withConfig. The constructor also records package details in the process-wide
 * AndroidClientProperties singleton and prepares a cache directory for fetching. build() then
 * turns the configuration into MqttConnectOptions, adds an SSL socket factory when stores are set,
 * and picks one of four client constructors.
 */
package com.garvimex.inthingsq.android;

import android.content.Context;

import com.garvimex.inthingsq.ClientBuilder;
import com.garvimex.inthingsq.ClientProperties;
import com.garvimex.inthingsq.CompressionAlgorithm;
import com.garvimex.inthingsq.Configuration;
import com.garvimex.inthingsq.android.util.ArrayUtils;
import com.garvimex.inthingsq.android.util.IDFactory;
import com.garvimex.inthingsq.android.util.SslConfigurator;
import com.garvimex.inthingsq.android.util.Strings;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyStore;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AndroidClientBuilder implements ClientBuilder {
    private final Logger logger = LoggerFactory.getLogger(AndroidClientBuilder.class);

    /**
     * The single Configuration that every setter, withConfig and build() read and write; build()
     * itself changes it when it has to generate a client ID.
     */
    private final Configuration configuration;
    /**
     * May be null when the cache directory could not be prepared; it is handed to
     * RemoteConfigurationFetcher unchanged.
     */
    private File clientCacheDir;
    private Context context;
    private MqttAndroidClient.Ack ackType;
    private MqttClientPersistence clientPersistence;
    private KeyStore keyStore;
    /**
     * Kept as a private copy, so the caller can wipe or reuse its own array without changing the
     * password used later.
     */
    private char[] keyPassword;
    private KeyStore trustStore;
    private boolean debugEnable;

    public AndroidClientBuilder(@Nonnull Configuration configuration, @Nonnull Context context) {
        // A null ack type means build() later uses a client constructor that defaults to AUTO_ACK.
        this(configuration, context, null);
    }

    public AndroidClientBuilder(@Nonnull Context context) {
        this(new Configuration(), context);
    }

    public AndroidClientBuilder(@Nonnull Configuration configuration, @Nonnull Context context,
                                MqttClientPersistence clientPersistence) {
        // No ack type, key store, key password or trust store, so build() adds no SSL socket
        // factory unless a store is set later.
        this(configuration, context, null, clientPersistence, null, null, null);
    }

    public AndroidClientBuilder(@Nonnull Configuration configuration, @Nonnull Context context, @Nullable MqttAndroidClient.Ack ackType,
                                @Nullable MqttClientPersistence clientPersistence, @Nullable KeyStore keyStore, @Nullable char[] keyPassword,
                                @Nullable KeyStore trustStore) {
        this.configuration = requireNonNull(configuration);
        this.context = requireNonNull(context);
        // Side effect on the shared singleton: package version, name and install or update times
        // of this context become visible to every later getClientProperties() caller.
        AndroidClientProperties.getClientProperties().setContextProperties(context);
        this.ackType = ackType;
        this.clientPersistence = clientPersistence;
        this.keyStore = keyStore;
        if (keyPassword != null) {
            // Cloned for the same reason as the field; a null argument leaves the field null.
            this.keyPassword = keyPassword.clone();
        }
        this.trustStore = trustStore;
        this.clientCacheDir = createClientCacheDir(context);
    }

    private File createClientCacheDir(Context context) {
        File targetDir = new File(context.getCacheDir(), "mqtt_client");
        boolean ready;
        // True when the path is already a directory, does not exist yet, or was a plain file that
        // could be deleted; a file named mqtt_client that cannot be deleted makes the method
        // return null.
        ready = (targetDir.isDirectory() || !targetDir.exists() || targetDir.delete());
        if (ready) {
            // The directory counts as ready if it already exists or mkdirs succeeds; otherwise the
            // method falls through to null.
            ready = (targetDir.exists() || targetDir.mkdirs());
            if (ready) {
                return targetDir;
            }
        }

        return null;
    }

    public <T> T requireNonNull(T obj) {
        // Throws a NullPointerException with no message, so the caller's stack trace is the only
        // clue to which argument was null.
        if (obj == null)
            throw new NullPointerException();
        return obj;
    }

    @Nonnull
    public static ClientBuilder newBuilder(Context context) {
        return new AndroidClientBuilder(context);
    }

    @Override
    @Nonnull
    public ClientBuilder withConfig(@Nonnull Configuration configuration) {
        // Merges into the existing configuration with with() rather than swapping the field, so
        // values already set through the builder meet the new ones inside that call.
        this.configuration.with(requireNonNull(configuration));
        return this;
    }

    @Nonnull
    @Override
    public ClientBuilder setUsername(@Nonnull String username) {
        this.configuration.setUsername(username);
        return this;
    }

    @Nonnull
    @Override
    public ClientBuilder setPassword(@Nonnull char[] password) {
        // The char array is turned into a String at once; build() later converts it back with
        // toCharArray.
        this.configuration.setPassword(new String(password));
        return this;
    }

    @Nonnull
    @Override
    public ClientBuilder setKeepAlive(int keepAliveInterval) {
        this.configuration.setKeepAliveInterval(keepAliveInterval);
        return this;
    }

    @Nonnull
    @Override
    public ClientBuilder setWillDestination(@Nonnull String destination) {
        this.configuration.setWillDestination(destination);
        return this;
    }

    @Nonnull
    @Override
    public ClientBuilder setWillMessage(@Nonnull byte[] message) {
        this.configuration.setWillMessage(message);
        return this;
    }

    @Nonnull
    @Override
    public ClientBuilder setWillQos(int qos) {
        this.configuration.setWillQos(qos);
        return this;
    }

    @Nonnull
    @Override
    public ClientBuilder setWillRetained(boolean willRetained) {
        this.configuration.setWillRetained(willRetained);
        return this;
    }

    @Override
    @Nonnull
    public ClientBuilder setConnectionTimeout(int connectionTimeout) {
        this.configuration.setConnectionTimeout(connectionTimeout);
        return this;
    }

    @Nonnull
    @Override
    public ClientBuilder setClientID(@Nonnull String clientID) {
        this.configuration.setClientID(clientID);
        return this;
    }

    @Nonnull
    @Override
    public ClientBuilder setServerURIs(@Nonnull String[] serverURIs) {
        this.configuration.setServerURIs(serverURIs);
        return this;
    }

    @Override
    @Nonnull
    public ClientBuilder setMqttVersion(int mqttVersion) {
        this.configuration.setMqttVersion(mqttVersion);
        return this;
    }

    @Override
    @Nonnull
    public ClientBuilder setCleanSession(boolean cleanSession) {
        this.configuration.setCleanSession(cleanSession);
        return this;
    }

    @Nonnull
    @Override
    public ClientBuilder setKeyStore(@Nonnull KeyStore keyStore, @Nonnull char[] storePassword) {
        this.keyStore = keyStore;
        // Cloned like the constructor argument; a null password throws here instead of being
        // stored.
        this.keyPassword = storePassword.clone();
        return this;
    }

    @Nonnull
    @Override
    public ClientBuilder setTrustStore(@Nonnull KeyStore trustStore) {
        this.trustStore = trustStore;
        return this;
    }

    @Override
    @Nonnull
    public ClientBuilder setPayloadCompression(@Nonnull CompressionAlgorithm compression) {
        this.configuration.setPayloadCompression(compression);
        return this;
    }

    @Nonnull
    @Override
    public ClientBuilder setDebugEnable(boolean enable) {
        this.debugEnable = enable;
        return this;
    }

    @Override
    @Nonnull
    public ClientBuilder setClientPersistence(@Nonnull MqttClientPersistence persistence) {
        this.clientPersistence = persistence;
        return this;
    }

    @Nonnull
    public ClientBuilder setContext(Context context) {
        this.context = requireNonNull(context);
        // Calling setContext again overwrites the package properties in the singleton with those
        // of the new context.
        AndroidClientProperties.getClientProperties().setContextProperties(context);
        return this;
    }

    @Nonnull
    public ClientBuilder setAckType(MqttAndroidClient.Ack ackType) {
        // Null is allowed and makes build() use a constructor that defaults to AUTO_ACK.
        this.ackType = ackType;
        return this;
    }

    @Override
    @Nonnull
    public ClientProperties<CharSequence, CharSequence> getClientProperties() {
        // Always the shared singleton, so properties set through it are seen by every builder.
        return AndroidClientProperties.getClientProperties();
    }

    @Nonnull
    @Override
    public ClientBuilder fetchConfigFromUrl(@Nonnull String url) {
        return fetchConfigFromUrl(url, null, null);
    }

    @Override
    @Nonnull
    public ClientBuilder fetchConfigFromUrl(@Nonnull URL url) {
        return fetchConfigFromUrl(url, null, null);
    }

    @Nonnull
    @Override
    public ClientBuilder fetchConfigFromUrl(@Nonnull String url, String username, char[] password) {
        return fetchConfigFromUrl(url, username, password, getClientProperties());
    }

    @Nonnull
    @Override
    public ClientBuilder fetchConfigFromUrl(@Nonnull URL url, String username, char[] password) {
        return fetchConfigFromUrl(url, username, password, getClientProperties());
    }

    @Nonnull
    @Override
    public ClientBuilder fetchConfigFromUrl(@Nonnull String url, String username, char[] password,
                                            @Nonnull ClientProperties<CharSequence, CharSequence> clientProperties) {
        // Passing null stores and a null verifier means the fetch path builds no SSLContext.
        return fetchConfigFromUrl(url, username, password, clientProperties, null, null, null, null);
    }

    @Nonnull
    @Override
    public ClientBuilder fetchConfigFromUrl(@Nonnull URL url, String username, char[] password,
                                            @Nonnull ClientProperties<CharSequence, CharSequence> clientProperties) {
        return fetchConfigFromUrl(url, username, password, clientProperties, null, null, null, null);
    }

    @Nonnull
    @Override
    public ClientBuilder fetchConfigFromUrl(@Nonnull String url, String username, char[] password,
                                            @Nonnull ClientProperties<CharSequence, CharSequence> clientProperties,
                                            KeyStore keyStore, char[] keyStorePassword, KeyStore trustStore,
                                            HostnameVerifier verifier) {
        try {
            // A MalformedURLException becomes an IllegalArgumentException that names the rejected
            // text.
            return fetchConfigFromUrl(new URL(url), username, password, clientProperties, keyStore,
                    keyStorePassword, trustStore, verifier);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Fail to parse given url:" + url, e);
        }
    }

    @Nonnull
    @Override
    public ClientBuilder fetchConfigFromUrl(@Nonnull URL url, String username, char[] password,
                                            @Nonnull ClientProperties<CharSequence, CharSequence> clientProperties,
                                            KeyStore keyStore, char[] keyStorePassword, KeyStore trustStore,
                                            HostnameVerifier verifier) {

        SSLContext sslContext = null;
        // The stores used here are the arguments, not the builder's fields; when both are null the
        // fetcher gets a null SSLContext.
        if (keyStore != null || trustStore != null) {
            if (keyStore != null) {
                // A key store needs a password that ArrayUtils.isEmpty rejects neither for null
                // nor for emptiness; a trust store alone needs none.
                if (ArrayUtils.isEmpty(keyStorePassword)) {
                    throw new IllegalArgumentException("KeyStore must set a valid password!");
                }
            }

            SslConfigurator sslConfigurator = SslConfigurator.newInstance();
            if (keyStore != null) {
                sslConfigurator.keyStore(keyStore).keyStorePassword(keyStorePassword);
            }
            if (trustStore != null) {
                sslConfigurator.trustStore(trustStore);
            }

            sslContext = sslConfigurator.createSSLContext();
        }

        RemoteConfigurationFetcher fetcher = new RemoteConfigurationFetcher(clientCacheDir, sslContext, verifier);
        // The fetched configuration goes through withConfig, so it changes the builder's own
        // configuration instead of replacing it.
        Configuration configuration = fetcher.fetchConfiguration(url, username, password, clientProperties);
        return withConfig(configuration);
    }

    @Override
    @Nonnull
    public AndroidAsyncMqttClient build() {
        if (context == null) {
            throw new IllegalArgumentException("Android Context must be set!");
        }
        // A generated ID such as mqtt- followed by a date-time ID differs on each build, so a
        // server session tied to an earlier ID could not be resumed; the code therefore sets clean
        // session to true.
        if (!Strings.isValidString(configuration.getClientID())) {
            String clientId = "mqtt-" + IDFactory.newDatetimeID();
            configuration.setClientID(clientId);
            configuration.setCleanSession(true);
            logger.warn("Invalid Property: [ClientID]. client generate a random one: [{}], however, this setting will disable clean session flag!(because client id is always random and previous sessions are not be able to associated)", clientId);
        }
        // Validation runs after the ID is filled in, so a missing client ID never fails here.
        ClientConfigurationValidator.validateConfiguration(configuration);

        if (debugEnable) {
            logger.debug("build mqtt client(server URIs={}) using configuration:{}", configuration.getServerURIs(), configuration);
        }
        // create connection options by using configuration
        MqttConnectOptions options = new MqttConnectOptions();
        // All server URIs go into the options, while the client constructor below gets only the
        // first.
        options.setMqttVersion(configuration.getMqttVersion());
        options.setServerURIs(configuration.getServerURIs());

        //security config
        options.setUserName(configuration.getUsername());
        // getPassword() is dereferenced directly, so the configuration must hold a non-null
        // password by this point.
        options.setPassword(configuration.getPassword().toCharArray());

        options.setCleanSession(configuration.isCleanSession());
        options.setKeepAliveInterval(configuration.getKeepAliveInterval());
        options.setConnectionTimeout(configuration.getConnectionTimeout());
        // The will is added only when the destination passes Strings.isValidString; the will
        // message, QoS and retained flag are otherwise ignored.
        if (Strings.isValidString(configuration.getWillDestination())) {
            options.setWill(configuration.getWillDestination(), configuration.getWillMessage(),
                    configuration.getWillQos(), configuration.isWillRetained());
        }

        // Unlike the fetch path, this SSL setup uses the builder's own stores and password, names
        // X509 as the trust manager factory algorithm and sets the SSL protocol.
        if (keyStore != null || trustStore != null) {
            if (keyStore != null) {
                if (ArrayUtils.isEmpty(keyPassword)) {
                    throw new IllegalArgumentException("KeyStore must set a valid password!");
                }
            }
            SslConfigurator sslConfigurator = SslConfigurator.newInstance();
            if (trustStore != null) {
                sslConfigurator.trustStore(trustStore).trustManagerFactoryAlgorithm("X509");
            }
            if (keyStore != null) {
                sslConfigurator.keyStore(keyStore).keyStorePassword(keyPassword);
            }
            SSLContext sslContext = sslConfigurator.securityProtocol("SSL").createSSLContext();
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            // With this factory set on the options, the connection uses this SSL context instead
            // of the default socket factory.
            options.setSocketFactory(socketFactory);
        }

        // Index 0 needs at least one server URI in the configuration.
        String serverURI = configuration.getServerURIs()[0];
        try {
            AndroidAsyncMqttClient client;
            // Four combinations: a null ack type picks a constructor that passes AUTO_ACK, and a
            // null persistence picks one that passes null so the default persistence is used; for
            // example ackType null with persistence set calls the persistence-only constructor.
            if (ackType == null) {
                if (clientPersistence == null) {
                    client = new AndroidAsyncMqttClient(
                            context,
                            serverURI,
                            configuration.getClientID(),
                            configuration,
                            options);
                } else {
                    client = new AndroidAsyncMqttClient(
                            context,
                            serverURI,
                            configuration.getClientID(),
                            clientPersistence,
                            configuration,
                            options);
                }
            } else {
                if (clientPersistence == null) {
                    client = new AndroidAsyncMqttClient(
                            context,
                            serverURI,
                            configuration.getClientID(),
                            ackType,
                            configuration,
                            options);
                } else {
                    client = new AndroidAsyncMqttClient(
                            context,
                            serverURI,
                            configuration.getClientID(),
                            clientPersistence,
                            ackType,
                            configuration,
                            options);
                }
            }
            // Called even when debug is off, so the trace callback is always installed and
            // setTraceEnabled receives the flag.
            client.enableDebug(debugEnable);
            return client;
        } catch (MqttException e) {
            // The checked MqttException from the constructor is wrapped, so build() declares no
            // checked exception.
            throw new RuntimeException("Fail to build mqtt client!", e);
        }
    }

}
