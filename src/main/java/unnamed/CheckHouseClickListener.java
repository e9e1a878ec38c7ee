/*
 * Click dispatcher for the check-house detail screen that routes each click by view id. It opens
 * the date picker for the first or second time, clears either time field, or shows the agreement.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.checkhouse.CheckHouseDetailFragment;

public class CheckHouseClickListener implements View.OnClickListener {
    final CheckHouseDetailFragment fragment;

    public CheckHouseClickListener(CheckHouseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Clicks that ClickGuard reports as too fast return before any dispatch.
        if (ClickGuard.isFastClick()) {
            return;
        }
        // Ids without a case fall through and do nothing.
        switch (view.getId()) {
            case R.id.first_time:
                CheckHouseDetailFragment.openDatePicker(fragment, "FIRST");
                break;
            case R.id.second_time:
                CheckHouseDetailFragment.openDatePicker(fragment, "SECOND");
                break;
            case R.id.clear_i:
                fragment.firstTimeView.setText("");
                break;
            case R.id.clear_ii:
                fragment.secondTimeView.setText("");
                break;
            case R.id.user_protocal:
                fragment.showAgreement();
                break;
        }
    }
}
