/*
 * Click listener that, for any clicked view, calls onLookClick on the SalesSeekResultFragment_ it
 * was built with.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.checkhouse.SalesSeekResultFragment_;

public class SalesSeekResetListener implements View.OnClickListener {
    final SalesSeekResultFragment_ fragment;

    public SalesSeekResetListener(SalesSeekResultFragment_ fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onLookClick();
    }
}
