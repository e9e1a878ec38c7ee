package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.garvimex.lovehouse.ui.map.SelectTimeFragment;

/**
 * Watches the date list's scale-in: the dimmed background appears as the list starts to grow.
 */
public class SelectTimeAnimationListener implements Animation.AnimationListener {
    final SelectTimeFragment fragment;

    public SelectTimeAnimationListener(SelectTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.mainLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
