package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.garvimex.lovehouse.widget.GarvimexKeyboardView;

/**
 * Listens to the keyboard's exit animation and hides the keyboard once it has slid out.
 */
public class KeyboardAnimationListener implements Animation.AnimationListener {
    final GarvimexKeyboardView keyboardView;

    public KeyboardAnimationListener(GarvimexKeyboardView keyboardView) {
        this.keyboardView = keyboardView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        keyboardView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
