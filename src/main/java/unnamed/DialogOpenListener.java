package unnamed;

import com.garvimex.lovehouse.ui.map.BusinessMapFragment;

/**
 * Hides the selection tips as soon as the open animation starts and marks the top as hidden when
 * it ends; cancel and repeat are ignored.
 */
public class DialogOpenListener implements AnimatorBase.AnimatorListener {
    final BusinessMapFragment fragment;

    public DialogOpenListener(BusinessMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(AnimatorBase animator) {
        BusinessMapFragment.hideSelectionTips(fragment);
    }

    @Override
    public void onAnimationEnd(AnimatorBase animator) {
        BusinessMapFragment.setTopHidden(fragment, true);
    }

    @Override
    public void onAnimationCancel(AnimatorBase animator) {
    }

    @Override
    public void onAnimationRepeat(AnimatorBase animator) {
    }
}
