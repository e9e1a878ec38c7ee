/*
 * Payment callback that reports the flow outcome through BasePay before acting: success reports,
 * sets RESULT_OK and finishes the activity in that order; cancel only reports and leaves the
 * activity open.
 */
package unnamed;

import android.app.Activity;

import com.garvimex.lovehouse.common.iwjwpay.PayPresenter;
import com.garvimex.lovehouse.ui.order.DirectAddBankCardActivity;

public class DirectBankCardPayListener implements PayPresenter.PayCallback {
    final DirectAddBankCardActivity activity;

    public DirectBankCardPayListener(DirectAddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaySuccess() {
        BasePay.reportFlowSuccess();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onPayCancel() {
        BasePay.reportFlowCancel();
    }
}
