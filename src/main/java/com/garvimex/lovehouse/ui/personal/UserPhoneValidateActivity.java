package com.garvimex.lovehouse.ui.personal;

import android.os.Bundle;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseActivity;

import java.util.Map;

import unnamed.BundleHelper;
import unnamed.FragmentFactory;
import unnamed.FragmentNavigator;

/**
 * @Description: 短信验证码页：登录（LoginManager 带 login_from 打开），或修改手机号前验证当前手机号
 */
public class UserPhoneValidateActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userphone_validate_activity_layout);

        FragmentNavigator fn = new FragmentNavigator(getSupportFragmentManager());
        // The intent extras become the fragment's arguments; UserPhoneValidateFragment chooses
        // login or validation from them.
        Map<String, Object> params = (Map<String, Object>) BundleHelper.fromIntent(getIntent());
        fn.replaceFragment(
                BundleHelper.putMap(new Bundle(), params), R.id.user_phone_validate_main, FragmentFactory.create(UserPhoneValidateFragment.class));
    }

    @Override
    public void onBackPressed() {
        // Back always closes this activity; a login left this way reports RESULT_CANCELED.
        this.finish();
        super.onBackPressed();
    }
}
