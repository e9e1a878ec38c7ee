/*
 * Animation listener for AppointPhoneActivity that acts only when the animation ends: it dismisses
 * the change-success tips and then opens the adviser detail screen. Its start and repeat callbacks
 * are empty.
 */
package unnamed;

import android.view.animation.Animation;

import com.garvimex.lovehouse.ui.personal.AppointPhoneActivity;

public class AppointPhoneAnimationListener implements Animation.AnimationListener {
    final AppointPhoneActivity activity;

    public AppointPhoneAnimationListener(AppointPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        AppointPhoneActivity.invokeDismissChangeSuccessTips(this.activity);
        this.activity.openAdviserDetail();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
