/*
 * Works with BusinessListPresenter.fadeView, so a fading-out view keeps its layout space until the
 * 200 ms fade completes. The start and repeat callbacks do nothing, and the view and flag are
 * fixed at construction.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

/**
 * On animation end, sets visibility to GONE (for visible=false) or VISIBLE.
 */
final class ViewVisibilityListener implements Animation.AnimationListener {
    final View view;
    final boolean visible;

    ViewVisibilityListener(View view, boolean visible) {
        this.view = view;
        this.visible = visible;
    }

    @Override
    public void onAnimationStart(Animation anim) {
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
    }
}
