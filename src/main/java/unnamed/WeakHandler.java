/*
 * Android Handler base that holds its target only through a WeakReference, so queued messages
 * don't keep the target alive; messages that arrive after the target is collected are dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class WeakHandler<T> extends Handler {
    private WeakReference<T> target;

    protected abstract void onMessage(T target, Message message);

    public WeakHandler(T target) {
        this.target = new WeakReference<T>(target);
    }

    public WeakHandler(T target, Looper looper) {
        super(looper);
        this.target = new WeakReference<T>(target);
    }

    @Override
    public void handleMessage(Message msg) {
        if (target.get() != null) {
            onMessage(target.get(), msg);
        }
    }
}
