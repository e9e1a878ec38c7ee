/*
 * Turns messages posted back from the Alipay worker into calls on the presenter's callback. A
 * message with what 1 carries the raw pay result string, and what 2 carries a value shown in a
 * toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.garvimex.lovehouse.common.iwjwpay.alipay.AliPayPresenter;

public class AliPayHandler extends Handler {

    final AliPayPresenter presenter;

    public AliPayHandler(AliPayPresenter presenter) {
        this.presenter = presenter;
    }

    public void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            //处理支付结果
            case 1:
                PayResult payResult = new PayResult((String) paramMessage.obj);
                payResult.parse();
                // Status "9000" calls onSuccess and "8000" calls onWarning. Any other status, null
                // included, calls onFailure with that code. When the callback is null, the result
                // is dropped silently.
                String resultStatus = payResult.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {
                    if (presenter.callback != null)
                        presenter.callback.onSuccess(payResult);
                } else {
                    if (TextUtils.equals(resultStatus, "8000")) {
                        if (presenter.callback != null) {
                            presenter.callback.onWarning("支付结果确认中", payResult);
                        }
                    } else
                        // 其他返回码均视为支付失败
                        if (presenter.callback != null) {
                            presenter.callback.onFailure("支付失败", resultStatus);
                        }

                }
                break;

            case 2:
                // obj is joined by string concatenation, so a null obj shows as "null".
                Toast.makeText(presenter.activity, "检查结果为：" + paramMessage.obj, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

}
