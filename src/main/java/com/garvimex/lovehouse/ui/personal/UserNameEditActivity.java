/*
 * Hosts the name editing screen. It reads the user map from the launching intent, repacks it into
 * a new Bundle and places a UserNameEditFragment into user_name_edit_main, where the fragment
 * reads it as its arguments.
 */
package com.garvimex.lovehouse.ui.personal;

import android.os.Bundle;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseActivity;

import java.util.Map;

import unnamed.BundleHelper;
import unnamed.FragmentFactory;
import unnamed.FragmentNavigator;

public class UserNameEditActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.username_edit_activity_layout);

        FragmentNavigator fn = new FragmentNavigator(getSupportFragmentManager());
        Map<String, Object> userInfo = (Map<String, Object>) BundleHelper.fromIntent(getIntent());
        fn.replaceFragment(
                BundleHelper.putMap(new Bundle(), userInfo), R.id.user_name_edit_main, FragmentFactory.create(UserNameEditFragment.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // finish is called before the default back handling, so back always closes this activity.
        this.finish();
        super.onBackPressed();

    }
}
