/*
 * Opens the calculator help through LoanCaculatorActivity.openHelpFor. Clicks that ClickGuard's
 * default interval marks as too fast are dropped.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.caculator.ui.LoanCaculatorActivity;

public class LoanCalculatorClickListener implements View.OnClickListener {

    final LoanCaculatorActivity activity;

    public LoanCalculatorClickListener(LoanCaculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!ClickGuard.isFastClick())
            LoanCaculatorActivity.openHelpFor(this.activity);
    }

}
