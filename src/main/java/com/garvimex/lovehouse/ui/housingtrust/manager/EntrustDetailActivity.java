/*
 * Hosts the entrust detail screen: after its views exist, it creates an EntrustDetailFragment,
 * hands it the launching Intent's extras as arguments, places it in the main container and commits
 * it. There is no back operation.
 */
package com.garvimex.lovehouse.ui.housingtrust.manager;

import android.view.Window;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.WindowFeature;

import unnamed.FragmentFactory;
import unnamed.Operation;

@EActivity(R.layout.activity_entrustdetail_layout)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class EntrustDetailActivity extends BaseActivity {

    @AfterViews
    public void afterViews() {
        EntrustDetailFragment frag = FragmentFactory.create(EntrustDetailFragment.class);
        // The extras are passed through unchanged, so the launching Intent has to carry the
        // EntrustDetailFragment ARG_ keys the fragment reads when it loads.
        frag.setArguments(getIntent().getExtras());
        frag.setFragmentTag(frag.getClass().getSimpleName());
        frag.setFragmentManager(getSupportFragmentManager());
        frag.attachToMainContainer();
        frag.setBackOperation((Operation) null);
        frag.performTransaction(new int[]{1});
    }
}
