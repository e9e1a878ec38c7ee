/*
 * Relays a view animation's events to the listener exposed by the given success tips dialog
 * through its static getAnimationListener. Start and repeat are passed on at once, while end is
 * posted 500 ms later, so the dialog's listener sees the end half a second after the animation
 * stops. Each event is dropped if the dialog has no listener when it fires.
 */
package unnamed;

import android.os.Handler;
import android.view.animation.Animation;

import com.garvimex.lovehouse.ui.dialog.ChangeSuccessTipsDialog;

public class ChangeSuccessAnimationListener implements Animation.AnimationListener {

    final ChangeSuccessTipsDialog dialog;

    public ChangeSuccessAnimationListener(ChangeSuccessTipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (ChangeSuccessTipsDialog.getAnimationListener(this.dialog) != null) {
            ChangeSuccessTipsDialog.getAnimationListener(this.dialog).onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        if (ChangeSuccessTipsDialog.getAnimationListener(this.dialog) != null) {
            // A Handler made with no arguments binds to the current thread's looper, and animation
            // callbacks arrive on the UI thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ChangeSuccessTipsDialog.getAnimationListener(dialog).onAnimationEnd(animation);
                }
            }, 500);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        if (ChangeSuccessTipsDialog.getAnimationListener(this.dialog) != null) {
            ChangeSuccessTipsDialog.getAnimationListener(this.dialog).onAnimationRepeat(animation);
        }
    }

}
