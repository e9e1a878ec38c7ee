/*
 * Decodes the byte-array message extra of a show-notification broadcast as JSON into a PushMessage
 * and hands it to PushNotifier; any exception from parsing or display is logged and swallowed, so
 * a malformed payload produces no notification.
 */
package com.garvimex.lovehouse.common.mqtt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

import unnamed.LogUtil;
import unnamed.PushNotifier;

/**
 * Shows a notification for push messages broadcast with ACTION_LOVEHOUSE_MQTT_SHOW_NOTIFICATION.
 */

public final class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions, including the clicked and cleared ones MqttService registers for, are
        // ignored.
        if ("ACTION_LOVEHOUSE_MQTT_SHOW_NOTIFICATION".equals(intent.getAction())) {
            PushNotifier notifier = new PushNotifier(context);
            byte[] bytes = intent.getByteArrayExtra("message");

            try {
                // IgnoreNotMatch lets JSON keys with no matching PushMessage property be skipped;
                // AllowISO8601DateFormat accepts ISO-8601 date strings.
                PushMessage message = JSON.parseObject(bytes, PushMessage.class, Feature.IgnoreNotMatch, Feature.AllowISO8601DateFormat);

                LogUtil.log("MqttManager", "receive push message" + message);

                notifier.showNotification(message);
            } catch (Exception e) {
                LogUtil.log("MqttManager", "fail to parseObject" + bytes, e);
            }
        }
    }
}
