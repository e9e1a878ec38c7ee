/*
 * Publishes a non-empty string to the tracking topic, and drops it without notice while no manager
 * or client exists yet.
 */
package unnamed;

public class LogForwarder {

	public static void dispatch(String str) {
		if (MqttConfig.mqttManager != null && MqttConfig.mqttManager.getClient() != null) {
			if (!StringUtil.isEmptyOrZero(str)) {
				MqttConfig.mqttManager.publishTrackMessage(str);
			}
		}
	}

}
