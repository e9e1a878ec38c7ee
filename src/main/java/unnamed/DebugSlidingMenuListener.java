package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.setting.DebugActivity;

/**
 * The debug menu's sliding-menu row opens the SlidingMenu example.
 */
public class DebugSlidingMenuListener implements View.OnClickListener {
    final DebugActivity activity;

    public DebugSlidingMenuListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openSlidingMenuTest();
    }
}
