/*
 * Animation listener that applies a stored visibility value, such as View.GONE, to a stored view
 * only when the animation ends. The view therefore keeps its current visibility while the
 * animation runs. Start and repeat do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.garvimex.lovehouse.ui.personal.ChangeAgentFragment;

public class ChangeAgentVisibilityAnimationListener implements Animation.AnimationListener {
    final ChangeAgentFragment fragment;
    final View view;
    final int visibility;

    public ChangeAgentVisibilityAnimationListener(ChangeAgentFragment fragment, View view, int visibility) {
        this.fragment = fragment;
        this.view = view;
        this.visibility = visibility;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(visibility);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
