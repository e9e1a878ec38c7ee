/*
 * Click listener that sends every click to the bill detail activity's onPayClick, keeping only
 * that activity reference.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.order.BillDetailActivity_;

public class BillDetailClickListener implements View.OnClickListener {
    final BillDetailActivity_ activity;

    public BillDetailClickListener(BillDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onPayClick();
    }
}
