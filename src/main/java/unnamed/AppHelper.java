package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A/B test access for the house detail: its flags (see AppPreferences) and its usage counters.
 */
public class AppHelper {

    public static SharedPreferences getSettings(Context context) {
        return AppPreferences.get(context);
    }

    public static void recordClick(Context context, String key, int count) {
        StatReporter.incrementStat(context, key, count);
    }
}
