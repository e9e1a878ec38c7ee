package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvimex.lovehouse.ui.personal.UserNameEditFragment;

/**
 * Save is possible only while the name field holds something other than spaces.
 */
public class UserNameTextWatcher implements TextWatcher {
    final UserNameEditFragment fragment;

    public UserNameTextWatcher(UserNameEditFragment fragment) {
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
        fragment.submitButton.setEnabled(s.toString().trim().length() > 0);
    }
}
