/*
 * Swaps text watchers as focus changes. On gaining focus it detaches the business watcher from the
 * business input and attaches the public-fund watcher to the public-fund input. On losing focus it
 * detaches both.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.caculator.ui.LoanCaculatorActivity;

public class LoanCalcFirstFocusListener implements View.OnFocusChangeListener {

    final LoanCaculatorActivity activity;

    public LoanCalcFirstFocusListener(LoanCaculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The business watcher is removed first, so only the public-fund watcher is attached
            // by this call.
            activity.businessLoanInput.removeTextChangedListener(LoanCaculatorActivity.getBusinessWatcher(this.activity));
            activity.publicFundLoanInput
                    .addTextChangedListener(LoanCaculatorActivity.getPublicFundWatcher(this.activity));
        } else {
            // Both watchers come off, so neither input has one from these calls until a focus
            // change attaches one again.
            activity.businessLoanInput.removeTextChangedListener(LoanCaculatorActivity.getBusinessWatcher(this.activity));
            activity.publicFundLoanInput.removeTextChangedListener(LoanCaculatorActivity.getPublicFundWatcher(this.activity));
        }
    }

}
