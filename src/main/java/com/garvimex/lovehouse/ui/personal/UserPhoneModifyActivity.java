/*
 * Hosts the phone change screen and, for as long as it lives, watches PhoneObserver.CONTENT_URI.
 * The observer is registered in onCreate with a PhoneModifyHandler and unregistered in onDestroy,
 * and this pairing stops the ContentResolver from holding the observer after the activity ends.
 * The user map from the intent is passed to a UserPhoneModifyFragment in user_phone_modify_main.
 */
package com.garvimex.lovehouse.ui.personal;

import android.os.Bundle;
import android.os.Handler;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseActivity;

import java.util.Map;

import unnamed.BundleHelper;
import unnamed.FragmentFactory;
import unnamed.FragmentNavigator;
import unnamed.PhoneModifyHandler;
import unnamed.PhoneObserver;

/**
 * @Description: 修改真实手机号拨打电话
 */
public class UserPhoneModifyActivity extends BaseActivity {

    private PhoneObserver phoneObserver;

    /**
     * This handler is given to the observer and is built with this activity.
     */
    public Handler handler = new PhoneModifyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册内容监听
        phoneObserver = new PhoneObserver(this, handler);
        // Passing true also reports changes to URIs below CONTENT_URI. Registration happens before
        // the layout is set.
        this.getContentResolver().registerContentObserver(PhoneObserver.CONTENT_URI, true, phoneObserver);

        setContentView(R.layout.userphone_modify_activity_layout);

        FragmentNavigator fn = new FragmentNavigator(getSupportFragmentManager());
        Map<String, Object> userInfo = (Map<String, Object>) BundleHelper.fromIntent(getIntent());
        fn.replaceFragment(
                BundleHelper.putMap(new Bundle(), userInfo), R.id.user_phone_modify_main, FragmentFactory.create(UserPhoneModifyFragment.class));
    }

    @Override
    protected void onDestroy() {
        // Must match the registration in onCreate, or the resolver keeps notifying an observer
        // tied to a finished activity.
        this.getContentResolver().unregisterContentObserver(phoneObserver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // finish is called before the default back handling, so back always closes this activity.
        this.finish();
        super.onBackPressed();

    }
}
