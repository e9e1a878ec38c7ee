/*
 * Runs after the first-payment screen is laid out. It checks the amount item at the activity's
 * stored percent index, binds the activity's listeners, then unregisters itself.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.garvimex.lovehouse.ui.caculator.ui.LoanFirstPaySelectAmountActivity;

public class LoanFirstPayLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final LoanFirstPaySelectAmountActivity activity;

    public LoanFirstPayLayoutListener(LoanFirstPaySelectAmountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.amountCheckBox.checkItem(LoanFirstPaySelectAmountActivity.getPercentIndex(this.activity));
        LoanFirstPaySelectAmountActivity.bindListeners(this.activity);
        // onGlobalLayout fires on every layout pass. Without this removal, the selection would be
        // reset and the listeners rebound each time.
        activity.amountCheckBox.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

}
