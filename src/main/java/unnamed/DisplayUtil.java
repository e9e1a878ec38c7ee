package unnamed;

import android.content.Context;

/**
 * dp to pixels with the display's density (used by the range seek bar).
 */
public class DisplayUtil {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
