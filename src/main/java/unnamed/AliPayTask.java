/*
 * Runnable that makes the Alipay SDK pay call for an order string. It posts the SDK's result
 * string as a what=1 message to the presenter's handler, where AliPayHandler parses it.
 */
package unnamed;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.garvimex.lovehouse.common.iwjwpay.alipay.AliPayPresenter;

public class AliPayTask implements Runnable {


    final String payInfo;
    final AliPayPresenter presenter;

    public AliPayTask(AliPayPresenter paramAliPayPresenter, String paramString) {
        presenter = paramAliPayPresenter;
        payInfo = paramString;
    }

    public void run() {
        String result = new PayTask(presenter.activity).pay(payInfo);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        AliPayPresenter.getHandler(presenter).sendMessage(msg);
    }


}
