/*
 * Mirrors the first focus listener with the inputs swapped. On gaining focus it detaches the
 * public-fund watcher and attaches the business watcher to the business input. On losing focus it
 * detaches both watchers.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.caculator.ui.LoanCaculatorActivity;

public class LoanCalcSecondFocusListener implements View.OnFocusChangeListener {

    final LoanCaculatorActivity activity;

    public LoanCalcSecondFocusListener(LoanCaculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The public-fund watcher comes off first, so only the business watcher is attached by
            // this call.
            activity.publicFundLoanInput
                    .removeTextChangedListener(LoanCaculatorActivity.getPublicFundWatcher(activity));
            activity.businessLoanInput.addTextChangedListener(LoanCaculatorActivity.getBusinessWatcher(activity));
        } else {
            // With focus gone, both watchers are removed; removing a watcher that is not attached
            // does nothing.
            activity.businessLoanInput.removeTextChangedListener(LoanCaculatorActivity.getBusinessWatcher(activity));
            activity.publicFundLoanInput.removeTextChangedListener(LoanCaculatorActivity.getPublicFundWatcher(activity));
        }
    }

}
