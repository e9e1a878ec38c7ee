package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSellEntrustSubmitFragment;

/**
 * Keeps the unit edit and its mirror text in step; the suffix label beside it shows only while
 * the field has text.
 */
public class RentSellSubmitUnitTextWatcher implements TextWatcher {
    final RentSellEntrustSubmitFragment fragment;

    public RentSellSubmitUnitTextWatcher(RentSellEntrustSubmitFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.unitContentText.setText(s);
        if (s.length() > 0) {
            fragment.unitRightText.setVisibility(View.VISIBLE);
        } else {
            fragment.unitRightText.setVisibility(View.GONE);
        }
    }
}
