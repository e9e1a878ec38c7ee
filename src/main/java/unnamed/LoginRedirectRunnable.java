package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garvimex.lovehouse.ui.personal.UserPhoneValidateActivity;
import com.garvimex.lovehouse.ui.personal.manager.LoginManager;

import java.util.Map;

/**
 * Opens the SMS-code login screen for a result. The params (with LoginManager.LOGIN_FROM_EXTRA)
 * travel as the screen's extras and come back in the result intent beside "success".
 */
public class LoginRedirectRunnable implements Runnable {
    final Activity activity;
    final Map<String, Object> params;

    public LoginRedirectRunnable(Activity activity, Map<String, Object> params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, UserPhoneValidateActivity.class);
        intent.putExtras(BundleHelper.putMap(new Bundle(), params));
        activity.startActivityForResult(intent, LoginManager.REQUEST_CODE_LOGIN);
    }
}
