// Stand-in for the WeChat SDK's IWXAPI implementation: keeps the app id, checks whether WeChat is
// installed, keeps the last request sent; no answer comes back unless a test delivers one, and
// only one answer to each request sent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

class WXApiImpl implements IWXAPI {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /** WeChat answers whichever entry handler is current, and the last request sent. */
    private static IWXAPIEventHandler currentHandler;
    private static BaseReq lastSentReq;

    private final Context context;
    private String appId;

    WXApiImpl(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        return isWXAppInstalled();
    }

    @Override
    public boolean isWXAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (!isWXAppInstalled()) {
            return false;
        }
        synchronized (WXApiImpl.class) {
            lastSentReq = req;
        }
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        synchronized (WXApiImpl.class) {
            currentHandler = handler;
        }
        // The intent never carries a WeChat answer here; answers come only through deliverPayResult.
        return false;
    }

    static boolean deliverPayResult(int errCode) {
        IWXAPIEventHandler handler;
        BaseReq req;
        synchronized (WXApiImpl.class) {
            handler = currentHandler;
            req = lastSentReq;
            if (handler == null || req == null) {
                return false;
            }
            lastSentReq = null;
        }
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        if (req instanceof PayReq) {
            resp.prepayId = ((PayReq) req).prepayId;
            resp.extData = ((PayReq) req).extData;
            resp.transaction = req.transaction;
        }
        handler.onResp(resp);
        return true;
    }
}
