/*
 * Click listener that hands each click straight to the activity's onNextClick, keeping only the
 * activity reference given at construction.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.order.AddBankCardActivity_;

public class AddBankCardNextListener implements View.OnClickListener {
    final AddBankCardActivity_ activity;

    public AddBankCardNextListener(AddBankCardActivity_ activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onNextClick();
    }
}
