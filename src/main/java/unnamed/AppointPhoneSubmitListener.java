/*
 * Click listener for AppointPhoneActivity that reacts only to the change submit button.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.personal.AppointPhoneActivity;

public class AppointPhoneSubmitListener implements View.OnClickListener {
    final AppointPhoneActivity activity;

    public AppointPhoneSubmitListener(AppointPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View public_et_ui_editor) {
        switch (public_et_ui_editor.getId()) {
            case R.id.change_submit_btn:
                // When isSameAsCurrentAdviser returns true, nothing happens. Otherwise the
                // analytics event is logged before the appoint tips are shown. Every other view id
                // falls to the empty default.
                if (!this.activity.isSameAsCurrentAdviser()) {
                    AnalyticsHelper.getInstance().onEvent("appoint_mobile_change_agent");
                    AppointPhoneActivity.invokeShowAppointTips(this.activity);
                }
                break;

            default:
                break;
        }
    }
}
