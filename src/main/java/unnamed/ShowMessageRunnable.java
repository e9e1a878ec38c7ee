/*
 * Runnable that holds a message and one of two fragment types, and sends the message to the
 * matching fragment method when run.
 */
package unnamed;

import com.garvimex.lovehouse.ui.personal.ChangeAgentFragment_;
import com.garvimex.lovehouse.ui.personal.UserPhoneValidateFragment_;

public class ShowMessageRunnable implements Runnable {
    /**
     * Typed as Object so that one field can hold either fragment. The two constructors are its
     * only writers.
     */
    final Object fragment;
    final String message;

    public ShowMessageRunnable(ChangeAgentFragment_ fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    public ShowMessageRunnable(UserPhoneValidateFragment_ fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    /**
     * Hands the message captured at construction to the fragment's superclass method when run.
     */
    @Override
    public void run() {
        // A ChangeAgentFragment_ goes to callSuperShowToast. Every other value takes the else
        // branch and is cast to UserPhoneValidateFragment_.
        if (fragment instanceof ChangeAgentFragment_) {
            ChangeAgentFragment_.callSuperShowToast((ChangeAgentFragment_) fragment, message);
        } else {
            UserPhoneValidateFragment_.callSuperShowMessage((UserPhoneValidateFragment_) fragment, message);
        }
    }
}
