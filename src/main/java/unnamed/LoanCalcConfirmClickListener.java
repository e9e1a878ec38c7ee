/*
 * Forwards a click on its view to onConfirmClick of the generated loan calculator activity,
 * without using the clicked view.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.caculator.ui.LoanCaculatorActivity_;

public class LoanCalcConfirmClickListener implements View.OnClickListener {

    final LoanCaculatorActivity_ activity;

    public LoanCalcConfirmClickListener(LoanCaculatorActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onConfirmClick();
    }

}
