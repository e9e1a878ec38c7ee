/*
 * Forwards a click on its view to onBusinessRateClick of the generated loan calculator activity;
 * the clicked view itself is ignored.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.caculator.ui.LoanCaculatorActivity_;

public class LoanCalcBusinessRateClickListener implements View.OnClickListener {

    final LoanCaculatorActivity_ activity;

    public LoanCalcBusinessRateClickListener(LoanCaculatorActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBusinessRateClick();
    }

}
