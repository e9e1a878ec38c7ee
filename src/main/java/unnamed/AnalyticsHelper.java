package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Page and event statistics. The analytics service is not part of this app: what it is given is
 * kept in memory (in order) and written to the log.
 */
public class AnalyticsHelper {

    private static final String TAG = "AnalyticsHelper";

    private static AnalyticsHelper instance;

    private final List<String> records = new ArrayList<String>();

    public static synchronized AnalyticsHelper getInstance() {
        if (instance == null) {
            instance = new AnalyticsHelper();
        }
        return instance;
    }

    public static void onPageStart(String page) {
        getInstance().record("page_start", page);
    }

    public static void onPageEnd(String page) {
        getInstance().record("page_end", page);
    }

    public void onEvent(String eventId) {
        record("event", eventId);
    }

    /**
     * The app came to the foreground (the session goes on).
     */
    public void resumeTracking() {
        record("session", "resume");
    }

    public void pauseTracking() {
        record("session", "pause");
    }

    /**
     * What was recorded so far, each as "kind:value".
     */
    public synchronized List<String> getRecords() {
        return new ArrayList<String>(records);
    }

    private synchronized void record(String kind, String value) {
        records.add(kind + ":" + value);
        Log.d(TAG, kind + " " + value);
    }
}
