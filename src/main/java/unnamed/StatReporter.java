package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Counters for the A/B test statistics (how often a variant was used). The test service is not
 * part of this app: counts are summed in memory and written to the log.
 */
public class StatReporter {

    private static final String TAG = "StatReporter";

    private static final Map<String, Integer> stats = new HashMap<String, Integer>();

    public static synchronized void incrementStat(Context context, String key, int count) {
        Integer old = stats.get(key);
        int total = (old == null ? 0 : old) + count;
        stats.put(key, total);
        Log.d(TAG, key + " +" + count + " = " + total);
    }

    public static synchronized int getStat(String key) {
        Integer value = stats.get(key);
        return value == null ? 0 : value;
    }
}
