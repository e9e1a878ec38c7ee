/*
 * Payment variant built on the Tencent IWXAPI library. pay() only sends the bill request when
 * SystemUtils reports the package com.tencent.mm as installed, and otherwise shows a dialog.
 * handleResponse records the pay-mode start, then passes the response's WxPayModel to
 * WxPayLauncher through a shared IWXAPI. When the model is null, it shows a failure dialog.
 */
package unnamed;

import android.app.Activity;

import com.garvimex.lovehouse.bean.order.PayBillRequest;
import com.garvimex.lovehouse.bean.order.PayBillResponse;
import com.garvimex.lovehouse.bean.order.WxPayModel;
import com.garvimex.lovehouse.common.iwjwpay.PayPresenter;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WxPay extends BasePay {
  /**
   * Static and created lazily, so it is built from the first response's activity and app id and
   * reused by every later WxPay.
   */
  private static IWXAPI wxApi;

  public WxPay(Activity paramActivity, PayBillRequest r, PayPresenter.PayListener paramCallback) {
    super(paramActivity, r, paramCallback);
  }

  public void pay() {
    if (SystemUtils.isAppInstalled("com.tencent.mm")) {
      startPayment(this.activity, request);
    } else {
      PayPresenter.showResultDialog(this.activity, "你的设备没有安装微信客户端，不能使用微信支付，请安装微信后重试");
    }
  }


  public void handleResponse(PayBillResponse r) {
    reportPayModeStart();

    WxPayModel mWxPayModel = r.getWxPayModel();

    Logger.log("paylog", "WxPayModel :" + mWxPayModel);

    if (mWxPayModel != null) {
      wxApi = wxApi == null ? WXAPIFactory.createWXAPI(this.activity, mWxPayModel.getAppId()) : wxApi;
      WxPayLauncher.pay(wxApi, mWxPayModel);
    } else {
      PayPresenter.showResultDialog(this.activity, "获取支付信息失败，请重试！");
    }
  }
}
