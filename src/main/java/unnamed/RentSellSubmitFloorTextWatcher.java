package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSellEntrustSubmitFragment;

/**
 * Keeps the building edit and its mirror text in step; the suffix label beside it shows only
 * while a building number is entered.
 */
public class RentSellSubmitFloorTextWatcher implements TextWatcher {
    final RentSellEntrustSubmitFragment fragment;

    public RentSellSubmitFloorTextWatcher(RentSellEntrustSubmitFragment fragment) {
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
        fragment.floorContentText.setText(s);
        // 帮助按钮填入的"请选择楼栋"不是号码，不带后缀
        String helpText = fragment.floorContentText.getContext().getString(R.string.floor_num_help_text3);
        if (s.length() > 0 && !helpText.equals(s.toString())) {
            fragment.floorRightText.setVisibility(View.VISIBLE);
        } else {
            fragment.floorRightText.setVisibility(View.GONE);
        }
    }
}
