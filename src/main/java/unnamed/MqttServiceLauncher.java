/*
 * Starts and stops the background MQTT service with an intent pinned to this app's package, so
 * only the app's own service receives it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.garvimex.lovehouse.common.mqtt.MqttService;

/**
 * mqtt启动器
 */
public class MqttServiceLauncher {

    /**
     * 停止Service
     *
     * @param context 上下文
     */
    public static void stopService(Context context) {
        // Stopping builds the same package-scoped intent as starting, so it matches the service
        // that startService launched.
        Intent intent = MqttService.newIntent();
        intent.setPackage(context.getPackageName());
        context.stopService(intent);
    }

    /**
     * 开启Service
     *
     * @param context 上下文
     */
    public static void startService(Context context) {
        Intent intent = MqttService.newIntent();
        intent.setPackage(context.getPackageName());
        context.startService(intent);
    }
}
