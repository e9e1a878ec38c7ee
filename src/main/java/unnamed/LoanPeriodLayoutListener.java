/*
 * Runs after the period screen is laid out. It checks the item at the activity's stored period
 * index, binds the listeners, then unregisters itself.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.garvimex.lovehouse.ui.caculator.ui.LoanPeriodActivity;

public class LoanPeriodLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final LoanPeriodActivity activity;

    public LoanPeriodLayoutListener(LoanPeriodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.periodCheckBox.checkItem(LoanPeriodActivity.getPeriodIndex(this.activity));
        LoanPeriodActivity.bindListeners(this.activity);
        // The removal keeps later layout passes from resetting the check and binding the listeners
        // again.
        activity.periodCheckBox.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

}
