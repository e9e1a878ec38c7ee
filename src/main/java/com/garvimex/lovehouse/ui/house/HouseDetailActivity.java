/*
 * Hosts a house detail page: once views exist, it builds a HouseDetailFragment, gives it the
 * launching intent's extras as arguments, tags it by simple class name, and adds it to the main
 * container through the support fragment manager with no back operation.
 */
package com.garvimex.lovehouse.ui.house;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

import unnamed.FragmentFactory;
import unnamed.Operation;

@EActivity(R.layout.activity_housedetail_layout)
public class HouseDetailActivity extends BaseActivity {

    @AfterViews
    public void afterViews () {
        HouseDetailFragment fragment = FragmentFactory.create(HouseDetailFragment.class);
        fragment.setArguments(getIntent().getExtras());
        fragment.setFragmentTag(fragment.getClass().getSimpleName());
        fragment.setFragmentManager(getSupportFragmentManager());
        fragment.attachToMainContainer();
        fragment.setBackOperation((Operation) null);
        fragment.performTransaction(new int[]{1});
    }
}
