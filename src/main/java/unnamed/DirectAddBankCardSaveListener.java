/*
 * Click listener that passes every click to the direct add-card activity's onNextClick; the
 * activity reference is set once and final.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.order.DirectAddBankCardActivity_;

public class DirectAddBankCardSaveListener implements View.OnClickListener {
    final DirectAddBankCardActivity_ activity;

    public DirectAddBankCardSaveListener(DirectAddBankCardActivity_ activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onNextClick();
    }
}
