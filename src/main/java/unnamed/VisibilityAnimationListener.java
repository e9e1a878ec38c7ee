/*
 * Applies the end state of an alpha fade started by animateVisibility: on animation end the view
 * becomes VISIBLE if visible is true, otherwise GONE; start and repeat do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class VisibilityAnimationListener implements Animation.AnimationListener {
    final View view;
    final boolean visible;

    VisibilityAnimationListener(View view, boolean visible) {
        this.view = view;
        this.visible = visible;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
