/*
 * Counterpart of the collapse listener for expanding a RentSortView: the select list becomes
 * VISIBLE when the animation starts, so the animation has something to draw, and the arrow
 * switches to the up drawable only when it ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.map.rent.RentSortView;

public class SortViewExpandListener implements Animation.AnimationListener {
    public SortViewExpandListener(RentSortView sortView) {
        super();
        this.sortView = sortView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        RentSortView.getArrowView(this.sortView).setBackgroundResource(R.drawable.header_arrow_up);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        RentSortView.getSelectList(this.sortView).setVisibility(View.VISIBLE);
    }

    final RentSortView sortView;
}
