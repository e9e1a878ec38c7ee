/*
 * Hosts RatingAgentFragment and passes the intent extras on as its arguments. With no intent or no
 * extras it finishes at once and adds no fragment.
 */
package com.garvimex.lovehouse.ui.agenda;

import android.os.Bundle;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseActivity;
import com.garvimex.lovehouse.ui.BaseFragment;

import unnamed.FragmentFactory;

public class RatingAgentActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_eva);

        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
            return;
        } else {
            RatingAgentFragment f = FragmentFactory.createFragment(RatingAgentFragment.class);
            attachFragment(f);
        }

    }

    /**
     * Gives the fragment the extras and its enter and exit animations, tags it with its runtime
     * class's simple name, and attaches it to the main container with no back operation before
     * performing the transaction.
     */
    private <T> void attachFragment(BaseFragment fragment) {

        Bundle args = getIntent().getExtras();

        fragment.setArguments(args);
        fragment.setAnimations(R.anim.anim_fragment_in,
                               R.anim.anim_fragment_out,
                               R.anim.anim_fragment_close_in,
                               R.anim.anim_fragment_close_out);
        fragment.setFragmentTag(fragment.getClass().getSimpleName());
        fragment.setFragmentManager(getSupportFragmentManager());
        fragment.attachToMainContainer();
        fragment.setBackOperation(null);
        fragment.performTransaction(new int[] { 0 });
    }

}
