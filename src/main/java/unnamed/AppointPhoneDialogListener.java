/*
 * Callbacks for the appoint tips dialog of AppointPhoneActivity. Both buttons dismiss the tips,
 * and the positive button then calls changeAdviser, so the change starts only after the dismiss
 * call.
 */
package unnamed;

import com.garvimex.lovehouse.ui.dialog.AppointPhoneTipsDialog;
import com.garvimex.lovehouse.ui.personal.AppointPhoneActivity;

public class AppointPhoneDialogListener implements AppointPhoneTipsDialog.AppointPhoneTipsCallback {
    final AppointPhoneActivity activity;

    public AppointPhoneDialogListener(AppointPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        AppointPhoneActivity.invokeDismissAppointTips(this.activity);
        this.activity.changeAdviser();
    }

    @Override
    public void onNegative() {
        AppointPhoneActivity.invokeDismissAppointTips(this.activity);
    }
}
