package unnamed;

import android.os.SystemClock;

/**
 * Drops repeated taps: a call within the interval (500 ms unless given) of the last accepted one
 * reports a fast click; only accepted calls restart the interval. All methods share that time.
 */
public class ClickGuard {

    private static final long DEFAULT_INTERVAL = 500;

    /** -1 until the first accepted click, which is never a fast one. */
    private static long lastClickTime = -1;

    public static synchronized boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        long elapsed = now - lastClickTime;
        // A clock set back (elapsed < 0) does not count as a fast click.
        if (lastClickTime >= 0 && elapsed >= 0 && elapsed < interval) {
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
