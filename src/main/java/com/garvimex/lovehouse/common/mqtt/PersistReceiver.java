/*
 * Starts the MQTT service through MqttServiceLauncher on any broadcast it receives, without
 * checking the intent's action.
 */
package com.garvimex.lovehouse.common.mqtt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.MqttServiceLauncher;

public class PersistReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        MqttServiceLauncher.startService(context);
    }
}
