/*
 * Reads the BkQuickPay info from the bill response. A non-empty string goes to a new
 * BkQuickPayTask, which receives the activity and this object as its callback. Otherwise a failure
 * dialog asks the user to retry.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.garvimex.lovehouse.bean.order.PayBillRequest;
import com.garvimex.lovehouse.bean.order.PayBillResponse;
import com.garvimex.lovehouse.common.iwjwpay.PayPresenter;

public class BkQuickPay extends BasePay {
  public BkQuickPay(Activity activity, PayBillRequest request, PayPresenter.PayListener callback) {
    super(activity, request, callback);
  }

  @Override
  public void handleResponse(PayBillResponse r) {
    String bkQuickPayInfo = r.getBkQuickPayInfo();

    if (!TextUtils.isEmpty(bkQuickPayInfo)) {
      BkQuickPayTask task = new BkQuickPayTask(activity, this);
      task.pay(bkQuickPayInfo);
    } else {
      PayPresenter.showResultDialog(activity, "获取支付信息失败，请重试！");
    }

  }
}
