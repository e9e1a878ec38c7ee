/*
 * When a rate item is checked, applies the discount at that index and resets the custom rate
 * entry. It then hides the keyboard and finishes the activity, in that order.
 */
package unnamed;

import com.garvimex.lovehouse.ui.caculator.ui.LoanBusinesstLoanRateActivity;
import com.garvimex.lovehouse.ui.caculator.view.ItemCheckBox;

public class LoanRateSelectListener implements ItemCheckBox.OnItemCheckedListener {

    final LoanBusinesstLoanRateActivity activity;

    public LoanRateSelectListener(LoanBusinesstLoanRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChecked(int checkedIndex) {
        LoanBusinesstLoanRateActivity.selectDiscount(this.activity, checkedIndex);
        LoanBusinesstLoanRateActivity.resetDiyRate(this.activity);
        SystemUtils.hideKeyboard(this.activity);
        this.activity.finish();
    }

}
