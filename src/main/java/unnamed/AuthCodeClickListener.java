package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.personal.UserPhoneValidateFragment_;

/**
 * "获取验证码" button of the phone form.
 */
public class AuthCodeClickListener implements View.OnClickListener {
    final UserPhoneValidateFragment_ fragment;

    public AuthCodeClickListener(UserPhoneValidateFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onAuthCodeClick();
    }
}
