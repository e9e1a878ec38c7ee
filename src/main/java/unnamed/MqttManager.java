/*
 * Owns a single MqttAndroidClient and a connection state kept by hand, which the shared
 * MqttActionListener instances and MqttCallbackHandler update as Paho callbacks arrive. connect
 * builds the client once, using credentials from MqttConfig, a BKS trust store from the app assets
 * and broker settings fetched from a config URL, and then starts an asynchronous connect. Once the
 * client is CONNECTED, the connect listener subscribes every topic in the topics map, which the
 * constructor seeds with the per-user topic. Disconnect calls are gated on the state, and
 * reconnect reuses the existing client instead of building a new one.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.garvimex.inthingsq.ClientProperties;
import com.garvimex.inthingsq.android.AndroidClientBuilder;
import com.garvimex.lovehouse.common.mqtt.MqttService;
import com.garvimex.lovehouse.constants.IWBuildConfig;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttException;

public class MqttManager {

	public static final String TAG = "MqttManager";

	/**
	 * Null until connect builds it; connect returns early while it is non-null, and nothing in
	 * this class sets it back to null.
	 */
	private MqttAndroidClient client;

	/**
	 * These instances are passed to every client call, so all operations of one kind share one
	 * handler and its state updates.
	 */
	public final MqttActionListener connectListener = new MqttActionListener(this, MqttActionListener.Action.CONNECT);
	public final MqttActionListener disconnectListener = new MqttActionListener(this, MqttActionListener.Action.DISCONNECT);
	public final MqttActionListener publishListener = new MqttActionListener(this, MqttActionListener.Action.PUBLISH);
	public final MqttActionListener subscribeListener = new MqttActionListener(this, MqttActionListener.Action.SUBSCRIBE);

	/**
	 * The same string is used as key and value, so adding a topic twice keeps one entry; the
	 * connect listener reads it after each successful connect.
	 */
	Map<String, String> topics = new HashMap<>();

	/**
	 * volatile so that a write on one thread is seen by checks on another; setState is a plain
	 * write that does not look at the current value.
	 */
	private volatile State state = State.NONE;

	private Context context;

	/**
	 * Only seeds the topics map; no client exists until connect is called, and no topic is added
	 * when the user has no mobile number.
	 */
	public MqttManager(MqttService mqttService) {
		this.context = mqttService;
		subscribeIHouseTopic();
	}

	enum State {
		CONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED, ERROR, NONE
	}

	/**
	 * Always closes the stream, even when loading fails; any failure, such as a wrong password or
	 * format, is rethrown as IllegalArgumentException.
	 */
	public static KeyStore loadKeyStore(InputStream in, char[] password) {
		try {
			KeyStore keyStore = KeyStore.getInstance("BKS");
			keyStore.load(in, password);
			return keyStore;
		} catch (Exception e) {
			throw new IllegalArgumentException("Can not load keyStore!", e);
		} finally {
			try {
				in.close();
			} catch (IOException ignore) {
			}
		}
	}

	public MqttAndroidClient getClient() {
		return this.client;
	}

	public void connect() {
		this.connect(null);
	}

	/**
	 * Returns at once while a client exists, including after disconnect has closed it; the
	 * existing client is reconnected through reconnect instead.
	 */
	public void connect(Object userContext) {
		if (client != null) {
			LogUtil.w(TAG, "Current client already connected! close it before connect.");
			return;
		}
		final AndroidClientBuilder clientBuilder = new AndroidClientBuilder(context);
		try {
			// A null MqttConfig password throws on toCharArray below and ends in the catch, which
			// leaves the state ERROR.
			final String username = MqttConfig.username, password = MqttConfig.password,
					clientId = createClientId();
			clientBuilder.setContext(context);
			clientBuilder.setClientID(clientId);
			clientBuilder.setUsername(username);
			clientBuilder.setPassword(password.toCharArray());
			KeyStore trustStore = loadKeyStore(context.getAssets().open("inthingsq_trust.bks"), "TRUSTSTORE_PASSWORD".toCharArray());
			clientBuilder.setTrustStore(trustStore);

			String mqttCfgUrl = "";
			boolean socketLogFlag;

			// The build type picks a default config URL and whether Paho tracing is on; only
			// production turns tracing off.
			if (IWBuildConfig.isProduction()) {
				mqttCfgUrl = "https://203.0.113.1/mqtt/config";
				socketLogFlag = false;

			} else if (IWBuildConfig.isBeta()) {
				mqttCfgUrl = "https://203.0.113.2/mqtt/config";
				socketLogFlag = true;
			} else if (IWBuildConfig.isDebug()) {
				mqttCfgUrl = "https://192.168.1.39:8443/mqtt/config";
				socketLogFlag = true;
			} else {
				mqttCfgUrl = "https://192.168.1.39:8443/mqtt/config";
				socketLogFlag = true;

			}
			// The stored mqtt_config_url preference is read with the build default as fallback.
			mqttCfgUrl = MainPreferenceStore.getInstance().getString("mqtt_config_url", mqttCfgUrl);
			final ClientProperties<CharSequence, CharSequence> prop = clientBuilder.getClientProperties();
			// The asset is opened again and a second KeyStore instance is loaded for the fetch,
			// which uses the same credentials and fills the builder's client properties before
			// build.
			clientBuilder.fetchConfigFromUrl(mqttCfgUrl, username, password.toCharArray(), prop, null, null, loadKeyStore(context.getAssets().open("inthingsq_trust.bks"), "TRUSTSTORE_PASSWORD".toCharArray()), null);
			client = clientBuilder.build();

			// The callback and tracing are installed before connecting, so events raised during
			// the connect itself are already handled.
			client.setCallback(new MqttCallbackHandler(this, context));

			client.setTraceEnabled(socketLogFlag);

			client.setTraceCallback(new MqttTraceLogger());

			connectClient(userContext, client);
		} catch (Throwable e) {
			LogUtil.w(TAG, "Fail to build mqtt client!", e);
			connectListener.onFailure(null, e);
		}
	}

	/**
	 * From DISCONNECTING or DISCONNECTED it only closes the client; otherwise it disconnects with
	 * a 60000 ms timeout, waiting up to 75000 ms, and then closes.
	 */
	public void disconnect() throws MqttException {
		if (isDisconnecting()) {
			LogUtil.w(TAG, "Current connection already/prepared to disconnect from mqtt server!");
			if (client != null) {
				client.close();
			}
			return;
		}
		if (client != null) {
			disconnect((int) TimeUnit.SECONDS.toMillis(60));
			client.close();
		}
	}

	/**
	 * Sets CONNECTING once the asynchronous connect has started, and the outcome arrives later
	 * through connectListener. A synchronous MqttException goes to the same listener and leaves
	 * ERROR. With a null client it does nothing and returns null.
	 */
	private IMqttToken connectClient(Object userContext, MqttAndroidClient client) {
		IMqttToken iMqttToken = null;
		if (client != null) {
			try {
				iMqttToken = client.connect(userContext, connectListener);
				setState(State.CONNECTING);
			} catch (MqttException e) {
				LogUtil.w("Fail to connecting to mqtt server!", e.getMessage());
				connectListener.onFailure(iMqttToken, e);
			}
		}
		return iMqttToken;
	}

	public void reconnect() {
		this.connectIfInactive(null);
	}

	/**
	 * Skips when CONNECTED or CONNECTING; from NONE, ERROR, DISCONNECTING or DISCONNECTED it
	 * connects the existing client, and does nothing if none was built.
	 */
	public void connectIfInactive(Object userContext) {
		if (isActive()) {
			LogUtil.w(TAG, "Current connection already/prepared to connect mqtt server!");
			return;
		}
		connectClient(userContext, client);
	}

	public void subscribe(String topic, int qos) {
		this.subscribe(topic, qos, null);
	}

	/**
	 * Ignored while client is null; a synchronous failure is passed to subscribeListener, which
	 * only logs it.
	 */
	public void subscribe(String topic, int qos, Object userContext) {
		if (this.client != null) {
			try {
				client.subscribe(topic, qos, userContext, subscribeListener);
			} catch (MqttException e) {
				LogUtil.w(TAG, "Fail to subscribe mqtt topic:" + topic, e);
				subscribeListener.onFailure(null, e);
			}
		}
	}
	private void publish(String topic, String payload) {
		this.publish(topic, payload, null);
	}

	/**
	 * Sends the payload bytes in the platform default charset at QoS 0 without retain; a
	 * synchronous failure goes to publishListener and is only logged.
	 */
	private void publish(String topic, String payload, Object userContext) {
		if (client != null) {
			try {
				client.publish(topic, payload.getBytes(), 0, false, userContext, publishListener);
			} catch (MqttException e) {
				LogUtil.w(TAG, "Fail to publish message[" + payload + "] to mqtt topic:" + topic, e);
				publishListener.onFailure(null, e);
			}
		}
	}

	public void publishTrackMessage(String payload) {
		this.publish("superjia/push/track/user/android", payload);
	}

	/**
	 * Publishes to the base of the per-user topic, without the mobile suffix that getIHouseTopic
	 * appends.
	 */
	public void publishIHouseMessage(String payload) {
		this.publish("superjia/push/iHouse/android/", payload);
	}

	public void disconnect(int deviceTimeout) {
		this.disconnect(deviceTimeout, null);
	}

	/**
	 * Acts only from CONNECTED, and returns at once in every other state. It sets DISCONNECTING
	 * and then blocks the calling thread. If the disconnect fails it tries a forced disconnect,
	 * and disconnectListener ends the state as DISCONNECTED whether that succeeds or fails.
	 */
	public void disconnect(int deviceTimeout, Object userContext) {
		if (isDisconnecting()) {
			LogUtil.w(TAG, "Current connection already/prepared to disconnect from mqtt server!");
			return;
		}
		if (!isConnected()) {
			LogUtil.w(TAG, "Current connection didn't connected with mqtt server!");
			return;
		}

		IMqttToken iMqttToken = null;
		if (client != null) {
			try {
				setState(State.DISCONNECTING);
				iMqttToken = client.disconnect(deviceTimeout, userContext, this.disconnectListener);
				// The wait is 1.25 times the timeout, for example (long)(3000 + 750.0) = 3750 ms;
				// a timeout here throws MqttException and so takes the forced path below.
				iMqttToken.waitForCompletion((long) (deviceTimeout + deviceTimeout * 0.25));
			} catch (MqttException e) {
				LogUtil.w(TAG, "Fail to disconnect from mqtt server, try to terminate connection!", e);

				try {
					client.disconnectForcibly();
					LogUtil.i(TAG, "Successfully terminate TCP connection.");

					this.disconnectListener.onSuccess(iMqttToken);
				} catch (MqttException | UnsupportedOperationException e1) {
					// Paho's Android client has no forced disconnect: it throws UnsupportedOperationException.
					LogUtil.i(TAG, "Fail to forcibly disconnect from mqtt server", e1);

					this.disconnectListener.onFailure(iMqttToken, e1);
				}
			}
		}
	}

	/**
	 * True for CONNECTED or CONNECTING, which is what stops a second connect attempt.
	 */
	public boolean isActive() {
		return isConnected() || isConnecting();
	}

	/**
	 * Also true when fully DISCONNECTED, so both disconnect methods return early in either state.
	 */
	public boolean isDisconnecting() {
		return isDisconnectingState() || isDisconnected();
	}

	/**
	 * Only ERROR counts as unhealthy; NONE and DISCONNECTED are healthy.
	 */
	public boolean isHealthy() {
		return state != State.ERROR;
	}

	public boolean isConnected() {
		return state == State.CONNECTED;
	}

	public boolean isConnecting() {
		return state == State.CONNECTING;
	}

	public boolean isDisconnectingState() {
		return state == State.DISCONNECTING;
	}

	public boolean isDisconnected() {
		return state == State.DISCONNECTED;
	}

	void setState(State state) {
		this.state = state;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Builds the fixed prefix, then "_" and the mobile or ANONYMOUS, then "_" and the device UUID
	 * when it is non-empty; for example, mobile M and UUID U give prefix_M_U.
	 */
	private String createClientId() {

		String mobile = getMobile();
		String deviceUuid = getDeviceUuid();
		return "Android_MQTT_LOVEHOUSE" + "_" + (TextUtils.isEmpty(mobile) ? "ANONYMOUS" : mobile) + (!TextUtils.isEmpty(deviceUuid) ? (("_") + deviceUuid) : deviceUuid);
	}

	private static String getMobile() {
		return UserSession.getInstance().getMobile();
	}

	/**
	 * The random UUID is only a fallback: a value already stored under MQTT_UUID plus the mobile
	 * wins, and writing it back keeps the ID stable across calls for the same mobile.
	 */
	public static String getDeviceUuid() {
		String deviceUuid = UUID.randomUUID().toString();
		String mobile = getMobile();
		deviceUuid = MainPreferenceStore.getInstance().getString("MQTT_UUID" + mobile, deviceUuid);
		MainPreferenceStore.getInstance().putString("MQTT_UUID" + mobile, deviceUuid);
		return deviceUuid;
	}

	/**
	 * Throws NullPointerException for a null or empty mobile, and subscribeIHouseTopic depends on
	 * catching it.
	 */
	public String getIHouseTopic() {
		String mobile = getMobile();
		if (TextUtils.isEmpty(mobile)) {
			throw new NullPointerException("Mobile is null");
		}
		return "superjia/push/iHouse/android/" + mobile;
	}

	public void subscribeIHouseTopic() {
		try {
			addTopic(getIHouseTopic());
		} catch (NullPointerException e) {
			LogUtil.e(TAG, "find null mobile ignore");
		}
	}

	/**
	 * Does not subscribe, even while connected; a new topic takes effect on the next successful
	 * connect.
	 */
	public void addTopic(String topic) {
		topics.put(topic, topic);
	}

	public Map<String, String> getTopics() {
		return topics;
	}

	/**
	 * Only empties the map and does not unsubscribe from anything.
	 */
	public void clearTopics() {
		topics.clear();
	}
}
