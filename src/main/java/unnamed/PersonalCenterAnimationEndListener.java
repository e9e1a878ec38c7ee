/*
 * Avatar animation listener: when the animation starts it makes the default photo view visible,
 * and when it ends it clears the fragment's avatar-animating flag through setAvatarAnimating.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.garvimex.lovehouse.ui.personal.PersonalCenterFragment;

public class PersonalCenterAnimationEndListener implements Animation.AnimationListener {
	final PersonalCenterFragment fragment;
	
	public PersonalCenterAnimationEndListener(PersonalCenterFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		PersonalCenterFragment.getDefaultPhotoView(fragment).setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The flag is cleared only here, so it stays set for the animation's whole run.
		PersonalCenterFragment.setAvatarAnimating(fragment, false);
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {}
}
