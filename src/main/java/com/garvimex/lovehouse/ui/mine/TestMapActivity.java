/*
 * Shows a single TestMapFragment: onCreate sets test_map_activity_layout and adds the fragment
 * under tag "Map1" to root_container.
 */
package com.garvimex.lovehouse.ui.mine;

import android.os.Bundle;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseActivity;

import unnamed.FragmentFactory;
import unnamed.FragmentUtils;

public class TestMapActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_map_activity_layout);
        TestMapFragment fragment = FragmentFactory.create(TestMapFragment.class);
        FragmentUtils.addFragment(getSupportFragmentManager(),fragment,"Map1",R.id.root_container);
    }
}
