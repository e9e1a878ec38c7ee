/*
 * Click listener that forwards every click to onSubmitClick of the ChangeAgentFragment_ given at
 * construction, ignoring the view passed in.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.personal.ChangeAgentFragment_;

public class ChangeAgentSubmitClickListener implements View.OnClickListener {
    final ChangeAgentFragment_ fragment;

    public ChangeAgentSubmitClickListener(ChangeAgentFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onSubmitClick();
    }
}
