package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvimex.lovehouse.ui.caculator.ui.LoanFirstPaySelectAmountActivity;

/**
 * Typing a first-pay amount of one's own drops the checked percentage, so only one of the two
 * choices shows.
 */
public class FirstPayTextWatcher implements TextWatcher {

    final LoanFirstPaySelectAmountActivity activity;

    public FirstPayTextWatcher(LoanFirstPaySelectAmountActivity activity) {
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
        LoanFirstPaySelectAmountActivity.clearCheckBoxSelection(activity);
    }
}
