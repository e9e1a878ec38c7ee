/*
 * Routes clicks on the finance dialog's two buttons to the dialog's listener, chosen by view id.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.secdhandhousing.FinanceFragmentDialog;

public class FinanceDialogClickListener implements View.OnClickListener {
    final FinanceFragmentDialog dialog;

    public FinanceDialogClickListener(FinanceFragmentDialog finance) {
        dialog = finance;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finance_cancel:
                // The listener may be unset. The getter is read again for the call, so the same
                // null check guards both buttons, and any other id does nothing.
                if (FinanceFragmentDialog.getListener(dialog) != null) {
                    FinanceFragmentDialog.getListener(dialog).onDetails();
                }
                break;
            case R.id.finance_details:
                if (FinanceFragmentDialog.getListener(dialog) != null) {
                    FinanceFragmentDialog.getListener(dialog).onCancel();
                }
                break;
        }
    }

}
