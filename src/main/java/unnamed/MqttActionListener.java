/*
 * Receives Paho completion callbacks for one kind of MQTT operation, chosen by the Action fixed at
 * construction, and turns them into MqttManager state changes or log lines. A successful connect
 * marks the manager CONNECTED and subscribes every stored topic at QoS 1, while a failed connect
 * sets ERROR. A failed disconnect always ends in DISCONNECTED, and a successful one does so only
 * from CONNECTED or DISCONNECTING. Subscribe and publish results are only logged.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.Map;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttConnack;

class MqttActionListener implements IMqttActionListener {

	public static final String TAG = MqttManager.TAG;
	private final MqttManager manager;
	private final Action action;
	private final Context context;

	public MqttActionListener(MqttManager manager, Action action) {
		this.manager = manager;
		this.action = action;
		this.context = manager.getContext();
	}

	@Override
	public void onSuccess(IMqttToken token) {
		switch (action) {
			case CONNECT:
				handleConnect(token);
				break;
			case DISCONNECT:
				handleDisconnect(token);
				break;
			case SUBSCRIBE:
				logSubscribe(token);
				break;
			case PUBLISH:
				logPublish(token);
				break;
			default:
				break;
		}
	}

	@SuppressLint("StringFormatMatches")
	private void logPublish(IMqttToken token) {
		LogUtil.w(TAG, "publish " + token.toString());
	}

	private void logSubscribe(IMqttToken token) {
		LogUtil.w(TAG, "subscribe " + token.toString());
	}

	/**
	 * Moves to DISCONNECTED only from CONNECTED or DISCONNECTING, so a late success does not
	 * overwrite an ERROR or a new CONNECTING state.
	 */
	private void handleDisconnect(IMqttToken token) {
		if (manager.isConnected() || manager.isDisconnectingState()) {
			manager.setState(MqttManager.State.DISCONNECTED);
		}
		LogUtil.w(TAG, "disconnected ActionListener");
	}

	/**
	 * Each subscribe goes through manager.subscribe, which reports its own result to the manager's
	 * subscribeListener; an exception thrown midway ends the loop, so the remaining topics are not
	 * subscribed, and it is only logged.
	 */
	private void handleConnect(IMqttToken token) {
		if (!manager.isConnected()) {
			manager.setState(MqttManager.State.CONNECTED);
		}
		LogUtil.w(TAG, "prepared to subscribe topics " + manager.getTopics());
		Map<String, String> topics = manager.getTopics();
		try {
			for (String _key : topics.keySet()) {
				String topic = topics.get(_key);
				manager.subscribe(topic, 1);
			}
		} catch (Exception e) {
			LogUtil.w(TAG, "fail to subscribe ", e);
		}

	}

	private MqttConnack getConnack(IMqttToken token) {
		try {
			MqttConnack connack = (MqttConnack) token.getResponse();
			return connack;
		} catch (Exception e) {
		}
		return null;
	}

	@Override
	public void onFailure(IMqttToken token, Throwable exception) {
		switch (action) {
			case CONNECT:
				handleConnectFailure(token, exception);
				break;
			case DISCONNECT:
				handleDisconnectFailure(token, exception);
				break;
			case SUBSCRIBE:
				logSubscribeFailure(token, exception);
				break;
			case PUBLISH:
				logPublishFailure(token, exception);
				break;
			default:
				break;
		}
	}

	@SuppressLint("StringFormatMatches")
	private void logPublishFailure(IMqttToken token, Throwable exception) {
		LogUtil.w(TAG, "onFailure publish ");
	}

	private void logSubscribeFailure(IMqttToken token, Throwable exception) {
		LogUtil.w(TAG,"onFailure subscribe ");
	}

	private void handleDisconnectFailure(IMqttToken token, Throwable exception) {
		LogUtil.w(TAG,"onFailure  disconnect ");
		manager.setState(MqttManager.State.DISCONNECTED);
	}

	/**
	 * ERROR makes isActive false and isHealthy false, so a later reconnect or connectIfInactive
	 * will try the connect again.
	 */
	private void handleConnectFailure(IMqttToken token, Throwable exception) {
		LogUtil.w(TAG,"onFailure connect ");
		manager.setState(MqttManager.State.ERROR);
	}

	/**
	 * MqttManager creates one listener instance per value.
	 */
	enum Action {
		CONNECT, DISCONNECT, SUBSCRIBE, PUBLISH
	}
}
