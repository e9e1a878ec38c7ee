package unnamed;

import java.util.regex.Pattern;

/**
 * Phone numbers, names and version names.
 */
public class PhoneNumberFormatter {

    /** Anything but Chinese characters, Latin letters, spaces and the name dot "·". */
    private static final Pattern ILLEGAL_NAME_CHARS = Pattern.compile("[^\\u4e00-\\u9fa5a-zA-Z·\\s]");

    /**
     * The text without any whitespace ("" for null): a number typed with spaces ("138 1234 5678")
     * becomes the plain number.
     */
    public static String format(String text) {
        return text == null ? "" : text.replaceAll("\\s", "");
    }

    /**
     * Splits a number with the separator: 11 digits as 3-4-4 ("138-1234-5678"), 10 digits as
     * 3-3-4 ("400-000-0000"). Other texts are returned without whitespace, "" for null.
     */
    public static String format(String phone, String separator) {
        String digits = format(phone);
        if (digits.length() == 11) {
            return digits.substring(0, 3) + separator + digits.substring(3, 7) + separator + digits.substring(7);
        }
        if (digits.length() == 10) {
            return digits.substring(0, 3) + separator + digits.substring(3, 6) + separator + digits.substring(6);
        }
        return digits;
    }

    /**
     * A number for display, split with spaces ("138 1234 5678").
     */
    public static String formatPhone(String phone) {
        return format(phone, " ");
    }

    /**
     * The name trimmed, with no whitespace left in it ("" for null).
     */
    public static String normalize(String name) {
        return format(name);
    }

    /**
     * True when the name holds a digit, a symbol or any character that is neither Chinese nor a
     * Latin letter.
     */
    public static boolean containsIllegalChars(String name) {
        return name != null && ILLEGAL_NAME_CHARS.matcher(name).find();
    }

    /**
     * True when the running version differs from the stored one.
     */
    public static boolean isVersionChanged(String current, String stored) {
        return compareVersions(current, stored) != 0;
    }

    /**
     * True when the running version is newer than the stored one.
     */
    public static boolean isNewVersion(String current, String stored) {
        return compareVersions(current, stored) > 0;
    }

    /**
     * True when the server's version is newer than the installed one.
     */
    public static boolean isNewerVersion(String serverVersion, String appVersion) {
        return compareVersions(serverVersion, appVersion) > 0;
    }

    /**
     * Compares dotted versions number by number ("3.10" is newer than "3.9", "3.3" equals
     * "3.3.0"); a part that is not a number counts as 0, a null version as "".
     */
    static int compareVersions(String a, String b) {
        String[] pa = a == null ? new String[0] : a.trim().split("\\.");
        String[] pb = b == null ? new String[0] : b.trim().split("\\.");
        int n = Math.max(pa.length, pb.length);
        for (int i = 0; i < n; i++) {
            int va = i < pa.length ? versionPart(pa[i]) : 0;
            int vb = i < pb.length ? versionPart(pb[i]) : 0;
            if (va != vb) {
                return va < vb ? -1 : 1;
            }
        }
        return 0;
    }

    private static int versionPart(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
