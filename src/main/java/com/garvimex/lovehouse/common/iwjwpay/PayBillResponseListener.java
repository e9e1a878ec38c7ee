/*
 * Handles the pay bill request. onStart opens a progress dialog on the given activity, and both
 * completion paths close it: on success the response then goes to basePay.handleResponse, and on
 * failure the failure text is shown in a result dialog.
 */
package com.garvimex.lovehouse.common.iwjwpay;

import android.app.Activity;

import com.garvimex.lovehouse.bean.order.PayBillResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;

import unnamed.BasePay;

public class PayBillResponseListener
        extends IwjwRespListener<PayBillResponse>
{
    final BasePay basePay;
    final Activity activity;

    public PayBillResponseListener(BasePay basePay, Activity activity)
    {
        super();
        this.basePay = basePay;
        this.activity = activity;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        PayPresenter.showProgressDialog(this.activity, "请求服务中");
    }

    @Override
    public void onJsonSuccess(PayBillResponse response)
    {
        PayPresenter.dismissProgressDialog();
        this.basePay.handleResponse(response);
    }

    @Override
    public void onFailInfo(String failInfo)
    {
        // Parent handling runs first; then the dialog opened in onStart is closed before the
        // failure text is shown.
        super.onFailInfo(failInfo);
        PayPresenter.dismissProgressDialog();
        PayPresenter.showResultDialog(this.activity, failInfo);
    }
}
