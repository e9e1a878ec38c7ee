/*
 * Singleton holding one DownloadProgressDialog built from the first context passed in, and
 * forwarding show, progress, message and dismiss calls to it. clearInstance lets the next
 * getInstance build a new dialog from a new context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public class ProgressDialogManager {
    private static ProgressDialogManager instance = null;
    private DownloadProgressDialog dialog;
    private Context context;

    public ProgressDialogManager(Context context) {
        this.context = context;
        dialog = new DownloadProgressDialog(this.context);
    }

    public static ProgressDialogManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProgressDialogManager(context);
        }
        return instance;
    }

    public void show(boolean unCancelable, String message) {

        // The context is cast to Activity, so it must be one; nothing is shown once that activity
        // is finishing.
        if (context != null && !((Activity) context).isFinishing()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // The flag is inverted: true makes the dialog non-cancelable.
            dialog.setCancelable(!unCancelable);
            dialog.setMessage(message);
            dialog.show();
        }
    }

    public void setCancelable(boolean unCancelable) {
        dialog.setCancelable(!unCancelable);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void updateProgress(int current, int total) {
        // Max is set first so the percent text is computed against the new total.
        dialog.setMax(total);
        dialog.setProgress(current);
    }

    public void setMessage(String message) {
        dialog.setMessage(message);
    }

    public void clearInstance() {
        instance = null;
    }
}
