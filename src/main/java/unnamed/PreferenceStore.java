/*
 * Wraps one SharedPreferences file as a lazily created singleton and offers protected typed get
 * and put helpers. Each put opens an editor, writes one key and commits; each get returns a fixed
 * default when the key is absent: an empty string, false or 0.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
	protected Context context;
	protected SharedPreferences preferences;

	private static PreferenceStore instance;

	/**
	 * The first call's context is kept for the life of the process; later calls ignore their
	 * argument and return the same instance.
	 */
	public static PreferenceStore getInstance(Context context) {
		if (instance == null) {
			instance = new PreferenceStore(context);
			return instance;
		}
		return instance;
	}

	/**
	 * Without a context: the app's main preferences.
	 */
	public static MainPreferenceStore getInstance() {
		return MainPreferenceStore.getInstance();
	}

	private PreferenceStore(Context context) {
		this.context = context;
		// Mode 0 is Context.MODE_PRIVATE, so only this app's processes can read the file.
		this.preferences = this.context.getSharedPreferences("ADHOC_SHARED_PREFERENCE", 0);
	}

	protected String getString(String key) {
		return this.preferences.getString(key, "");
	}

	protected void putInt(String key, int value) {
		SharedPreferences.Editor editor = this.preferences.edit();
		editor.putInt(key, value);
		// commit writes synchronously and returns whether it succeeded; that result is dropped
		// here and in the other put methods.
		editor.commit();
	}

	protected void putString(String key, String value) {
		SharedPreferences.Editor editor = this.preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	protected void putBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = this.preferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	protected boolean getBoolean(String key) {
		return this.preferences.getBoolean(key, false);
	}

	protected int getInt(String key) {
		return this.preferences.getInt(key, 0);
	}
}
