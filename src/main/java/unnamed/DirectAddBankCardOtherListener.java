/*
 * Click listener that routes every click to the direct add-card activity's onScanClick, holding
 * just that activity reference.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.order.DirectAddBankCardActivity_;

public class DirectAddBankCardOtherListener implements View.OnClickListener {
    final DirectAddBankCardActivity_ activity;

    public DirectAddBankCardOtherListener(DirectAddBankCardActivity_ activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onScanClick();
    }
}
