/*
 * Click listener that passes each click on to the activity's onNextClick, with the activity fixed
 * when the listener is created.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.order.BankCardResultActivity_;

public class BankCardResultClickListener implements View.OnClickListener {
    final BankCardResultActivity_ activity;

    public BankCardResultClickListener(BankCardResultActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onNextClick();
    }
}
