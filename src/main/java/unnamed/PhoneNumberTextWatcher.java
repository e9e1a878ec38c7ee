/*
 * Keeps the phone field of AppointPhoneActivity in a 3-4-4 digit layout with spaces as the user
 * edits, and puts the caret back in the right place. beforeTextChanged saves the old text and the
 * end of an insertion. onTextChanged builds the new raw text and caret for the kind of edit.
 * afterTextChanged writes the formatted text and caret back. The callbacks share the buffer, caret
 * and flag, so they rely on being called in that order for each edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.garvimex.lovehouse.ui.personal.AppointPhoneActivity;

public class PhoneNumberTextWatcher implements TextWatcher {
    final AppointPhoneActivity activity;

    /**
     * Cleared while this watcher writes its own text, so that if setEditorText re-enters the
     * callbacks they skip reformatting. The nested afterTextChanged then sets the flag back to
     * true.
     */
    private boolean mIsEnableInputListener;
    private int mRepositionCursor;
    private StringBuffer mNewPhoneNumberByer;

    public PhoneNumberTextWatcher(AppointPhoneActivity activity) {
        this.activity = activity;
        this.mIsEnableInputListener = true;
        this.mRepositionCursor = 0;
        this.mNewPhoneNumberByer = new StringBuffer();
    }



    /**
     * Removes every space, then adds one after the 3rd digit and, from 7 digits on, one after the
     * 7th. "13812345678" gives "138 1234 5678", "1381" gives "138 1", and exactly 3 digits give
     * "138 " with a trailing space.
     */
    private String getNewPhoneNumber(String oldPhoneNumber) {
        oldPhoneNumber = oldPhoneNumber.replace(" ", "");
        final StringBuffer revisePhoneNumber = new StringBuffer(oldPhoneNumber);
        if (oldPhoneNumber.length() >= 7) {
            revisePhoneNumber.insert(3, " ");
            revisePhoneNumber.insert(8, " ");
        } else if (oldPhoneNumber.length() >= 3) {
            revisePhoneNumber.insert(3, " ");
        }
        return revisePhoneNumber.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence public_et_ui_editor, int start, int count, int after) {
        if (this.mIsEnableInputListener) {
            this.mNewPhoneNumberByer.setLength(0);
            this.mNewPhoneNumberByer.append(public_et_ui_editor);
            // Only an insertion moves the caret here, to the end of the inserted text.
            if (after > 0) {
                this.mRepositionCursor = start + after;
            }
        }
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mIsEnableInputListener) {
            if (before == 1) {
                // 删除一个字符
                mRepositionCursor = start - before + 1;
                // The buffer still holds the old text, so charAt(start) is the deleted character.
                // If it was a space, the digit before it is removed as well and the caret steps
                // back one.
                if (before > 0 && mNewPhoneNumberByer.charAt(start) == ' ') {
                    // 删除的是空格,同时删除空格前面的字符
                    mNewPhoneNumberByer.setLength(0);
                    mNewPhoneNumberByer.append(s);
                    mNewPhoneNumberByer.deleteCharAt(start - 1);
                    mRepositionCursor--;
                } else {
                    // 删除的不是空格
                    mNewPhoneNumberByer.setLength(0);
                    mNewPhoneNumberByer.append(s);
                }
            } else if (before > 1) {
                // 删除或替换多个字符
                mNewPhoneNumberByer.setLength(0);
                mNewPhoneNumberByer.append(s);

                mRepositionCursor = mNewPhoneNumberByer.length();
            } else {
                mNewPhoneNumberByer.setLength(0);
                mNewPhoneNumberByer.append(s);
            }
            // 重新计算光标位置
            final String mStr = mNewPhoneNumberByer.toString().substring(0, mRepositionCursor);
            final int mOldLength = mStr.length();
            mRepositionCursor += (getNewPhoneNumber(mStr).length() - mOldLength);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mIsEnableInputListener) {
            mIsEnableInputListener = false;
            final String mNewPhone = getNewPhoneNumber(mNewPhoneNumberByer.toString());
            // The caret is clamped to the formatted length so that setSelection receives an index
            // inside the text.
            if (mRepositionCursor > mNewPhone.length()) {
                mRepositionCursor = mNewPhone.length();
            }
            AppointPhoneActivity.getPhoneEdit(this.activity).setEditorText(mNewPhone);
            this.activity.updateSubmitState();
        } else {
            mIsEnableInputListener = true;
        }
        final EditText mEtUiEditor = AppointPhoneActivity.getPhoneEdit(this.activity).getmEditText();
        mEtUiEditor.setSelection(mRepositionCursor);
    }
}
