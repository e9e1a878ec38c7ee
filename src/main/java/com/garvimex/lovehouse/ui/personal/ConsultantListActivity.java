package com.garvimex.lovehouse.ui.personal;

import android.os.Bundle;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseActivity;

import unnamed.FragmentFactory;
import unnamed.FragmentNavigator;

/**
 * 我的顾问: the adviser list on a page of its own, like the other pages of the personal centre
 * (UserInfoEditActivity, AdviserDetailActivity). The list's title bar back closes this activity
 * (ConsultantBackListener).
 */
public class ConsultantListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consultant_list_activity_layout);
        FragmentNavigator navigator = new FragmentNavigator(getSupportFragmentManager());
        navigator.replaceFragment(null, R.id.consultant_list_main,
                FragmentFactory.createFragment(ConsultantListFragment.class));
    }
}
