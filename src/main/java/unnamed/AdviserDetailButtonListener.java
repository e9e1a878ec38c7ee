/*
 * Click listener that ignores which view was clicked and forwards every click to onBackClick of
 * the AdviserDetailFragment_ it was built with.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.personal.AdviserDetailFragment_;

public class AdviserDetailButtonListener implements View.OnClickListener {
    final AdviserDetailFragment_ fragment;

    public AdviserDetailButtonListener(AdviserDetailFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onBackClick();
    }
}
