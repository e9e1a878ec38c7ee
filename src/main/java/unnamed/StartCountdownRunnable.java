package unnamed;

import com.garvimex.lovehouse.ui.personal.UserPhoneValidateFragment_;

public class StartCountdownRunnable implements Runnable {
    final UserPhoneValidateFragment_ fragment;
    final int interval;

    public StartCountdownRunnable(UserPhoneValidateFragment_ fragment, int interval) {
        this.fragment = fragment;
        this.interval = interval;
    }

    @Override
    public void run() {
        UserPhoneValidateFragment_.callSuperStartCountdown(fragment, interval);
    }
}
