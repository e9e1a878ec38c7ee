/*
 * Forwards a click to onRateEditClick of the generated business loan rate activity; the clicked
 * view itself is ignored.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.caculator.ui.LoanBusinesstLoanRateActivity_;

public class LoanRateConfirmClickListener implements View.OnClickListener {

    final LoanBusinesstLoanRateActivity_ activity;

    public LoanRateConfirmClickListener(LoanBusinesstLoanRateActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onRateEditClick();
    }

}
