package unnamed;

import com.garvimex.lovehouse.ui.personal.UserNameEditFragment_;

/**
 * Runs the base setSubmitEnabled with the state fixed at construction.
 */
public class UserNameBooleanRunnable implements Runnable {
    final UserNameEditFragment_ fragment;
    final boolean value;

    public UserNameBooleanRunnable(UserNameEditFragment_ fragment, boolean value) {
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public void run() {
        UserNameEditFragment_.callSuperSetSubmitEnabled(fragment, value);
    }
}
