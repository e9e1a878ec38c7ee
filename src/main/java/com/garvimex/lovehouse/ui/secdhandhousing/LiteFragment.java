/*
 * Empty fragment bound to fragment_lite_layout; newInstance builds it through FragmentFactory and
 * commits it into the main container with no back operation.
 */
package com.garvimex.lovehouse.ui.secdhandhousing;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.rental.RentalTabMainFragment;

import org.androidannotations.annotations.EFragment;

import unnamed.FragmentFactory;
import unnamed.Operation;

@EFragment(R.layout.fragment_lite_layout)
public class LiteFragment extends BaseFragment {
    public static final String TAG = LiteFragment.class.getSimpleName();

    public static LiteFragment newInstance(FragmentActivity fa) {
        LiteFragment frag = FragmentFactory.create(LiteFragment.class);
        // The tag is set to RentalTabMainFragment's class name, not this class's name.
        frag.fragmentTag = RentalTabMainFragment.class.getName();
        frag.setFragmentManager(fa.getSupportFragmentManager());
        frag.attachToMainContainer();
        frag.setBackOperation((Operation)null);
        // The transaction is performed last, after the manager, container and back operation are
        // set.
        frag.performTransaction(new int[]{1});
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
