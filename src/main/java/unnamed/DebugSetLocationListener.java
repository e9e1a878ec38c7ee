package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.setting.DebugActivity;

/**
 * The debug menu's location-city row opens ChangeLocationActivity.
 */
public class DebugSetLocationListener implements View.OnClickListener {
    final DebugActivity activity;

    public DebugSetLocationListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openChangeLocation();
    }
}
