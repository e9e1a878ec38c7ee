package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Layout adjustments of a screen's root.
 */
public class ViewUtils {

    /**
     * Moves the root's content below the translucent status bar (see FeedbackHelper).
     */
    public static void adjustRootLayout(Activity activity, View rootView) {
        FeedbackHelper.attach(activity, rootView);
    }
}
