package com.garvimex.lovehouse.common.iwjwpay;

import com.garvimex.lovehouse.MyApplication;
import com.garvimex.lovehouse.bean.order.BillPayCompleteesponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;

import unnamed.AnalyticsTracker;
import unnamed.BasePay;
import unnamed.Logger;
import unnamed.ToastUtils;

/**
 * Listener for the server's payment confirmation. It reports the outcome through the callback on
 * basePay.
 */
public class BillPayCompleteListener
        extends IwjwRespListener<BillPayCompleteesponse>
{
    final BasePay basePay;

    public BillPayCompleteListener(BasePay basePay)
    {
        super();
        this.basePay = basePay;
    }

    @Override
    public void onJsonSuccess(BillPayCompleteesponse response)
    {
        // The progress dialog is closed before any toast or result dialog is shown, on both the
        // success and failure paths.
        PayPresenter.dismissProgressDialog();
        Logger.log("lihua", "和服务端确认结果" + response.getPayStatus());
        // pay status 1 means the server confirmed the payment
        if (response.getPayStatus() == 1)
        {
            this.basePay.reportPayModeEnd();
            ToastUtils.showToast(MyApplication.getInstance(), "支付成功");
            AnalyticsTracker.trackEvent("196", "{\"type\":\"1\"}");
            this.basePay.callback.onPaySuccess();
        }
        else
        {
            // Any status other than 1 counts as a failure, and the server message is reported
            // before onPayCancel runs.
            this.basePay.reportPayModeResult(response.getMessage());
            PayPresenter.showResultDialog(this.basePay.activity, "支付失败");
            this.basePay.callback.onPayCancel();
        }
    }

    @Override
    public void onFailInfo(String failInfo)
    {
        // A transport or server failure takes the same route as a rejected payment: it is
        // reported, the failure dialog is shown, and onPayCancel runs.
        super.onFailInfo(failInfo);
        this.basePay.reportPayModeResult(failInfo);
        PayPresenter.dismissProgressDialog();
        PayPresenter.showResultDialog(this.basePay.activity, "支付失败");
        this.basePay.callback.onPayCancel();
    }
}
