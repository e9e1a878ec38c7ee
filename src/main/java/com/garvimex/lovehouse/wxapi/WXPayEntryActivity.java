package com.garvimex.lovehouse.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garvimex.lovehouse.common.iwjwpay.PayPresenter;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * WeChat opens this screen with the pay result. A paid result goes on to the pay flow that is
 * waiting on the payment screen (OnlinePayActivity, through EventBus) and this screen closes; any
 * other result is shown here, and closing that dialog closes the screen.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        // 0 paid, -2 cancelled by the user, anything else failed
        if (resp.errCode == 0) {
            EventBus.getDefault().post(resp);
            finish();
        } else if (resp.errCode == -2) {
            PayPresenter.showResultDialog(this, "支付已取消");
        } else {
            PayPresenter.showResultDialog(this, "支付失败");
        }
    }
}
