package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * Screen size and dp to pixel conversion. The no-context methods read the application context.
 */
public class ScreenUtils {

    /**
     * {width, height} of the display in pixels.
     */
    public static int[] getScreenSize() {
        DisplayMetrics dm = AppContext.getAppResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int getStatusBarHeight() {
        int id = AppContext.getAppResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? AppContext.getAppResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Any context will do: only the display density is read (the app's, when none is given).
     */
    public static int dpToPx(Context context, float dp) {
        return dpToPx((context == null ? AppContext.getAppResources() : context.getResources()).getDisplayMetrics(), dp);
    }

    public static int dpToPx(DisplayMetrics metrics, float dp) {
        return (int) (dp * metrics.density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * The device's id sent with feedback: the Android id of this device.
     */
    public static String getMobileSn(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
