package unnamed;

import android.app.Activity;

import bankpay.sdk.BankCardPay;

/**
 * Credit card quick pay: hands the pay info to the bank SDK and reports its answer to the pay
 * flow; paid goes on to the server confirmation, anything else shows the failure dialog.
 */
public class BkQuickPayTask {

    final Activity activity;
    final BkQuickPay quickPay;

    public BkQuickPayTask(Activity activity, BkQuickPay quickPay) {
        this.activity = activity;
        this.quickPay = quickPay;
    }

    public void pay(String payInfo) {
        String resultCode = BankCardPay.quickPay(activity, payInfo);
        Logger.log("paylog", "bkQuickPay result:" + resultCode);
        if (BankCardPay.RESULT_PAID.equals(resultCode)) {
            quickPay.onSuccess(resultCode);
        } else {
            quickPay.onFailure("支付失败", resultCode);
        }
    }
}
