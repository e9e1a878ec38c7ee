package com.garvimex.inthingsq;

import java.util.Arrays;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;

/**
 * MQTT settings of a client. A setting never set here reads as Paho's default (or null), and is
 * left alone when this configuration is merged into another with {@link #with(Configuration)}.
 * It is also the bean that a configuration URL answers with (as JSON).
 */
public class Configuration {
    private String clientID;
    private String[] serverURIs;
    private String username;
    private String password;
    private Integer keepAliveInterval;
    private Integer connectionTimeout;
    private Integer mqttVersion;
    private Boolean cleanSession;
    private String willDestination;
    private byte[] willMessage;
    private Integer willQos;
    private Boolean willRetained;
    private CompressionAlgorithm payloadCompression;

    /**
     * Copies every setting that the other configuration has set into this one, replacing what was
     * here; the settings it leaves unset keep their value here.
     */
    public Configuration with(Configuration other) {
        if (other.clientID != null) clientID = other.clientID;
        if (other.serverURIs != null) serverURIs = other.serverURIs.clone();
        if (other.username != null) username = other.username;
        if (other.password != null) password = other.password;
        if (other.keepAliveInterval != null) keepAliveInterval = other.keepAliveInterval;
        if (other.connectionTimeout != null) connectionTimeout = other.connectionTimeout;
        if (other.mqttVersion != null) mqttVersion = other.mqttVersion;
        if (other.cleanSession != null) cleanSession = other.cleanSession;
        if (other.willDestination != null) willDestination = other.willDestination;
        if (other.willMessage != null) willMessage = other.willMessage.clone();
        if (other.willQos != null) willQos = other.willQos;
        if (other.willRetained != null) willRetained = other.willRetained;
        if (other.payloadCompression != null) payloadCompression = other.payloadCompression;
        return this;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String[] getServerURIs() {
        return serverURIs;
    }

    public void setServerURIs(String[] serverURIs) {
        this.serverURIs = serverURIs;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getKeepAliveInterval() {
        return keepAliveInterval != null ? keepAliveInterval : MqttConnectOptions.KEEP_ALIVE_INTERVAL_DEFAULT;
    }

    public void setKeepAliveInterval(int keepAliveInterval) {
        this.keepAliveInterval = keepAliveInterval;
    }

    public int getConnectionTimeout() {
        return connectionTimeout != null ? connectionTimeout : MqttConnectOptions.CONNECTION_TIMEOUT_DEFAULT;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public int getMqttVersion() {
        return mqttVersion != null ? mqttVersion : MqttConnectOptions.MQTT_VERSION_DEFAULT;
    }

    public void setMqttVersion(int mqttVersion) {
        this.mqttVersion = mqttVersion;
    }

    public boolean isCleanSession() {
        return cleanSession != null ? cleanSession : MqttConnectOptions.CLEAN_SESSION_DEFAULT;
    }

    public void setCleanSession(boolean cleanSession) {
        this.cleanSession = cleanSession;
    }

    public String getWillDestination() {
        return willDestination;
    }

    public void setWillDestination(String willDestination) {
        this.willDestination = willDestination;
    }

    public byte[] getWillMessage() {
        return willMessage;
    }

    public void setWillMessage(byte[] willMessage) {
        this.willMessage = willMessage;
    }

    /**
     * Unset, the will goes out at QoS 1, the QoS of a new Paho message.
     */
    public int getWillQos() {
        return willQos != null ? willQos : 1;
    }

    public void setWillQos(int willQos) {
        this.willQos = willQos;
    }

    public boolean isWillRetained() {
        return willRetained != null && willRetained;
    }

    public void setWillRetained(boolean willRetained) {
        this.willRetained = willRetained;
    }

    public CompressionAlgorithm getPayloadCompression() {
        return payloadCompression != null ? payloadCompression : CompressionAlgorithm.NONE;
    }

    public void setPayloadCompression(CompressionAlgorithm payloadCompression) {
        this.payloadCompression = payloadCompression;
    }

    @Override
    public String toString() {
        // The password is never written out.
        return "Configuration{" +
                "clientID='" + clientID + '\'' +
                ", serverURIs=" + Arrays.toString(serverURIs) +
                ", username='" + username + '\'' +
                ", password=" + (password == null ? "null" : "******") +
                ", keepAliveInterval=" + getKeepAliveInterval() +
                ", connectionTimeout=" + getConnectionTimeout() +
                ", mqttVersion=" + getMqttVersion() +
                ", cleanSession=" + isCleanSession() +
                ", willDestination='" + willDestination + '\'' +
                ", willQos=" + getWillQos() +
                ", willRetained=" + isWillRetained() +
                ", payloadCompression=" + getPayloadCompression() +
                '}';
    }
}
