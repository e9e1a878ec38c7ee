package unnamed;

import com.garvimex.lovehouse.ui.map.BusinessMapFragment;

/**
 * Clears the fragment's top-hidden flag only when the close animation ends; cancel does nothing,
 * so a cancelled close leaves the flag as it was.
 */
public class DialogCloseListener implements AnimatorBase.AnimatorListener {
    final BusinessMapFragment fragment;

    public DialogCloseListener(BusinessMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(AnimatorBase animator) {
    }

    @Override
    public void onAnimationEnd(AnimatorBase animator) {
        BusinessMapFragment.setTopHidden(fragment, false);
    }

    @Override
    public void onAnimationCancel(AnimatorBase animator) {
    }

    @Override
    public void onAnimationRepeat(AnimatorBase animator) {
    }
}
