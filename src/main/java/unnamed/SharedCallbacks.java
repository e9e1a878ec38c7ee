package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Callback type and shade fade shared by the list and map pages.
 */
public final class SharedCallbacks {

    private SharedCallbacks() {
    }

    /**
     * What a filter dialog reports: confirm (onSearchClick), city and back taps.
     */
    public interface ActionListener extends BusinessSelectPresenter.SearchCallbacks {
    }

    /**
     * Fades the view in or out over 200 ms; the visibility is set when the fade ends.
     */
    public static void fadeView(View view, boolean visible) {
        AlphaAnimation animation = visible ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        animation.setDuration(200);
        animation.setAnimationListener(new ViewVisibilityListener(view, visible));
        view.startAnimation(animation);
    }
}
