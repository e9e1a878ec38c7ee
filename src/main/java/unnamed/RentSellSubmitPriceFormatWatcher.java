/*
 * Text watcher for the area field. Before each edit it keeps the old text in pendingNote. After
 * the edit it copies the text into areaContentText, toggles the unit label, and enforces a number
 * format by restoring or trimming areaEdit.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSellEntrustSubmitFragment;

public class RentSellSubmitPriceFormatWatcher implements android.text.TextWatcher {
    final RentSellEntrustSubmitFragment fragment;

    public RentSellSubmitPriceFormatWatcher(RentSellEntrustSubmitFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // pendingNote holds the text from before the edit, so an invalid edit can be rolled back
        // below.
        fragment.pendingNote = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(android.text.Editable s) {

        fragment.areaContentText.setText(s);
        if (s.length() > 0) {
            fragment.areaRightText.setVisibility(View.VISIBLE);
        } else {
            fragment.areaRightText.setVisibility(View.GONE);
        }

        String text = s.toString();
        // A lone "." or "0" empties the field.
        if (text.equals(".") || text.equals("0")) {
            fragment.areaEdit.setText("");
        } else if (text.contains(".")) {
            // A value with a point may not begin with "." or "0". "0.5" or ".5" rolls back to
            // pendingNote, with the caret placed one before its end.
            if (text.startsWith(".") || text.startsWith("0")) {
                fragment.areaEdit.setText(fragment.pendingNote);
                fragment.areaEdit.setSelection(fragment.pendingNote.length() - 1);
                return;
            }
            int index = text.indexOf(".");
            // A trailing point, as in "12.", is left as typed so the user can go on.
            if (index == text.length() - 1) {
                return;
            }
            // More than five digits before the point rolls back, so "123456.7" reverts.
            if (text.substring(0, index).length() > 5) {
                fragment.areaEdit.setText(fragment.pendingNote);
                fragment.areaEdit.setSelection(fragment.pendingNote.length() - 1);
                return;
            }
            // The fraction substring includes the point, so more than three characters means more
            // than two decimals. "12.345" becomes "12.34", with the caret at its end.
            if (text.substring(index, text.length()).length() > 3) {
                text = text.substring(0, index + 3);
                fragment.areaEdit.setText(text);
                fragment.areaEdit.setSelection(text.length());
            }
        } else if (!text.contains(".") && (text.length() > 5 || text.startsWith(".") || text.startsWith("0"))) {
            fragment.areaEdit.setText(fragment.pendingNote);
            fragment.areaEdit.setSelection(fragment.pendingNote.length() - 1);
            return;
        }

    }
}
