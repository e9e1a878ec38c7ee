package unnamed;

import java.util.Map;

/**
 * Reads typed values from a screen's parameter map. Numbers may be stored as any Number or as
 * text; a missing or unreadable value reads as 0, a missing text as "".
 */
public class IntentParamReader {

    public static int getInt(Map<String, ?> params, String key) {
        return (int) getLong(params, key);
    }

    public static long getLong(Map<String, ?> params, String key) {
        Object value = params == null ? null : params.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value != null) {
            try {
                return Long.parseLong(value.toString().trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    public static String getString(Map<String, ?> params, String key) {
        Object value = params == null ? null : params.get(key);
        return value == null ? "" : value.toString();
    }
}
