/*
 * Handles the change-agent tips dialog of AppointAreaActivity. Each button logs its own analytics
 * event and then dismisses the tips. Only the positive button goes on to call submitAgentChange,
 * after the dismissal.
 */
package unnamed;

import com.garvimex.lovehouse.ui.dialog.AppointAreaTipsDialog;
import com.garvimex.lovehouse.ui.personal.AppointAreaActivity;

public class AppointAreaDialogListener implements AppointAreaTipsDialog.AppointAreaTipsCallback {
    final AppointAreaActivity activity;

    public AppointAreaDialogListener(AppointAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        AnalyticsHelper.getInstance().onEvent("appoint_area_change_agent_positive");
        AppointAreaActivity.dismissTips(this.activity);
        this.activity.submitAgentChange();
    }

    @Override
    public void onNegative() {
        AnalyticsHelper.getInstance().onEvent("appoint_area_change_agent_negtive");
        AppointAreaActivity.dismissTips(this.activity);
    }
}
