package unnamed;

import android.view.View;
import android.widget.EditText;

import com.garvimex.lovehouse.ui.personal.UserNameEditFragment;
import com.garvimex.lovehouse.widget.GarvimexEditText;

/**
 * On gaining focus the cursor goes to the end of the name. Losing focus changes nothing.
 */
public class UserNameFocusListener implements GarvimexEditText.FocusChangeInterface {
    final UserNameEditFragment fragment;

    public UserNameFocusListener(UserNameEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChanged(View view, boolean isFocus) {
        if (isFocus) {
            EditText editText = fragment.nameEdit.getmEditText();
            editText.setSelection(editText.getText().length());
        }
    }
}
