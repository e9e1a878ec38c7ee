/*
 * Forwards a click on its view to onPublicFundAmountClick of the generated loan calculator
 * activity; the clicked view itself is ignored.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.caculator.ui.LoanCaculatorActivity_;

public class LoanCalcPublicFundAmountClickListener implements View.OnClickListener {

    final LoanCaculatorActivity_ activity;

    public LoanCalcPublicFundAmountClickListener(LoanCaculatorActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onPublicFundAmountClick();
    }

}
