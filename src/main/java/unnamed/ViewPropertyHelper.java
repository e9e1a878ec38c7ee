package unnamed;

import android.view.View;

/**
 * Sets a view's animated properties (the pages of the welcome pager use it while swiping).
 */
public class ViewPropertyHelper {

    public static void setTranslationX(View view, float translationX) {
        view.setTranslationX(translationX);
    }

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }
}
