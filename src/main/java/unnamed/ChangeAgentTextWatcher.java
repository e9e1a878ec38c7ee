package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvimex.lovehouse.ui.personal.ChangeAgentFragment;

/**
 * Searches for the agent as soon as the phone field holds a full 11-digit number; the fragment
 * shows whether it matched.
 */
public class ChangeAgentTextWatcher implements TextWatcher {
    final ChangeAgentFragment fragment;

    public ChangeAgentTextWatcher(ChangeAgentFragment fragment) {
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
        if (s.length() == 11) {
            fragment.searchAgent(s.toString());
        }
    }
}
