package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 日期选择后延时刷新界面：scheduleUpdate 把要刷新的项号延时送到主线程，到点后交给 onSelectionChanged。
 */
public abstract class DateSelectCallbackInterface extends Handler {

    public DateSelectCallbackInterface() {
        super(Looper.getMainLooper());
    }

    public void scheduleUpdate(int index, long delayMillis) {
        sendEmptyMessageDelayed(index, delayMillis);
    }

    @Override
    public void handleMessage(Message msg) {
        onSelectionChanged(msg.what);
    }

    public abstract void onSelectionChanged(int index);
}
