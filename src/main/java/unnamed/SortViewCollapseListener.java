/*
 * Finishes collapsing a RentSortView: when the animation ends, its select list is set to GONE and
 * its arrow switches to the down drawable. Hiding waits for the end so the list stays drawn while
 * it animates; start and repeat do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.map.rent.RentSortView;

public class SortViewCollapseListener implements Animation.AnimationListener {
    public SortViewCollapseListener(RentSortView sortView) {
        super();
        this.sortView = sortView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        RentSortView.getSelectList(this.sortView).setVisibility(View.GONE);
        RentSortView.getArrowView(this.sortView).setBackgroundResource(R.drawable.header_arrow_down);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    final RentSortView sortView;
}
