/*
 * Acts only when an animation in AppointAreaActivity ends: it dismisses the success view and then
 * opens the adviser detail screen, in that order. Start and repeat do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.garvimex.lovehouse.ui.personal.AppointAreaActivity;

public class AppointAreaAnimationListener implements Animation.AnimationListener {
    final AppointAreaActivity activity;

    public AppointAreaAnimationListener(AppointAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        AppointAreaActivity.dismissSuccess(this.activity);
        this.activity.goToAdviserDetail();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
