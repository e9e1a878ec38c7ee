/*
 * Text watcher for the sell price: after each edit it copies the text into sellContentText, shows
 * the unit label only while there is text, and strips a leading zero.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSellEntrustSubmitFragment;

public class RentSellSubmitDigitWatcher implements android.text.TextWatcher {
    final RentSellEntrustSubmitFragment fragment;

    public RentSellSubmitDigitWatcher(RentSellEntrustSubmitFragment fragment) {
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
    public void afterTextChanged(android.text.Editable s) {
        fragment.sellContentText.setText(s);
        if (s.length() > 0) {
            fragment.sellPriceRightText.setVisibility(View.VISIBLE);
        } else {
            fragment.sellPriceRightText.setVisibility(View.GONE);
        }
        String text = s.toString();
        // A lone "0" is cleared, and text that starts with 0, such as "012", becomes "12". If this
        // watcher is attached to sellPriceEdit, setText fires it again, so "0012" loses one zero
        // per pass.
        if (text.equals("0")) {
            fragment.sellPriceEdit.setText("");
        } else if (text.contains("0") && text.indexOf("0") == 0) {
            text = text.substring(1, text.length());
            fragment.sellPriceEdit.setText(text);
        }
    }
}
