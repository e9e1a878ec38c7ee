/*
 * Runnable that calls the service's start method, printing and swallowing any Exception so that it
 * does not reach the executing thread.
 */
package unnamed;

import com.garvimex.lovehouse.common.mqtt.MqttService;

public class ServiceStartTask implements Runnable {

	final MqttService service;

	public ServiceStartTask(MqttService service) {
		this.service = service;
	}

	@Override
	public void run() {
		try {
			this.service.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
