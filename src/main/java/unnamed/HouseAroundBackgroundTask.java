/*
 * Queues a call that appends a list of houses to the nearby list fragment through the
 * AndroidAnnotations BackgroundExecutor, using the tag, delay and serial key given at
 * construction.
 */
package unnamed;

import com.garvimex.lovehouse.ui.house.HouseAroundListFragment_;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

/**
 * 描述：查房后台命令
 */
public class HouseAroundBackgroundTask extends BackgroundExecutor.Task {
    final HouseAroundListFragment_ fragment;
    final List items;

    public HouseAroundBackgroundTask(HouseAroundListFragment_ holder, String tag, int delay, String serial, List paramList) {
        super(tag, delay, serial);
        this.fragment = holder;
        this.items = paramList;
    }

    /**
     * Any throwable from the append goes to the default uncaught exception handler for the current
     * thread instead of escaping execute.
     */
    public void execute() {
        try {
            HouseAroundListFragment_.invokeSuperAppendHouses(this.fragment, this.items);
            return;
        } catch (Throwable localThrowable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
    }
}
