/*
 * A click listener that forwards every click to onFinishClicked of the fragment given at
 * construction, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.housingtrust.enturst.CommissionResultFragment_;

public class CommissionResultFragmentClick implements View.OnClickListener {

    private CommissionResultFragment_ fragment;

    public CommissionResultFragmentClick(CommissionResultFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        fragment.onFinishClicked();

    }

}
