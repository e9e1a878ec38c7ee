package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.garvimex.lovehouse.ui.map.BaseMapListTopFragment;

/**
 * Hides the top fragment's loading panel with GONE once the hide animation ends; the start and
 * repeat callbacks do nothing.
 */
public class TopHideAnimationListener implements Animation.AnimationListener {
    final BaseMapListTopFragment fragment;

    public TopHideAnimationListener(BaseMapListTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.loadingPanel.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
