/*
 * Alipay variant of BasePay. handleResponse records the pay-mode start event and reads the Base64
 * pay info from the bill response. It then passes the decoded order string to an AliPayPresenter,
 * which reports back through this object's PayCallback methods.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.garvimex.lovehouse.bean.order.PayBillRequest;
import com.garvimex.lovehouse.bean.order.PayBillResponse;
import com.garvimex.lovehouse.common.iwjwpay.PayPresenter;
import com.garvimex.lovehouse.common.iwjwpay.alipay.AliPayPresenter;

public class AliPay extends BasePay {

  public AliPay(Activity paramActivity, PayBillRequest r, PayPresenter.PayListener p) {
    super(paramActivity, r,p);
  }

  @Override
  public void handleResponse(PayBillResponse r) {
    reportPayModeStart();
    String aliPayInfo = r.getPayInfo();
    Logger.log("paylog", "aliPayInfo:" + aliPayInfo);

    AliPayPresenter aliPayPresenter = new AliPayPresenter(this.activity, this);
    // An empty value and the literal text "null" both count as missing, and only a failure dialog
    // is shown. The presenter built above is then left unused.
    if (TextUtils.isEmpty(aliPayInfo) || "null".equals(aliPayInfo)) {
      PayPresenter.showResultDialog(this.activity, "获取支付信息失败，请重试！");
    } else {
      // Flag 0 is Base64.DEFAULT. The decoded bytes become a String in the platform default
      // charset.
      aliPayPresenter.pay(new String(Base64.decode(aliPayInfo, 0)));
    }
  }
}
