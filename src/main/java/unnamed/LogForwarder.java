package unnamed;

public class LogForwarder {

	public static void dispatch(String str) {
		// Drops the payload without error until a manager exists and its client has been built.
		if (MqttConfig.manager != null && MqttConfig.manager.getClient() != null) {
			if (!StringUtil.isEmptyOrZero(str)) {
				MqttConfig.manager.publishTrackMessage(str);
			}
		}
	}

}
