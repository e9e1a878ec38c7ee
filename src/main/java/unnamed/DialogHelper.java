package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Plain alert dialogs: a message with an OK button, or a question with confirm and cancel.
 */
public class DialogHelper {

    public static AlertDialog show(String message, Context context) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static AlertDialog showMessage(String message, Context context) {
        return show(message, context);
    }

    public static AlertDialog showMessageDialog(String message, Context context) {
        return show(message, context);
    }

    /**
     * The confirm button runs the listener; cancel only closes the dialog.
     */
    public static AlertDialog showConfirmDialog(Activity activity, String message, String confirmText,
                                                String cancelText, DialogInterface.OnClickListener confirmListener) {
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(confirmText, confirmListener)
                .setNegativeButton(cancelText, null)
                .show();
    }
}
