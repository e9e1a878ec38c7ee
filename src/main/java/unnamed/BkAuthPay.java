/*
 * Reads the BkAuthPay info from the bill response. A non-empty string goes to a new BkAuthPayTask,
 * which receives the activity and this object as its callback. Otherwise a failure dialog asks the
 * user to retry.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.garvimex.lovehouse.bean.order.PayBillRequest;
import com.garvimex.lovehouse.bean.order.PayBillResponse;
import com.garvimex.lovehouse.common.iwjwpay.PayPresenter;

public class BkAuthPay extends BasePay {

  public BkAuthPay(Activity activity, PayBillRequest request, PayPresenter.PayListener callback) {
    super(activity, request, callback);
  }

  @Override
  public void handleResponse(PayBillResponse r) {
    String bkAuthPayInfo = r.getBkAuthPayInfo();

    if (!TextUtils.isEmpty(bkAuthPayInfo)) {
      BkAuthPayTask task = new BkAuthPayTask(activity, this);
      task.pay(bkAuthPayInfo);
    } else {
      PayPresenter.showResultDialog(activity, "获取支付信息失败，请重试！");
    }
  }
}
