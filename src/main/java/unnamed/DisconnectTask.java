/*
 * Runnable that disconnects the service's MQTT manager with a 3000 ms timeout, blocking its thread
 * for up to 3750 ms.
 */
package unnamed;

import com.garvimex.lovehouse.common.mqtt.MqttService;

public class DisconnectTask implements Runnable {

    final MqttService service;

    public DisconnectTask(MqttService service) {
        this.service = service;
    }

    @Override
    public void run() {
    	 service.getManager().disconnect(3000);
    }
}
