package unnamed;

import java.util.Map;

/**
 * Reads values from a parameter map that may be absent: getString gives null for a missing map
 * or key, getInt gives 0 for a missing or non-numeric value (text such as "1" is parsed).
 */
public class MapUtils {

    public static String getString(Map<String, ?> map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? null : value.toString();
    }

    public static int getInt(Map<String, ?> map, String key) {
        Object value = map == null ? null : map.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value != null) {
            try {
                return Integer.parseInt(value.toString().trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }
}
