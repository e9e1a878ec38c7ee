/*
 * Payment callback for the card-info screen: on success it sets RESULT_OK before finishing, so the
 * result reaches the caller; a cancelled payment leaves the activity open and unchanged.
 */
package unnamed;

import android.app.Activity;

import com.garvimex.lovehouse.common.iwjwpay.PayPresenter;
import com.garvimex.lovehouse.ui.order.BankCardInfoActivity;

public class BankCardInfoPayListener implements PayPresenter.PayCallback {
    final BankCardInfoActivity activity;

    public BankCardInfoPayListener(BankCardInfoActivity activity) {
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
