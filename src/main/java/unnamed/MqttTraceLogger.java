package unnamed;

import org.eclipse.paho.android.service.MqttTraceHandler;

/**
 * Paho Android 客户端的跟踪输出，写到 app 的日志里（tag 是 Paho 给出的）。客户端打开跟踪时才会调用。
 */
public class MqttTraceLogger implements MqttTraceHandler {

    @Override
    public void traceDebug(String tag, String message) {
        LogUtil.log(tag, message);
    }

    @Override
    public void traceError(String tag, String message) {
        LogUtil.e(tag, message);
    }

    @Override
    public void traceException(String tag, String message, Exception e) {
        LogUtil.w(tag, message, e);
    }
}
