package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.personal.UserNameEditFragment_;

/**
 * The save button of the name screen.
 */
public class UserNameSubmitClickListener implements View.OnClickListener {
    final UserNameEditFragment_ fragment;

    public UserNameSubmitClickListener(UserNameEditFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onSubmitClick();
    }
}
