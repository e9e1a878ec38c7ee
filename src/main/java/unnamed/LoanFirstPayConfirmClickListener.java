/*
 * Forwards a click to focusFirstPayInput of the generated first-payment amount activity; the
 * clicked view itself is not used.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.caculator.ui.LoanFirstPaySelectAmountActivity_;

public class LoanFirstPayConfirmClickListener implements View.OnClickListener {

    final LoanFirstPaySelectAmountActivity_ activity;

    public LoanFirstPayConfirmClickListener(LoanFirstPaySelectAmountActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.focusFirstPayInput();
    }

}
