// Stand-in for the bank card payment SDK (billing): quick pay for credit cards and authorised pay
// for debit cards, each taking the signed pay info the server returned. It keeps the last pay info
// it was given and answers every payment "not paid" (RESULT_CANCELLED, the user left the bank's
// page) unless a test has called setNextPaySucceeds(true); it never pays by itself.
package bankpay.sdk;

import android.app.Activity;

public class BankCardPay {

    public static final String RESULT_PAID = "0000";
    public static final String RESULT_CANCELLED = "1001";

    private static boolean nextPaySucceeds;
    private static String lastPayInfo;

    /** Only tests call this: the next quickPay/authPay answers RESULT_PAID. */
    public static synchronized void setNextPaySucceeds(boolean succeeds) {
        nextPaySucceeds = succeeds;
    }

    /** The pay info of the last payment asked for, or null. */
    public static synchronized String getLastPayInfo() {
        return lastPayInfo;
    }

    /** activity: the screen the bank's page would open over (there is none here). */
    public static String quickPay(Activity activity, String payInfo) {
        return answer(payInfo);
    }

    public static String authPay(Activity activity, String payInfo) {
        return answer(payInfo);
    }

    private static synchronized String answer(String payInfo) {
        lastPayInfo = payInfo;
        boolean paid = nextPaySucceeds;
        nextPaySucceeds = false;
        return paid ? RESULT_PAID : RESULT_CANCELLED;
    }
}
