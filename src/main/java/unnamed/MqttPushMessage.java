/*
 * Adds nothing to Paho's MqttMessage; it only gives the same behaviour a separate type name.
 */
package unnamed;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttPushMessage extends MqttMessage {
}
