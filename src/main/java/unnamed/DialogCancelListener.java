/*
 * Button listener that closes the given dialog with cancel() rather than dismiss(), so any cancel
 * listener set on that dialog also runs.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.garvimex.lovehouse.ui.order.DirectAddBankCardActivity;

public class DialogCancelListener implements View.OnClickListener {
    final DirectAddBankCardActivity activity;
    final AlertDialog dialog;

    public DialogCancelListener(DirectAddBankCardActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
