package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.garvimex.lovehouse.MyApplication;

/**
 * The app's main SharedPreferences file. Simple values are stored under their keys; whole objects
 * are stored as JSON under their class name (save / load / get).
 */
public class MainPreferenceStore {

    private static MainPreferenceStore instance;

    private final Context context;
    private final SharedPreferences preferences;

    public static synchronized MainPreferenceStore getInstance() {
        // bound to the running application
        if (instance == null || instance.context != MyApplication.getInstance()) {
            instance = new MainPreferenceStore(MyApplication.getInstance());
        }
        return instance;
    }

    private MainPreferenceStore(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("lovehouse_preferences", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).commit();
    }

    public float getFloat(String key, float defValue) {
        return preferences.getFloat(key, defValue);
    }

    public void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public void setString(String key, String value) {
        putString(key, value);
    }

    public void setInt(String key, int value) {
        putInt(key, value);
    }

    public void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    /**
     * Stores a value under the type it has at run time.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.commit();
    }

    public void save(Object object) {
        putString(object.getClass().getName(), JSON.toJSONString(object));
    }

    public <T> T load(Class<T> clazz) {
        String json = preferences.getString(clazz.getName(), null);
        return json == null ? null : JSON.parseObject(json, clazz);
    }

    public <T> T get(Class<T> clazz) {
        return load(clazz);
    }
}
