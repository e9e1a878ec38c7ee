package unnamed;

/**
 * Text checks.
 */
public class StringUtils {

    /**
     * True for null, "" and text of only whitespace.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
