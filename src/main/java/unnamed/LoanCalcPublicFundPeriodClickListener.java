/*
 * Forwards a click on its view to onPublicFundPeriodClick of the generated loan calculator
 * activity; the clicked view itself is ignored.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.caculator.ui.LoanCaculatorActivity_;

public class LoanCalcPublicFundPeriodClickListener implements View.OnClickListener {

    final LoanCaculatorActivity_ activity;

    public LoanCalcPublicFundPeriodClickListener(LoanCaculatorActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onPublicFundPeriodClick();
    }

}
