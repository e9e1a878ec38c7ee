package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvimex.lovehouse.ui.caculator.ui.LoanBusinesstLoanRateActivity;

/**
 * Typing a rate of one's own drops the checked discount, so only one of the two choices shows.
 */
public class LoanRateTextWatcher implements TextWatcher {

    final LoanBusinesstLoanRateActivity activity;

    public LoanRateTextWatcher(LoanBusinesstLoanRateActivity activity) {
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
        LoanBusinesstLoanRateActivity.clearChecked(activity);
    }
}
