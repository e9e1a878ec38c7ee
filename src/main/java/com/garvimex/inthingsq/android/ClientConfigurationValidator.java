package com.garvimex.inthingsq.android;

import com.garvimex.inthingsq.Configuration;
import com.garvimex.inthingsq.android.util.Strings;

/**
 * Checks, before a client is built, the settings that building relies on and that Paho would
 * otherwise reject with a bare NullPointerException or ArrayIndexOutOfBoundsException. The value
 * ranges (keep-alive, timeout, version, QoS, URI syntax) are left to Paho's own checks.
 */
final class ClientConfigurationValidator {
    private ClientConfigurationValidator() {
    }

    /**
     * Throws IllegalArgumentException naming the first invalid property.
     */
    static void validateConfiguration(Configuration configuration) {
        if (!Strings.isValidString(configuration.getClientID())) {
            throw new IllegalArgumentException("Invalid Property: [ClientID] must not be blank.");
        }
        String[] serverURIs = configuration.getServerURIs();
        if (serverURIs == null || serverURIs.length == 0) {
            throw new IllegalArgumentException("Invalid Property: [ServerURIs] at least one server URI must be set.");
        }
        for (String serverURI : serverURIs) {
            if (!Strings.isValidString(serverURI)) {
                throw new IllegalArgumentException("Invalid Property: [ServerURIs] contains a blank URI.");
            }
        }
        if (configuration.getPassword() == null) {
            throw new IllegalArgumentException("Invalid Property: [Password] must be set.");
        }
        if (Strings.isValidString(configuration.getWillDestination()) && configuration.getWillMessage() == null) {
            throw new IllegalArgumentException("Invalid Property: [WillMessage] must be set with will destination:"
                    + configuration.getWillDestination());
        }
    }
}
