package unnamed;

import android.graphics.drawable.Drawable;

import com.garvimex.lovehouse.ui.personal.AdviserDetailFragment;

/**
 * Set on the top bar's background on API 16 and below, where changing the drawable's alpha does
 * not redraw the bar by itself: each invalidation sets the drawable on the bar again.
 */
public class AdviserDrawableCallback implements Drawable.Callback {
    final AdviserDetailFragment fragment;

    public AdviserDrawableCallback(AdviserDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        AdviserDetailFragment.callSetHeaderBackground(fragment, who);
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
    }
}
