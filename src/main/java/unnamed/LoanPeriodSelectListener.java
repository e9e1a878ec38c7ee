/*
 * Stores the picked item's index as the loan period through setPeriodYears, then finishes the
 * activity at once.
 */
package unnamed;

import com.garvimex.lovehouse.ui.caculator.ui.LoanPeriodActivity;
import com.garvimex.lovehouse.ui.caculator.view.ItemCheckBox;

public class LoanPeriodSelectListener implements ItemCheckBox.OnItemCheckedListener {

    final LoanPeriodActivity activity;

    public LoanPeriodSelectListener(LoanPeriodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChecked(int checkedIndex) {
        LoanPeriodActivity.setPeriodYears(this.activity, checkedIndex);
        activity.finish();
    }

}
