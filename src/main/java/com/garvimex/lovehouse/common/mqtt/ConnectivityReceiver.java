package com.garvimex.lovehouse.common.mqtt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered by MqttService for CONNECTIVITY_ACTION. When a network is connected the service
 * reconnects to the push server; when none is, it disconnects. Both run as tasks on the
 * service's worker thread.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    private MqttService service;

    public ConnectivityReceiver(MqttService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            service.runSyncTask();
        } else {
            service.runCleanupTask();
        }
    }
}
