package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.checkhouse.SalesSeekResultFragment_;

/**
 * Whichever view is clicked, this only calls onLookScheduleClick on the fragment.
 */
public class SalesSeekSubmitListener implements View.OnClickListener {
    final SalesSeekResultFragment_ fragment;

    public SalesSeekSubmitListener(SalesSeekResultFragment_ fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onLookScheduleClick();
    }
}
