package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvimex.lovehouse.MyApplication;

/**
 * The A/B test settings. Flags and shown-once marks live in the same preference file as
 * PreferenceStore ("ADHOC_SHARED_PREFERENCE"); a flag never written reads as the caller's default.
 * trackEvent counts how often a variant was used; the test service is not part of this app, so the
 * counts go to StatReporter (memory and log).
 */
public class AppPreferences {

    static final String FILE_NAME = "ADHOC_SHARED_PREFERENCE";

    private static AppPreferences instance;

    private final SharedPreferences preferences;

    private AppPreferences(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences(MyApplication.getInstance());
        }
        return instance;
    }

    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void trackEvent(Context context, String key, int count) {
        StatReporter.incrementStat(context, key, count);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }
}
