package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvimex.lovehouse.ui.caculator.ui.LoanCaculatorActivity;

/**
 * 总价输入回调: every change of the total price recomputes the results and the two loan amounts.
 */
public class TotalPriceWatcher implements TextWatcher {

    final LoanCaculatorActivity activity;

    public TotalPriceWatcher(LoanCaculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        LoanCaculatorActivity.updateResultViewsFor(activity, LoanCaculatorActivity.readTotalPriceOf(activity));
        LoanCaculatorActivity.refreshLoanInputsFor(activity);
    }
}
