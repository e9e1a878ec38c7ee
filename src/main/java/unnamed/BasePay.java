/*
 * Shared flow for one payment method. pay() sends the bill request with a PayBillResponseListener
 * bound to this object, and subclasses implement handleResponse to act on a PayBillResponse.
 * Success sends a pay-complete request for the same bill, while warnings and failures only show a
 * result dialog. The remaining methods send analytics events whose ids depend on the request's pay
 * mode.
 */
package unnamed;

import android.app.Activity;

import com.garvimex.lovehouse.bean.order.BillPayCompleteRequest;
import com.garvimex.lovehouse.bean.order.PayBillRequest;
import com.garvimex.lovehouse.bean.order.PayBillResponse;
import com.garvimex.lovehouse.common.iwjwpay.PayBillResponseListener;
import com.garvimex.lovehouse.common.iwjwpay.BillPayCompleteListener;
import com.garvimex.lovehouse.common.iwjwpay.PayPresenter;

public abstract class BasePay implements PayCallback {

  public PayPresenter.PayListener callback;
  public Activity activity;
  PayBillRequest request;

  public BasePay(Activity paramActivity, PayBillRequest r, PayPresenter.PayListener paramCallback) {
    activity = paramActivity;
    callback = paramCallback;
    request = r;
  }

  public void pay() {
    startPayment(this.activity, request);
  }

  public void startPayment(final Activity paramActivity, PayBillRequest paramPayBillRequest) {
    // The listener receives this instance and the activity passed in, which pay() takes from the
    // field.
    RequestSender.send(paramActivity,  paramPayBillRequest, new PayBillResponseListener(this, paramActivity));
  }

  public abstract void handleResponse(PayBillResponse paramPayBillResponse);

  public void onSuccess(Object paramObject) {
    // Uses the bill id and type from the original request. The result object passed in is ignored.
    submitPayComplete(Long.valueOf(this.request.getBillId()), this.request.getType());
  }

  public void onWarning(String paramString, Object paramObject) {
    if (this.activity != null) {
      // The "" + turns a null message into the text "null" rather than passing null to the dialog.
      PayPresenter.showResultDialog(this.activity, "" + paramString);
    }
  }

  public void onFailure(String paramString1, String paramString2)
  {
    if (this.activity != null) {
      PayPresenter.showResultDialog(this.activity, "" + paramString1);
    }
  }

  public void submitPayComplete(Long billId, int type) {
    // This local shadows the request field, which stays unchanged.
    BillPayCompleteRequest request = new BillPayCompleteRequest();
    request.setBillId(billId);
    request.setType(type);

    PayPresenter.showProgressDialog(activity, "确认支付，稍等");
    RequestSender.send(activity, request, new BillPayCompleteListener(this));
  }

  void reportPayModeStart() {
    String id;
    // Only pay modes 21 and 31 are tracked, as events "195" and "196". Any other mode returns
    // without tracking. The three pay-mode reporters differ only in the type value 0, 1 or 2.
    switch (this.request.getPayMode()) {
      case 21:
        id = "195";
        break;
      case 31:
        id = "196";
        break;
      default:
        return;
    }
    AnalyticsTracker.track(id, "{\"type\":\"0\"}");
  }

  public void reportPayModeEnd() {
    String id;
    switch (this.request.getPayMode()) {
      case 21:
        id = "195";
        break;
      case 31:
        id = "196";
        break;
      default:
        return;
    }
    AnalyticsTracker.track(id, "{\"type\":\"1\"}");
  }

  public void reportPayModeResult(String paramString) {
    String id;
    String content;
    switch (this.request.getPayMode()) {
      case 21:
        id = "195";
        // Example: mode 21 with result "ok" tracks "195" with {"type":"2","res":"ok"}. The result
        // text is inserted as is.
        content = "{\"type\":\"2\",\"res\":\"" + paramString + "\"}";
        break;
      case 31:
        id = "196";
        content = "{\"type\":\"2\",\"res\":\"" + paramString + "\"}";
        break;
      default:
        return;
    }
    AnalyticsTracker.track(id, content);
  }

  public static void reportFlowStart() {
    // Flow events use id "193" and wallet events use "197". Each sends plain "0", "1" or "2" as
    // content rather than JSON.
    AnalyticsTracker.track("193", "0");
  }

  public static void reportFlowSuccess() {
    AnalyticsTracker.track("193", "1");
  }

  public static void reportFlowCancel() {
    AnalyticsTracker.track("193", "2");
  }

  public static void reportWalletStart() {
    AnalyticsTracker.track("197", "0");
  }

  public static void reportWalletSuccess() {
    AnalyticsTracker.track("197", "1");
  }

  public static void reportWalletCancel() {
    AnalyticsTracker.track("197", "2");
  }
}
