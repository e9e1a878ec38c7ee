/*
 * Handles the two buttons of the change-adviser tips dialog on an AdviserDetailFragment. Both
 * buttons hide the tips dialog first, and only the positive button then passes the phone number
 * held by UserSession to callPhone.
 */
package unnamed;

import com.garvimex.lovehouse.ui.dialog.ChangeAdviserTipsDialog;
import com.garvimex.lovehouse.ui.personal.AdviserDetailFragment;

public class AdviserChangeDialogListener implements ChangeAdviserTipsDialog.AdviserTipsListener {
    final AdviserDetailFragment fragment;

    public AdviserChangeDialogListener(AdviserDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        AdviserDetailFragment.callHideTipsDialog(fragment);
        final String phone = UserSession.getInstance().getPhoneNumber();
        fragment.callPhone(phone);
    }

    @Override
    public void onNegative() {
        AdviserDetailFragment.callHideTipsDialog(fragment);
    }
}
