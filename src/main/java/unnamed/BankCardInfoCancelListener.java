/*
 * Click listener that calls the activity's onIdCardScanClick on every click; the activity is fixed
 * at construction and never replaced.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.order.BankCardInfoActivity_;

public class BankCardInfoCancelListener implements View.OnClickListener {
    final BankCardInfoActivity_ activity;

    public BankCardInfoCancelListener(BankCardInfoActivity_ activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onIdCardScanClick();
    }
}
