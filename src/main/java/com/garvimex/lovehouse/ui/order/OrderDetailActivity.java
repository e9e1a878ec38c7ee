package com.garvimex.lovehouse.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseActivity;
import com.garvimex.lovehouse.ui.personal.manager.LoginManager;

import unnamed.FragmentFactory;
import unnamed.Operation;
import unnamed.UserSession;

/**
 * Order detail opened from outside the order list (a notice, an SMS or web link): hosts
 * OrderDetailFragment with the launch extras order_id (long), order_type (int) and, from a link,
 * fromSms.
 */
public class OrderDetailActivity extends BaseActivity {

    /**
     * Opens the order when a user is logged in. Otherwise starts the login (source 16, whose
     * success the tab hosts answer by replaying the kept intent) and returns false.
     */
    public static boolean startIfLoggedIn(Activity activity, Bundle extras) {
        if (UserSession.getInstance().getLoginState() != 1) {
            LoginManager.loginWithSource(activity, LoginManager.LOGIN_SOURCE_16);
            return false;
        }
        Intent intent = new Intent(activity, FragmentFactory.getTargetClass(OrderDetailActivity.class));
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        if (savedInstanceState == null) {
            OrderDetailFragment fragment = FragmentFactory.create(OrderDetailFragment.class);
            fragment.setArguments(getIntent().getExtras());
            fragment.setFragmentTag(fragment.getClass().getSimpleName());
            fragment.setFragmentManager(getSupportFragmentManager());
            fragment.attachToMainContainer();
            fragment.setBackOperation((Operation) null);
            fragment.performTransaction(new int[]{1});
        }
    }
}
