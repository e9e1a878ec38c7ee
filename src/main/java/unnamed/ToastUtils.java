package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short toasts: centred, at the default bottom position, or with only a text (then shown on the
 * application context).
 */
public class ToastUtils {

    /**
     * Shows the text in the middle of the screen and returns the toast, so a caller can cancel it.
     */
    public static Toast createCenteredToast(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        return toast;
    }

    public static void showBottomToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String text) {
        showToast(AppContext.getContext(), text);
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
