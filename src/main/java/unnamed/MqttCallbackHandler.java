/*
 * Handles the asynchronous events of the MQTT client that MqttManager installs as its callback. A
 * lost connection marks the manager ERROR and triggers an immediate reconnect only when Android
 * reports an active, connected network. Each incoming message that is not flagged as a duplicate
 * is rebroadcast as an Intent limited to this app's package, with the raw payload bytes under the
 * extra "message"; failures are logged and swallowed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttCallbackHandler implements MqttCallback {
	private MqttManager manager;
	private Context context;

	public MqttCallbackHandler(MqttManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}

	@Override
	public void connectionLost(Throwable cause) {
		LogUtil.i(MqttManager.TAG, "connectionLost Callback");
		manager.setState(MqttManager.State.ERROR);
		ConnectivityManager cm = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			manager.reconnect();
		}
	}

	@Override
	public void messageArrived(String topic, MqttMessage message) throws Exception {
		LogUtil.i(MqttManager.TAG, "receive mqtt message " + message + " on topic: " + topic);
		try {
			// Paho flags a message as a duplicate when it may be a redelivery, so skipping it
			// avoids broadcasting the same message twice.
			if (!message.isDuplicate()) {
				Intent intent = new Intent("ACTION_LOVEHOUSE_MQTT_SHOW_NOTIFICATION");
				intent.setPackage(context.getPackageName());
				intent.putExtra("message", message.getPayload());
				context.sendBroadcast(intent);
			}
		} catch (Exception e) {
			LogUtil.i(MqttManager.TAG, "fail to process message " + message + " on topic: " + topic, e);
		}
	}

	@Override
	public void deliveryComplete(IMqttDeliveryToken token) {
	}

}
