package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.setting.DebugActivity;

/**
 * The debug menu's offline-map row opens OfflineMapManagerActivity.
 */
public class DebugOfflineMapListener implements View.OnClickListener {
    final DebugActivity activity;

    public DebugOfflineMapListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openOfflineMap();
    }
}
