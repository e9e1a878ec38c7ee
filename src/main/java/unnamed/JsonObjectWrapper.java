/*
 * Thin wrapper over an org.json JSONObject that gives typed reads with caller-supplied defaults,
 * plus a free-form string tag. Each getter delegates to the matching opt method, so a missing key
 * or a value that cannot be converted yields the default instead of throwing.
 */
package unnamed;

import org.json.JSONObject;

public class JsonObjectWrapper {
    /**
     * The tag is never read from the JSON. It holds only what setTag stored and is null until
     * then.
     */
    private String tag;
    private JSONObject json;

    public JsonObjectWrapper(final JSONObject jsonObject) {
        // The object is stored as given. If it is null, every getter and has throw
        // NullPointerException, while toString returns an empty string.
        json = jsonObject;
    }

    public double getDouble(final String key, final double defaultValue) {
        return json.optDouble(key, defaultValue);
    }

    public int getInt(final String key, final int defaultValue) {
        return json.optInt(key, defaultValue);
    }

    public long getLong(final String key, final long defaultValue) {
        return json.optLong(key, defaultValue);
    }

    public String getString(final String key, final String defaultValue) {
        return json.optString(key, defaultValue);
    }

    public JSONObject getJson() {
        return json;
    }

    public boolean has(final String key) {
        return json.has(key);
    }

    public boolean getBoolean(final String key, final boolean defaultValue) {
        return json.optBoolean(key, defaultValue);
    }

    public String getTag() {
        return tag;
    }

    public void setTag(final String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return json == null ? "" : json.toString();
    }
}
