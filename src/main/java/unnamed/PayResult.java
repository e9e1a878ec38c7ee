package unnamed;

/**
 * Alipay's answer, e.g. resultStatus={9000};memo={};result={...}. 9000 paid, 8000 pending,
 * 6001 cancelled; anything else failed.
 */
public class PayResult {

    private final String rawResult;
    private String resultStatus;
    private String memo;
    private String result;

    public PayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    /**
     * Reads the three "key={value}" parts; a missing part stays null.
     */
    public void parse() {
        if (rawResult == null) {
            return;
        }
        resultStatus = valueOf("resultStatus");
        memo = valueOf("memo");
        result = valueOf("result");
    }

    // A value runs to the "};" that ends its part, or to the last "}" for the final part.
    private String valueOf(String key) {
        String prefix = key + "={";
        int start;
        if (rawResult.startsWith(prefix)) {
            start = prefix.length();
        } else {
            int at = rawResult.indexOf(";" + prefix);
            if (at < 0) {
                return null;
            }
            start = at + 1 + prefix.length();
        }
        int end = rawResult.indexOf("};", start);
        if (end < 0) {
            end = rawResult.lastIndexOf("}");
        }
        return end < start ? null : rawResult.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
