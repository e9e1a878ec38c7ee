package com.garvimex.inthingsq;

import org.eclipse.paho.client.mqttv3.IMqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;

/**
 * An asynchronous MQTT client (connect/subscribe/publish/disconnect of Paho) built by a
 * {@link ClientBuilder}. It keeps the connect options made from its Configuration, and the
 * no-argument connect overloads use them.
 */
public interface AsyncMqttClient extends IMqttAsyncClient {

    /**
     * Turns the client's trace output on and routes it to the library logger.
     */
    void enableDebug(boolean enableDebug);

    /**
     * The connect options the client was built with.
     */
    MqttConnectOptions getDefaultOptions();
}
