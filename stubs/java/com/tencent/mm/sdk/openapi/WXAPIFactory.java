// Stand-in for the WeChat SDK's WXAPIFactory: makes the IWXAPI handle (a billing stand-in that never
// pays by itself; only a test's deliverPayResult call hands a pay result to the app).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXApiImpl(context, appId);
    }

    /**
     * Only tests call this: answers the last PayReq sent as WeChat would, with errCode (0 = paid,
     * -2 = cancelled), to the handler last passed to handleIntent. False when there is no handler
     * or no request waiting for its answer.
     */
    public static boolean deliverPayResult(int errCode) {
        return WXApiImpl.deliverPayResult(errCode);
    }
}
