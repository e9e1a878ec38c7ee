package unnamed;

import android.os.SystemClock;

/**
 * Drops repeated taps: a call within the interval (500 ms unless given) of the last accepted one
 * reports a fast click; only accepted calls restart the interval. All methods but isBlocked share
 * that time.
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

    /** Time of the last action isBlocked let through. */
    private static long lastActionTime = -1;

    /**
     * A guard of its own for an action (opening a page, sending a request) that a tap handler,
     * itself guarded by isFastClick, starts: the same action again within the interval is blocked.
     */
    public static synchronized boolean isBlocked() {
        long now = SystemClock.elapsedRealtime();
        long elapsed = now - lastActionTime;
        if (lastActionTime >= 0 && elapsed >= 0 && elapsed < DEFAULT_INTERVAL) {
            return true;
        }
        lastActionTime = now;
        return false;
    }
}
