/*
 * Groups the direct add-card number field into blocks of four digits split by spaces as text
 * changes, and toggles the activity's next button by length. Per edit, beforeTextChanged records
 * the old length and space count and empties digits, onTextChanged loads the new text and sets
 * formatPending, and afterTextChanged rebuilds the grouped string and puts it back with the cursor
 * moved.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.garvimex.lovehouse.ui.order.DirectAddBankCardActivity;

public class DirectBankCardNumberWatcher implements TextWatcher {
    final DirectAddBankCardActivity activity;
    int lastLength;
    int currentLength;
    boolean formatPending;
    int cursorPos;
    private char chars[];
    private StringBuffer digits;
    int spaceCount;

    public DirectBankCardNumberWatcher(DirectAddBankCardActivity activity) {
        this.activity = activity;
        this.lastLength = 0;
        this.currentLength = 0;
        this.formatPending = false;
        this.cursorPos = 0;
        this.digits = new StringBuffer();
        this.spaceCount = 0;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        currentLength = s.length();
        // Since beforeTextChanged just emptied digits, the buffer now matches the field's new
        // text.
        digits.append(s.toString());
        // Spaces count toward the 16, so thirteen digits formatted as "1234 5678 9012 3" already
        // enable the button.
        if (currentLength >= 16) {
            activity.nextButton.setEnabled(true);
        } else {
            activity.nextButton.setEnabled(false);
        }

        // formatPending indicates if the text edit area has been changed by user
        if (currentLength == lastLength || currentLength <= 3 || formatPending) {
            // Writing the grouped text back re-enters this method while formatPending is true;
            // flipping it to false there keeps that write from triggering another reformat.
            formatPending = false;
        } else {
            formatPending = true;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        lastLength = s.length();
        if (digits.length() > 0) {
            digits.delete(0, digits.length());
        }
        spaceCount = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') {
                spaceCount++;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatPending) {
            // Determine the new cursor position
            cursorPos = activity.bankCardEditText.getSelectionEnd();

            // Remove the spaces first so regrouping works on digits only.
            int i = 0;
            while (i < digits.length()) {
                if (digits.charAt(i) == ' ') {
                    digits.deleteCharAt(i);
                } else {
                    i++;
                }
            }

            int spaceCount2 = 0;
            // The buffer grows with each insert, so spaces go at 4, 9, 14: typing "5" after "1234"
            // gives "1234 5", and the cursor moves from 5 to 6 because one space was added.
            for (int j = 0; j < digits.length(); j++) {
                if (j % 5 == 4) {
                    digits.insert(j, ' ');
                    spaceCount2++;
                }
            }

            // Shift the cursor past newly inserted spaces
            if (spaceCount2 > spaceCount) {
                cursorPos += (spaceCount2 - spaceCount);
            }

            chars = new char[digits.length()];
            digits.getChars(0, digits.length(), chars, 0);

            String str = digits.toString();

            // Keeps the cursor inside the rebuilt text, e.g. when a removed trailing space leaves
            // the old cursor past the end.
            if (cursorPos > str.length()) {
                cursorPos = str.length();
            } else if (cursorPos < 0) {
                cursorPos = 0;
            }

            activity.bankCardEditText.setText(str);
            Selection.setSelection(activity.bankCardEditText.getText(), cursorPos);

            formatPending = false;
        }
    }
}
