/*
 * Hosts the order list screen without a title bar. Once the views exist, afterViews creates the
 * order list fragment, tags it with its simple class name, binds it to the support fragment
 * manager and the main container, and commits it with no back operation.
 */
package com.garvimex.lovehouse.ui.order;

import android.view.Window;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.WindowFeature;

import unnamed.FragmentFactory;
import unnamed.Operation;

@EActivity(R.layout.order_list_activity_layout)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class OrderListActivity extends BaseActivity {
    @AfterViews
    protected void afterViews() {

        OrderListFragment orderListFragment =  FragmentFactory.create(OrderListFragment.class);

        orderListFragment.setFragmentTag(orderListFragment.getClass().getSimpleName());
        orderListFragment.setFragmentManager(getSupportFragmentManager());
        orderListFragment.attachToMainContainer();
        orderListFragment.setBackOperation((Operation) null);
        orderListFragment.performTransaction(new int[]{1});
    }
}
