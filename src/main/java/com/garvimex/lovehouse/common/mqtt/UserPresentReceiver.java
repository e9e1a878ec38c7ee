/*
 * Queues a reconnect task on the service's executor whenever delivered a broadcast; MqttService
 * registers it for ACTION_USER_PRESENT, sent when the device is unlocked.
 */
package com.garvimex.lovehouse.common.mqtt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UserPresentReceiver extends BroadcastReceiver {
    private MqttService service;

    public UserPresentReceiver(MqttService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        service.runSyncTask();
    }
}
