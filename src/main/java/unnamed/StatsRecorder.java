package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Records user actions (an event id with a value) for the statistics service, which is not part
 * of this app: they are kept in memory and written to the log.
 */
public class StatsRecorder {

    private static final String TAG = "StatsRecorder";

    private static final List<String> actions = new ArrayList<String>();

    public static synchronized void recordAction(String eventId, String value) {
        actions.add(eventId + "=" + value);
        Log.d(TAG, eventId + " " + value);
    }

    public static synchronized List<String> getActions() {
        return new ArrayList<String>(actions);
    }
}
