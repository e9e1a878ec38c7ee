package unnamed;

import com.garvimex.lovehouse.ui.personal.UserNameEditFragment_;

/**
 * Runs the base showMessage with the message fixed at construction.
 */
public class UserNameStringRunnable implements Runnable {
    final UserNameEditFragment_ fragment;
    final String value;

    public UserNameStringRunnable(UserNameEditFragment_ fragment, String value) {
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public void run() {
        UserNameEditFragment_.callSuperShowMessage(fragment, value);
    }
}
