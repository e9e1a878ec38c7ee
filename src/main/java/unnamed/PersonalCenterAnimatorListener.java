package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;

import com.garvimex.lovehouse.ui.personal.PersonalCenterFragment;

/**
 * Listens to a one-shot animator set started by playAnimation. When the set ends (a cancelled set
 * ends too) it drops this listener, so the finished set keeps no hold on the fragment.
 */
public class PersonalCenterAnimatorListener implements Animator.AnimatorListener {
    final PersonalCenterFragment fragment;
    final AnimatorSet set;

    public PersonalCenterAnimatorListener(PersonalCenterFragment fragment, AnimatorSet set) {
        this.fragment = fragment;
        this.set = set;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        set.removeListener(this);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
