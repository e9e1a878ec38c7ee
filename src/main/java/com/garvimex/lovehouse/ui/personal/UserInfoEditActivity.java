/*
 * Hosts the user-info edit fragment in user_edit_main. The launching intent's string map is copied
 * into a Bundle and passed to the fragment as its arguments.
 */
package com.garvimex.lovehouse.ui.personal;

import android.os.Bundle;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseActivity;

import java.util.Map;

import unnamed.BundleHelper;
import unnamed.FragmentFactory;
import unnamed.FragmentNavigator;

public class UserInfoEditActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userinfo_edit_activity_layout);
        FragmentNavigator navigator = new FragmentNavigator(getSupportFragmentManager());
        Map<String, String> pr = (Map<String, String>) BundleHelper.getMapFromIntent(getIntent());
        Bundle bundle = new Bundle();
        // The intent's map is copied into the new Bundle that becomes the fragment's arguments.
        bundle = BundleHelper.toBundle(bundle, pr);
        // On recreation the fragment manager restores the fragment with its saved profile.
        if (savedInstanceState == null) {
            navigator.replaceFragment(bundle, R.id.user_edit_main,
                    FragmentFactory.create(UserInfoEditFragment.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity before the default back handling runs.
        finish();
         super.onBackPressed();
    }
}
