package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvimex.lovehouse.MyApplication;

/**
 * Values in the app's main preference file (the one MainPreferenceStore uses).
 */
public class SharedPreferenceStore {

    private static SharedPreferenceStore instance;

    private final SharedPreferences preferences;

    private SharedPreferenceStore(Context context) {
        preferences = context.getSharedPreferences("lovehouse_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferenceStore getInstance() {
        if (instance == null) {
            instance = new SharedPreferenceStore(MyApplication.getInstance());
        }
        return instance;
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).commit();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * Any stored number reads as an int (the map's zoom level is stored as a float).
     */
    public int getInt(String key, int defValue) {
        Object value = preferences.getAll().get(key);
        return value instanceof Number ? ((Number) value).intValue() : defValue;
    }
}
