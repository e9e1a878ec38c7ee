package unnamed;

import com.garvimex.lovehouse.ui.personal.UserNameEditFragment_;

/**
 * Runs the base showToast with the string resource fixed at construction.
 */
public class UserNameIntRunnable implements Runnable {
    final UserNameEditFragment_ fragment;
    final int value;

    public UserNameIntRunnable(UserNameEditFragment_ fragment, int value) {
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public void run() {
        UserNameEditFragment_.callSuperShowToast(fragment, value);
    }
}
