/*
 * Reports a back-key release on the finance dialog to its listener as onDetails.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.garvimex.lovehouse.ui.secdhandhousing.FinanceFragmentDialog;

public class FinanceDialogKeyListener implements DialogInterface.OnKeyListener {
    final FinanceFragmentDialog dialog;

    public FinanceDialogKeyListener(FinanceFragmentDialog finance) {
        dialog = finance;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Only ACTION_UP counts, so one press calls the listener once and not also on key down.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && FinanceFragmentDialog.getListener(dialog) != null) {
            FinanceFragmentDialog.getListener(dialog).onDetails();
        }
        // Returning false leaves the key unconsumed, so the dialog's own back handling still runs.
        return false;
    }

}
