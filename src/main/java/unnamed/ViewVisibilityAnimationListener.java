/*
 * Sets the view VISIBLE or GONE when its animation ends, according to the flag fixed at
 * construction. The start and repeat callbacks do nothing; BusinessSelectPresenter.fadeView uses
 * this listener.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class ViewVisibilityAnimationListener implements Animation.AnimationListener {
    final View view;
    final boolean visible;

    ViewVisibilityAnimationListener(View view, boolean visible) {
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
