package com.garvimex.inthingsq.android;

import android.content.Context;

import com.garvimex.inthingsq.AsyncMqttClient;
import com.garvimex.inthingsq.CompressionAlgorithm;
import com.garvimex.inthingsq.Configuration;
import com.garvimex.inthingsq.android.compression.CompressionProvider;
import com.garvimex.inthingsq.android.compression.CompressionProviderFactory;
import com.garvimex.inthingsq.android.util.MqttMessageHack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.android.service.MqttTraceHandler;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttReceivedMessage;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Paho Android client that also holds the library Configuration and a fixed set of connect
 * options. The no-argument connect overloads always use those options.
 */
public class AndroidAsyncMqttClient extends MqttAndroidClient implements AsyncMqttClient {
  final Logger logger = LoggerFactory.getLogger(AndroidAsyncMqttClient.class);
  private final Configuration configuration;
  private final CompressionProvider compressionProvider;
  private final MqttConnectOptions defaultOptions;

  /**
   * Create an {@link AndroidAsyncMqttClient} for a named Mqtt server
   * and specify a persistence implementation.
   *
   * @param context     used to pass context to the callback.
   * @param serverURI   the URI of the target server
   * @param clientId    a client identifier that is unique on the server being connected to
   * @param persistence the persistence class to use to store in-flight message. If null then the
   *                    default persistence mechanism is used
   * @param ackType     how the client acknowledges message receipt. The default is
   *                    {@link Ack#AUTO_ACK}
   */
  public AndroidAsyncMqttClient(Context context, String serverURI, String clientId, MqttClientPersistence
      persistence, Ack ackType, Configuration configuration, MqttConnectOptions connectOptions)
      throws MqttException {
    super(context, serverURI, clientId, persistence, ackType);
    this.configuration = configuration;
    this.defaultOptions = connectOptions;
    // The provider is picked once, from the compression setting at construction time. Changing the
    // configuration afterwards does not swap it.
    this.compressionProvider = CompressionProviderFactory.getCompressionProvider(configuration.getPayloadCompression());
  }


  /**
   * Create an {@link AndroidAsyncMqttClient} for a named Mqtt server
   * and specify the persistence implementation.
   *
   * @param context     used to pass context to the callback.
   * @param serverURI   the URI of the target server
   * @param clientId    a client identifier that is unique on the server being connected to
   * @param persistence the persistence class to use to store in-flight message. If null then the
   *                    default persistence mechanism is used
   */
  public AndroidAsyncMqttClient(Context context, String serverURI, String clientId, MqttClientPersistence
      persistence, Configuration configuration, MqttConnectOptions connectOptions)
      throws MqttException {
    this(context, serverURI, clientId, persistence, Ack.AUTO_ACK, configuration, connectOptions);
  }

  /**
   * Create an {@link AndroidAsyncMqttClient} for a named Mqtt server
   * using the default persistence implementation and specify the
   * acknowledgement type.
   *
   * @param context   used to pass context to the callback.
   * @param serverURI the URI of the target server
   * @param clientId  a client identifier that is unique on the server being connected to
   * @param ackType   how the client acknowledges message receipt. The default is
   *                  {@link Ack#AUTO_ACK}
   */
  public AndroidAsyncMqttClient(Context context, String serverURI, String clientId, Ack ackType, Configuration
      configuration, MqttConnectOptions connectOptions) throws MqttException {
    // A null persistence here selects the library's default in-flight message store.
    this(context, serverURI, clientId, null, ackType, configuration, connectOptions);
  }

  /**
   * Create an {@link AndroidAsyncMqttClient} for a named Mqtt server
   * using the default persistence implementation.
   * The default behaviour of the created class is to automatically acknowledge
   * receipt of messages.
   *
   * @param context   used to pass context to the callback.
   * @param serverURI the URI of the target server
   * @param clientId  a client identifier that is unique on the server being connected to
   */
  public AndroidAsyncMqttClient(Context context, String serverURI, String clientId, Configuration configuration,
      MqttConnectOptions connectOptions) throws MqttException {
    this(context, serverURI, clientId, null, Ack.AUTO_ACK, configuration, connectOptions);
  }

  @Override
  public void setCallback(MqttCallback callback) {
    if (configuration.getPayloadCompression() == null || CompressionAlgorithm.NONE.equals
        (configuration.getPayloadCompression())) {
      super.setCallback(callback);
    } else {
      // Payloads arrive compressed as publish sends them, so the callback gets them decompressed.
      super.setCallback(new MqttCallback() {
        @Override
        public void connectionLost(Throwable cause) {
          callback.connectionLost(cause);
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {
          callback.messageArrived(topic, createDecompressedMessage(message));
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
          callback.deliveryComplete(token);
        }
      });
    }
  }


  @Override
  public IMqttDeliveryToken publish(String topic,
      byte[] payload, int qos, boolean retained, Object userContext, IMqttActionListener callback) throws MqttException {
    if (configuration.getPayloadCompression() == null || CompressionAlgorithm.NONE.equals
        (configuration.getPayloadCompression())) {
      return super.publish(topic, payload, qos, retained, userContext, callback);
    } else {
      return super.publish(topic, createCompressedPayload(payload), qos, retained, userContext, callback);
    }
  }

  @Override
  public IMqttDeliveryToken publish(String topic, MqttMessage message, Object userContext, IMqttActionListener
      callback) throws MqttException {
    if (configuration.getPayloadCompression() == null || CompressionAlgorithm.NONE.equals
        (configuration.getPayloadCompression())) {
      return super.publish(topic, message, userContext, callback);
    } else {
      return super.publish(topic, createCompressedMessage(message), userContext, callback);
    }
  }

  @Override
  public IMqttToken connect() throws MqttException {
    // The caller cannot supply options through this overload. The options given at construction
    // are always used.
    return super.connect(defaultOptions);
  }

  @Override
  public IMqttToken connect(Object userContext, IMqttActionListener callback) throws MqttException {
    // Same rule as connect(): it always connects with the construction-time options.
    return super.connect(defaultOptions, userContext, callback);
  }

  /**
   * The buffer starts at 8 KiB (1024 * 8 = 8192 bytes) and grows for larger output. An IOException
   * from the provider is rethrown unchecked, naming the configured algorithm. Closing a
   * ByteArrayOutputStream has no effect, so the inner catch only logs.
   */
  private byte[] createCompressedPayload(byte[] originPayload) {
    ByteArrayOutputStream arrayInputStream = new ByteArrayOutputStream(1024 * 8);
    try {
      compressionProvider.compress(originPayload, arrayInputStream);
      return arrayInputStream.toByteArray();
    } catch (IOException e) {
      throw new RuntimeException("Fail to compress message payload with compression algorithm:" + configuration
          .getPayloadCompression(), e);
    } finally {
      try {
        arrayInputStream.close();
      } catch (IOException e) {
        logger.warn("fail to close memory stream.", e);
      }
    }
  }

  /**
   * Any failure while compressing hands back the original message unchanged, so the publish can
   * still go out uncompressed. The failure is logged at debug level only.
   */
  private MqttMessage createCompressedMessage(MqttMessage originMessage) {
    try {
      return doCompress(originMessage);
    } catch (Exception e) {
      logger.debug("Fail to create compress message, pass message directly!", e);
      return originMessage;
    }
  }

  /**
   * The payload is replaced in place when the message allows it. The catch covers the
   * IllegalStateException that setPayload raises for a message it will not change.
   */
  private MqttMessage doCompress(MqttMessage messageToPublish) {
        /* use compression algorithm to compress the outgoing message */
    MqttMessage compress;
    byte[] compressPayload;

    // Compression finishes before the message is touched, so a compression error leaves the
    // original payload intact.
    compressPayload = createCompressedPayload(messageToPublish.getPayload());
    try {
      messageToPublish.setPayload(compressPayload);
      compress = messageToPublish;
    } catch (IllegalStateException e) {
      compress = setPayload(messageToPublish, compressPayload);
    }
    return compress;
  }

  /**
   * The payload is replaced in place, or in a copy when the message does not allow it.
   */
  private MqttMessage createDecompressedMessage(MqttMessage message) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream(1024 * 8);
    compressionProvider.decompress(message.getPayload(), out);
    try {
      message.setPayload(out.toByteArray());
      return message;
    } catch (IllegalStateException e) {
      return setPayload(message, out.toByteArray());
    }
  }

  private MqttMessage setPayload(MqttMessage incoming, byte[] compressPayload) {

    MqttMessageHack compress = new MqttMessageHack();
    compress.setPayload(compressPayload);
    compress.setQos(incoming.getQos());
    compress.setRetained(incoming.isRetained());
    compress.setDuplicate(incoming.isDuplicate());
    // Only a received message carries a message id to copy. Other messages keep the default id.
    if (incoming instanceof MqttReceivedMessage) {
      compress.setMessageId(((MqttReceivedMessage) incoming).getMessageId());
    }

    return compress;
  }

  @Override
  public void enableDebug(boolean enableDebug) {
    super.setTraceEnabled(enableDebug);
    // Routes Paho's trace output into the slf4j logger. Errors and exceptions go to error level,
    // all other trace goes to debug level.
    super.setTraceCallback(new MqttTraceHandler() {
      @Override
      public void traceDebug(String tag, String message) {
        logger.debug("[{}] - {}", tag, message);
      }

      @Override
      public void traceError(String tag, String message) {
        logger.error("[{}] - {}", tag, message);
      }

      @Override
      public void traceException(String tag, String message, Exception e) {
        logger.error("[" + tag + "] - " + message, e);
      }
    });
  }

  @Override
  public MqttConnectOptions getDefaultOptions() {
    // This is the same instance passed at construction, not a copy. Changing it alters what later
    // connect() calls send.
    return defaultOptions;
  }
}
