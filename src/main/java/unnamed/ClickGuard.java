package unnamed;

import android.os.SystemClock;

/**
 * Drops repeated taps: a call within the interval (500 ms unless given) of the last accepted one
 * reports a fast click; only accepted calls restart the interval. All methods share that time,
 * counted on the monotonic clock since boot, so a change of the wall clock doesn't matter.
 */
public class ClickGuard {

    private static final long DEFAULT_INTERVAL = 500;

    /** Null until the first accepted click, which is never a fast one. */
    private static Long lastClickTime;

    public static synchronized boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        // A last click later than now (a clock started afresh) doesn't make a fast click.
        if (lastClickTime != null && now - lastClickTime >= 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    public static boolean isFastDoubleClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    public static boolean isFastDoubleClick(long interval) {
        return isFastClick(interval);
    }

    public static boolean isBlocked() {
        return isFastClick(DEFAULT_INTERVAL);
    }
}
