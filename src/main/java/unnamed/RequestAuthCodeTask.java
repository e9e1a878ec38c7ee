package unnamed;

import com.garvimex.lovehouse.ui.personal.UserPhoneValidateFragment_;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs the auth-code request of the phone form off the main thread. The id, delay and serial go
 * unchanged to BackgroundExecutor.Task.
 */
public class RequestAuthCodeTask extends BackgroundExecutor.Task {
    final UserPhoneValidateFragment_ fragment;

    public RequestAuthCodeTask(UserPhoneValidateFragment_ fragment, String id, int delay, String serial) {
        super(id, delay, serial);
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        try {
            UserPhoneValidateFragment_.callSuperRequestAuthCode(fragment);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
