/*
 * Fragment for fragment_map_list_switch that, once its views exist, places a BusinessMapFragment
 * with argument type 1 into the tab_host_continar_x container.
 */
package com.garvimex.lovehouse.ui.secdhandhousing;

import android.os.Bundle;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.map.BusinessMapFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

import unnamed.FragmentFactory;

@EFragment(R.layout.fragment_map_list_switch)
public class MapListChangeFragment extends BaseFragment {

    @AfterViews
    public void init() {
        showBusinessMap();
    }

    public void showBusinessMap() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        BusinessMapFragment busi = FragmentFactory.create(BusinessMapFragment.class);
        busi.setArguments(bundle);
        busi.setDefaultAnimation();
        busi.setFragmentTag(BusinessMapFragment.class.getName());
        // Uses the activity's support fragment manager, so getActivity() must be non-null here;
        // each call commits one more map fragment.
        busi.setFragmentManager(getActivity().getSupportFragmentManager());
        busi.setContainerId(R.id.tab_host_continar_x);
        busi.performTransaction(new int[]{3});
    }
}
