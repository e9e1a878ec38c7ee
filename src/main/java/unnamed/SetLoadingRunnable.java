package unnamed;

import com.garvimex.lovehouse.ui.personal.UserPhoneValidateFragment_;

public class SetLoadingRunnable implements Runnable {
    final UserPhoneValidateFragment_ fragment;
    final boolean loading;

    public SetLoadingRunnable(UserPhoneValidateFragment_ fragment, boolean loading) {
        this.fragment = fragment;
        this.loading = loading;
    }

    @Override
    public void run() {
        UserPhoneValidateFragment_.callSuperSetLoading(fragment, loading);
    }
}
