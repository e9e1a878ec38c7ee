package unnamed;

import android.app.Activity;

import bankpay.sdk.BankCardPay;

/**
 * Debit card authorised pay: hands the pay info to the bank SDK and reports its answer to the pay
 * flow; paid goes on to the server confirmation, anything else shows the failure dialog.
 */
public class BkAuthPayTask {

    final Activity activity;
    final BkAuthPay authPay;

    public BkAuthPayTask(Activity activity, BkAuthPay authPay) {
        this.activity = activity;
        this.authPay = authPay;
    }

    public void pay(String payInfo) {
        String resultCode = BankCardPay.authPay(activity, payInfo);
        Logger.log("paylog", "bkAuthPay result:" + resultCode);
        if (BankCardPay.RESULT_PAID.equals(resultCode)) {
            authPay.onSuccess(resultCode);
        } else {
            authPay.onFailure("支付失败", resultCode);
        }
    }
}
