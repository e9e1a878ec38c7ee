/*
 * Runnable that reconnects the service's existing MQTT client unless the manager is already
 * CONNECTED or CONNECTING.
 */
package unnamed;

import com.garvimex.lovehouse.common.mqtt.MqttService;

public class ReconnectTask implements Runnable {

    final MqttService service;

    public ReconnectTask(MqttService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.getManager().reconnect();
    }
}
