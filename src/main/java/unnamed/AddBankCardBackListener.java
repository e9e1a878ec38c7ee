/*
 * Click listener that forwards every click to the activity's onScanClick; it holds no state beyond
 * the activity passed in.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.order.AddBankCardActivity_;

public class AddBankCardBackListener implements View.OnClickListener {
    final AddBankCardActivity_ activity;

    public AddBankCardBackListener(AddBankCardActivity_ activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onScanClick();
    }
}
