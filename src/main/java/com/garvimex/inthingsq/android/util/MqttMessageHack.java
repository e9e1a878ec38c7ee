package com.garvimex.inthingsq.android.util;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * A Paho MqttMessage whose duplicate flag and message id can be set from outside, so that a copy
 * of another message keeps them (MqttMessage keeps setDuplicate protected).
 */
public class MqttMessageHack extends MqttMessage {

    @Override
    public void setDuplicate(boolean duplicate) {
        super.setDuplicate(duplicate);
    }

    public void setMessageId(int messageId) {
        setId(messageId);
    }
}
