package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.garvimex.lovehouse.ui.map.BaseMapListTopFragment;

/**
 * Once the show animation ends, makes the top fragment's loading panel visible and then calls
 * showPanel, so the panel is visible before showPanel runs.
 */
public class TopShowAnimationListener implements Animation.AnimationListener {

    final BaseMapListTopFragment fragment;

    public TopShowAnimationListener(BaseMapListTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.loadingPanel.setVisibility(View.VISIBLE);
        fragment.showPanel();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
