package unnamed;

import com.garvimex.lovehouse.bean.order.WxPayModel;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * Hands the order the server prepared to WeChat. WeChat answers later through
 * wxapi.WXPayEntryActivity.
 */
public class WxPayLauncher {

    public static void pay(IWXAPI api, WxPayModel model) {
        PayReq req = new PayReq();
        req.appId = model.getAppId();
        req.partnerId = model.getPartnerId();
        req.prepayId = model.getPrepayId();
        req.nonceStr = model.getNonceStr();
        req.timeStamp = model.getTimeStamp();
        req.packageValue = model.getPackageValue();
        req.sign = model.getSign();
        boolean sent = api.sendReq(req);
        Logger.log("paylog", "WxPay sendReq:" + sent);
    }
}
