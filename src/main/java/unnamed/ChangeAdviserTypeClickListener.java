/*
 * Routes the two choices on ChangeAdviserActivity to their screens. The by-area view starts
 * AppointAreaActivity and the by-phone view starts AppointPhoneActivity, each after logging its
 * own analytics event. Both go through BundleHelper.startActivity with the activity's context and
 * the same params from getParams, so both screens receive the same input. Clicks on any other view
 * id do nothing.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.personal.AppointAreaActivity;
import com.garvimex.lovehouse.ui.personal.AppointPhoneActivity;
import com.garvimex.lovehouse.ui.personal.ChangeAdviserActivity;

public class ChangeAdviserTypeClickListener implements View.OnClickListener {
    final ChangeAdviserActivity activity;

    public ChangeAdviserTypeClickListener(ChangeAdviserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View public_et_ui_editor) {
        switch (public_et_ui_editor.getId()) {
            case R.id.change_adviser_by_area:
                AnalyticsHelper.getInstance().onEvent("appoint_area_change_agent_item");
                BundleHelper.startActivity(ChangeAdviserActivity.getActivityContext(this.activity), AppointAreaActivity.class
                        , ChangeAdviserActivity.getParams(this.activity));
                break;

            case R.id.change_adviser_by_phone:
                AnalyticsHelper.getInstance().onEvent("appoint_mobile_change_agent_item");
                BundleHelper.startActivity(ChangeAdviserActivity.getActivityContext(this.activity), AppointPhoneActivity.class
                        , ChangeAdviserActivity.getParams(this.activity));
                break;

            default:
                break;
        }
    }
}
