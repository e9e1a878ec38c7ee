package unnamed;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.garvimex.lovehouse.common.mqtt.MqttService;

/**
 * 移动数据连接状态的监听（MqttService 以 LISTEN_DATA_CONNECTION_STATE 注册）：数据连接接通时让服务重连
 * 推送服务器。断开时不做处理，网络整体断开由 ConnectivityReceiver 处理（wifi 仍可能在线）。
 */
public class PhoneCallListener extends PhoneStateListener {

    final MqttService service;

    public PhoneCallListener(MqttService service) {
        this.service = service;
    }

    @Override
    public void onDataConnectionStateChanged(int state) {
        if (state == TelephonyManager.DATA_CONNECTED) {
            service.runSyncTask();
        }
    }
}
