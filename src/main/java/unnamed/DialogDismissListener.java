/*
 * Cancel listener that dismisses the dialog it is notified about, using the DialogInterface
 * argument rather than a stored dialog reference.
 */
package unnamed;

import android.content.DialogInterface;

import com.garvimex.lovehouse.ui.order.DirectAddBankCardActivity;

public class DialogDismissListener implements DialogInterface.OnCancelListener {
    final DirectAddBankCardActivity activity;

    public DialogDismissListener(DirectAddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
