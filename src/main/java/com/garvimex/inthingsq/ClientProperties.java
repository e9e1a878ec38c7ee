package com.garvimex.inthingsq;

import java.util.Properties;
import java.util.Set;

/**
 * Key/value facts about the client, the app and the runtime. They are sent along when the client
 * fetches its configuration from a server.
 */
public interface ClientProperties<K, V> {

    Set<K> keys();

    Properties getProperties();

    void setProperty(K key, V value);

    V getProperty(K key);

    V getProperty(K key, V defaultValue);
}
