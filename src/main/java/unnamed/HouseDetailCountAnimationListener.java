/*
 * Updates the favourite count badge once its animation ends.
 */
package unnamed;

import android.view.animation.Animation;

import com.garvimex.lovehouse.ui.house.HouseDetailFragment;

/**
 * 描述：收藏数红点动画监听器
 */
public class HouseDetailCountAnimationListener implements Animation.AnimationListener {

    final HouseDetailFragment    fragment;

    public HouseDetailCountAnimationListener(final HouseDetailFragment fragment) {
        this.fragment = fragment ;
    }

    @Override
    public void onAnimationStart(Animation arg0) {

    }

    @Override
    public void onAnimationRepeat(Animation arg0) {

    }

    @Override
    public void onAnimationEnd(Animation arg0) {

        // Shows one more than the fragment's attention count without changing the stored count,
        // e.g. a count of 4 displays 5.
        String countStr = String.valueOf(HouseDetailFragment.accessAttentionCount(fragment) + 1);
        fragment.listBtnPoint.setText(countStr);

    }
}
