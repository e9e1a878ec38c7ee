/*
 * Hosts an AdviserDetailFragment. It copies the launching intent's extras into a map, then copies
 * that map into a fresh Bundle that is passed to the fragment. The fragment is placed in the
 * adviser_detail_main container.
 */
package com.garvimex.lovehouse.ui.personal;

import android.os.Bundle;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseActivity;

import java.util.Map;

import unnamed.BundleHelper;
import unnamed.FragmentFactory;
import unnamed.FragmentNavigator;

/**
 * 专家详情页
 */
public class AdviserDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.adviser_detail_activity_layout);
        FragmentNavigator navigator = new FragmentNavigator(getSupportFragmentManager());
        Map map = (Map) BundleHelper.intentToMap(getIntent());
        // The fragment receives the intent's data through this bundle.
        navigator.replaceFragment(BundleHelper.mapToBundle(new Bundle(), map), R.id.adviser_detail_main, FragmentFactory.createFragment(AdviserDetailFragment.class));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity before the default back handling runs.
        finish();
        super.onBackPressed();
    }
}
