/*
 * When an amount item is picked, stores its index as the first-payment percent. It then clears
 * typed first-payment money and custom values, hides the keyboard and finishes the activity.
 */
package unnamed;

import com.garvimex.lovehouse.ui.caculator.ui.LoanFirstPaySelectAmountActivity;
import com.garvimex.lovehouse.ui.caculator.view.ItemCheckBox;

public class LoanFirstPaySelectListener implements ItemCheckBox.OnItemCheckedListener {

    final LoanFirstPaySelectAmountActivity activity;

    public LoanFirstPaySelectListener(LoanFirstPaySelectAmountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChecked(int checkedIndex) {
        LoanFirstPaySelectAmountActivity.setFirstPayPercent(this.activity, checkedIndex);
        LoanFirstPaySelectAmountActivity.clearFirstPayMoney(activity);
        LoanFirstPaySelectAmountActivity.resetDiyValues(activity);
        SystemUtils.hideKeyboard(activity);
        activity.finish();
    }

}
