package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSellEntrustSubmitFragment;

/**
 * Keeps the room edit and its mirror text in step; the suffix label beside it shows only while a
 * room number is entered.
 */
public class RentSellSubmitRoomTextWatcher implements TextWatcher {
    final RentSellEntrustSubmitFragment fragment;

    public RentSellSubmitRoomTextWatcher(RentSellEntrustSubmitFragment fragment) {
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
        fragment.roomContentText.setText(s);
        // 帮助按钮填入的"请选择房号"不是号码，不带后缀
        String helpText = fragment.roomContentText.getContext().getString(R.string.room_num_help_text3);
        if (s.length() > 0 && !helpText.equals(s.toString())) {
            fragment.roomRightText.setVisibility(View.VISIBLE);
        } else {
            fragment.roomRightText.setVisibility(View.GONE);
        }
    }
}
