/*
 * Click listener that ignores the clicked view and calls callAgent on the AdviserDetailFragment_
 * passed to its constructor for every click.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.personal.AdviserDetailFragment_;

public class AdviserDetailSecondButtonListener implements View.OnClickListener {
    final AdviserDetailFragment_ fragment;

    public AdviserDetailSecondButtonListener(AdviserDetailFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.callAgent();
    }
}
