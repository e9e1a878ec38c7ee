package com.garvimex.lovehouse.ui.housingtrust.home;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseFragment;

import org.androidannotations.annotations.EFragment;

/**
 * The entrust home's root fragment in the main container. It draws nothing of its own (the
 * activity holds the tabs and their pager); it is the bottom of the fragment back stack and the
 * target that the city picker is opened for.
 */
@EFragment(R.layout.fragment_empty)
public class EntrustHomeFragment extends BaseFragment {
}
