/*
 * Null-tolerant string checks, plus number parsing and formatting that return fixed fallback
 * values instead of throwing.
 */
package unnamed;

import java.text.DecimalFormat;

public class StringUtil {
    /**
     * The pattern keeps up to two decimals and ends with a space, so 3.10 formats as "3.1 ".
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("########.## ");

    public static boolean isEmpty(String str) {
        return str == null || "".equals(str);
    }

    public static boolean isEmptyOrZero(String str) {
        return str == null || "".equals(str) || "0".equals(str);
    }

    public static String emptyIfZero(String str) {
        if (str == null || "".equals(str) || "0".equals(str)) {
            return "";
        }
        return str;
    }

    public static boolean equalsNonNull(String str1, String str2) {
        // Two nulls compare as unequal.
        return (str1 != null && str2 != null) ? str1.equals(str2) : false;
    }

    /**
     * Null, non-numeric or out-of-range input gives -1, which looks the same as parsing "-1".
     */
    public static int parseIntOrDefault(String str) {
        int num = -1;
        try {
            num = Integer.parseInt(str);
        } catch (Exception e) {
        }
        return num;
    }

    public static String formatNumber(double num) {
        String result = "-1";
        try {
            result = decimalFormat.format(num);
        } catch (Exception e) {
        }
        return result;
    }

    public static boolean isBlankOrNull(String str) {
        // After trimming, the literal text null also counts as blank.
        return trimToEmpty(str).equals("") || trimToEmpty(str).equals("null");
    }

    static String trimToEmpty(String str) {
        return str == null ? "" : str.trim();
    }

}
