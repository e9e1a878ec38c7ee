/*
 * Chains two avatar animations. When the watched animation starts it hides the default photo and
 * shows the agent photo; when it ends it hides the agent photo and starts the held ScaleAnimation
 * on the default photo.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.garvimex.lovehouse.ui.personal.PersonalCenterFragment;

public class PersonalCenterScaleAnimationListener implements Animation.AnimationListener {
	final PersonalCenterFragment fragment;
	/**
	 * The follow-up animation started on the default photo; distinct from the onAnimation*
	 * parameter of the same name.
	 */
	final ScaleAnimation animation;

	public PersonalCenterScaleAnimationListener(PersonalCenterFragment fragment, ScaleAnimation animation) {
		this.fragment = fragment;
		this.animation = animation;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		PersonalCenterFragment.getDefaultPhotoView(fragment).setVisibility(View.INVISIBLE);
		PersonalCenterFragment.getAgentPhotoView(fragment).setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		PersonalCenterFragment.getAgentPhotoView(fragment).setVisibility(View.INVISIBLE);
		// this.animation is the field; inside this method the parameter named animation shadows
		// it.
		PersonalCenterFragment.getDefaultPhotoView(fragment).startAnimation(this.animation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}
}
