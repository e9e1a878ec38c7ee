// Stand-in for the Alipay SDK's PayTask (billing): answers every order "not paid" (6001, user
// cancelled) in the SDK's result format, unless a test has called setNextPaySucceeds(true).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static boolean nextPaySucceeds;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Only tests call this: the next pay(...) answers 9000 (paid). */
    public static synchronized void setNextPaySucceeds(boolean succeeds) {
        nextPaySucceeds = succeeds;
    }

    /**
     * Blocks like the SDK and returns resultStatus={..};memo={..};result={..}.
     * 9000 = 支付成功, 6001 = 用户中途取消.
     */
    public String pay(String orderInfo) {
        boolean paid;
        synchronized (PayTask.class) {
            paid = nextPaySucceeds;
            nextPaySucceeds = false;
        }
        if (paid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
