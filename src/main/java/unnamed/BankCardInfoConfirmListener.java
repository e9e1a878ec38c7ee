/*
 * Click listener that forwards each click to the activity's onPayClick, holding just the activity
 * it was built with.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.order.BankCardInfoActivity_;

public class BankCardInfoConfirmListener implements View.OnClickListener {
    final BankCardInfoActivity_ activity;

    public BankCardInfoConfirmListener(BankCardInfoActivity_ activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onPayClick();
    }
}
