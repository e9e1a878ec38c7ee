/*
 * Registers the app with WeChat on every broadcast it receives, using a fresh API handle built
 * from the receiving context.
 */
package com.garvimex.lovehouse.common.iwjwpay.wxpay.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The app id is passed as null here and supplied to registerApp instead.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);

        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        // 将该app注册到微信
    }
}
