package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The house list's filter statistics: reset, set the business and price range, then send. The
 * statistics service is not part of this app: sent records are kept in memory and logged.
 */
public class BusinessStatsReporter {

    private static final String TAG = "BusinessStatsReporter";

    private static BusinessStatsReporter instance;

    private final Map<String, String> pending = new LinkedHashMap<String, String>();

    private final List<Map<String, String>> sent = new ArrayList<Map<String, String>>();

    public static synchronized BusinessStatsReporter getInstance() {
        if (instance == null) {
            instance = new BusinessStatsReporter();
        }
        return instance;
    }

    public synchronized void reset() {
        pending.clear();
    }

    public synchronized void setBusinessCode(String code) {
        pending.put("businessCode", code);
    }

    public synchronized void setPriceRange(String range) {
        pending.put("priceRange", range);
    }

    public synchronized void send() {
        Map<String, String> record = new LinkedHashMap<String, String>(pending);
        pending.clear();
        sent.add(record);
        Log.d(TAG, record.toString());
    }

    public synchronized List<Map<String, String>> getSent() {
        return new ArrayList<Map<String, String>>(sent);
    }
}
