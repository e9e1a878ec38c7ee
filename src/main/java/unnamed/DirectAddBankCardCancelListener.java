/*
 * Click listener that routes each click to the activity's onNameHelpClick; it stores only the
 * activity given to its constructor.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.order.DirectAddBankCardActivity_;

public class DirectAddBankCardCancelListener implements View.OnClickListener {
    final DirectAddBankCardActivity_ activity;

    public DirectAddBankCardCancelListener(DirectAddBankCardActivity_ activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onNameHelpClick();
    }
}
