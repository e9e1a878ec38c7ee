/*
 * Payment callback for the card-result screen: on success it sets RESULT_OK and then finishes, as
 * the result must be set before finish to reach the caller; a cancel does nothing.
 */
package unnamed;

import android.app.Activity;

import com.garvimex.lovehouse.common.iwjwpay.PayPresenter;
import com.garvimex.lovehouse.ui.order.BankCardResultActivity;

public class BankCardResultPayListener implements PayPresenter.PayCallback {
    final BankCardResultActivity activity;

    public BankCardResultPayListener(BankCardResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaySuccess() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onPayCancel() {
    }
}
