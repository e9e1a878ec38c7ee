package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Event statistics. The analytics service is not part of this app: event ids are kept in memory
 * (in order) and written to the log.
 */
public class Analytics {

    private static final String TAG = "Analytics";

    private static Analytics instance;

    private final List<String> events = new ArrayList<String>();

    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public synchronized void onEvent(String eventId) {
        events.add(eventId);
        Log.d(TAG, "event " + eventId);
    }

    public synchronized List<String> getEvents() {
        return new ArrayList<String>(events);
    }
}
