package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.garvimex.lovehouse.ui.BaseActivity;

import java.text.DecimalFormat;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Status bar handling and number formatting for the screens.
 * <p>
 * From Android 4.4 on, the activities draw under a translucent status bar (initStatusBar). The
 * top bars then get the status bar's height added to their top padding (attach, applyStatusBar,
 * applyStatusBarPadding, fitTopBar, applyRootPadding), so their background reaches under the
 * status bar while their content stays below it. A view is padded once, however often it is
 * passed in.
 */
public class FeedbackHelper {

    /** Views already padded, so a repeated call (e.g. on every onStart) adds nothing. */
    private static final Map<View, Boolean> paddedViews = new WeakHashMap<View, Boolean>();

    public static void initStatusBar(BaseActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * The height of the status bar above the view's window: the top of the window's visible frame
     * once laid out, the system's status bar height before.
     */
    public static int getStatusBarHeight(Activity activity, View view) {
        Rect frame = new Rect();
        view.getWindowVisibleDisplayFrame(frame);
        if (frame.top > 0) {
            return frame.top;
        }
        return systemStatusBarHeight(activity);
    }

    public static void attach(Activity activity, View topView) {
        padUnderStatusBar(activity, topView);
    }

    public static void applyStatusBar(Activity activity, View topView) {
        padUnderStatusBar(activity, topView);
    }

    public static void applyStatusBarPadding(Activity activity, View topView) {
        padUnderStatusBar(activity, topView);
    }

    public static void fitTopBar(Activity activity, View topView) {
        padUnderStatusBar(activity, topView);
    }

    public static void applyRootPadding(View rootView) {
        padUnderStatusBar(rootView.getContext(), rootView);
    }

    public static String getString(int resId) {
        return AppContext.getContext().getString(resId);
    }

    /**
     * An amount of money with two decimals, e.g. 1500 gives "1500.00".
     */
    public static String formatMoney(double amount) {
        return new DecimalFormat("0.00").format(amount);
    }

    public static String formatPrice(double price) {
        return formatMoney(price);
    }

    /**
     * A value in units of ten thousand with at most two decimals, e.g. 4.5 gives "4.5".
     */
    public static String formatWan(float value) {
        return new DecimalFormat("0.##").format(value);
    }

    public static String formatDecimal(float value) {
        return formatWan(value);
    }

    private static void padUnderStatusBar(Context context, View view) {
        if (view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || paddedViews.containsKey(view)) {
            return;
        }
        paddedViews.put(view, Boolean.TRUE);
        int height = systemStatusBarHeight(context);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(),
                view.getPaddingBottom());
        // A bar with a fixed height grows by the same amount, so its content keeps its room.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += height;
            view.setLayoutParams(params);
        }
    }

    private static int systemStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
