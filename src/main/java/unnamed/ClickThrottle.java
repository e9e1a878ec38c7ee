package unnamed;

import android.os.SystemClock;

/**
 * Like ClickGuard, with its own last-click time: true when called again within the interval
 * (500 ms unless given) of the last accepted call.
 */
public class ClickThrottle {

    /** -1 until the first accepted click, which is never a fast one. */
    private static long lastClickTime = -1;

    public static synchronized boolean isClickedWithin(int interval) {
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
        return isClickedWithin(500);
    }
}
