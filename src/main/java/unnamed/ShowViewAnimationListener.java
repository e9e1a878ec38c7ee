/*
 * Animation listener that makes the stored ViewGroup visible only when the animation ends, so the
 * group keeps its earlier visibility while the animation runs. Start and repeat do nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.garvimex.lovehouse.ui.personal.ChangeAgentFragment;

public class ShowViewAnimationListener implements Animation.AnimationListener {
    final ChangeAgentFragment fragment;
    final ViewGroup group;

    public ShowViewAnimationListener(ChangeAgentFragment fragment, ViewGroup group) {
        this.fragment = fragment;
        this.group = group;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        group.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
