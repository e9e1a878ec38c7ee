/*
 * Reacts to focus changes on the phone editor of AppointPhoneActivity. Clicks on the editor are
 * ignored.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.garvimex.lovehouse.ui.personal.AppointPhoneActivity;
import com.garvimex.lovehouse.widget.GarvimexEditText;

public class AppointPhoneFocusListener implements GarvimexEditText.OnEditorListener {
    final AppointPhoneActivity activity;

    public AppointPhoneFocusListener(AppointPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEditorClick(View public_et_ui_editor) {

    }

    @Override
    public void onFocusChanged(View public_et_ui_editor, boolean isFocus) {
        // Only gaining focus does anything. The caret is placed after the last character (at 8 for
        // "138 1234") and the inner EditText is marked selected. Losing focus leaves the editor as
        // it is.
        if(isFocus) {
            final EditText mEtUiEditor = AppointPhoneActivity.getPhoneEdit(this.activity).getmEditText();
            mEtUiEditor.setSelection(mEtUiEditor.getText().length());
            mEtUiEditor.setSelected(isFocus);
        }
    }
}
